/*
 * Makes a field required only while its Condition yields true, and reuses the plain required-field
 * message.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.text.TextUtils;

import com.blogspot.evvatra.barcode.R;

class ConditionalRequiredValidator extends Validator {
    private final Condition condition;

    ConditionalRequiredValidator(ValidatorContext owner, Condition condition) {
        super(owner, R.string.validator__required);
        this.condition =  condition;
    }

    @Override
    boolean validate(CharSequence text) {
        // The value is cast and unboxed, so the condition must return a non-null Boolean.
        if ((Boolean) condition.getValue()) {
            return !TextUtils.isEmpty(text);
        } else return true;
    }
}
