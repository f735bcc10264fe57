/*
 * Time picker callback that stores the chosen hour and minute, with zero seconds, as the value of
 * the event form's start time field.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class StartTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
    final EventEditView view;

    StartTimeSetListener(final EventEditView view) {
        this.view = view;
    }

    @Override
    public void onTimeSet(final android.widget.TimePicker timePicker, final int hour, final int minute) {
        view.startTimeField.setValue(new org.joda.time.LocalTime(hour, minute));
    }
}
