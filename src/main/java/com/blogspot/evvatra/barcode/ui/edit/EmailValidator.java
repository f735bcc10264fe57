/*
 * Accepts an empty field or any text containing an @ sign. Since empty passes, a mandatory field
 * also needs RequiredValidator.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.text.TextUtils;

import com.blogspot.evvatra.barcode.R;

class EmailValidator extends Validator {
    EmailValidator(ValidatorContext owner) {
        super(owner, R.string.validator__email);
    }

    @Override
    boolean validate(CharSequence text) {
        return TextUtils.isEmpty(text) || text.toString().contains("@");
    }
}
