/*
 * Checks that a non-empty field holds a number within an optional lower and upper bound. The
 * message is built by substituting the bounds into a string resource.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.text.TextUtils;

import com.blogspot.evvatra.barcode.R;

class DecimalRangeValidator extends Validator {
    private final Double min;

    private final Double max;

    DecimalRangeValidator(ValidatorContext owner, Double min, Double max) {
        // {1} and {2} become the bounds as Java prints a Double, e.g. min 0.0 and max 90.0 give
        // "0.0" and "90.0".
        super(owner, owner.context.getResources().getText(R.string.validator__decimal_min_max).toString()
                .replace("{1}", min + "")
                .replace("{2}", max + ""));
        this.min = min;
        this.max = max;
    }

    DecimalRangeValidator(ValidatorContext owner, Double min) {
        super(owner, owner.context.getResources().getText(R.string.validator__decimal_min).toString()
                .replace("{1}", min + ""));
        this.min = min;
        this.max = null;
    }

    @Override
    boolean validate(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                // The number is read from the owner, not parsed from text. Any exception while
                // reading it fails the check, a null bound is skipped, and empty text always
                // passes.
                double value = owner.getDouble();
                if (min != null && value < min) return false;
                if (max != null && value > max) return false;
            } catch (Exception e1) {
                return false;
            }
        }
        return true;
    }
}
