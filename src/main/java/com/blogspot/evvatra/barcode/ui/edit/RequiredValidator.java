/*
 * Fails on null or empty text with the shared required-field message; whitespace-only text still
 * passes.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.text.TextUtils;

import com.blogspot.evvatra.barcode.R;

class RequiredValidator extends Validator {
    RequiredValidator(ValidatorContext owner) {
        super(owner, R.string.validator__required);
    }

    @Override
    boolean validate(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
