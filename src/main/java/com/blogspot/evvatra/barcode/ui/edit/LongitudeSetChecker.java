/*
 * Condition whose value is true when the event form's longitude field returns non-null text, and
 * false otherwise.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class LongitudeSetChecker implements Condition {
    final EventEditView view;

    LongitudeSetChecker(final EventEditView view) {
        this.view = view;
    }

    @Override
    public Object getValue() {
        return hasLongitude();
    }

    public Boolean hasLongitude() {
        return view.longitudeField.getText() != null;
    }
}
