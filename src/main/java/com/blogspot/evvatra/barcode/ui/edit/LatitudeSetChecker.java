/*
 * Condition whose value is true when the event form's latitude field returns non-null text, and
 * false otherwise.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class LatitudeSetChecker implements Condition {
    final EventEditView view;

    LatitudeSetChecker(final EventEditView view) {
        this.view = view;
    }

    @Override
    public Object getValue() {
        return hasLatitude();
    }

    public Boolean hasLatitude() {
        return view.latitudeField.getText() != null;
    }
}
