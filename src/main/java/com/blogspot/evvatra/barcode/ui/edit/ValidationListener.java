/*
 * Change callback fired by DelayedValidateTask; CodeEditActivity receives it through
 * ValidationCallback.
 */
package com.blogspot.evvatra.barcode.ui.edit;

public interface ValidationListener {
    public void onChanged();
}
