/*
 * Time picker callback that stores the chosen hour and minute, with zero seconds, as the event
 * form's end time value.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class EndTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
    final EventEditView view;

    EndTimeSetListener(final EventEditView view) {
        this.view = view;
    }

    @Override
    public void onTimeSet(final android.widget.TimePicker timePicker, final int hour, final int minute) {
        view.endTimeField.setValue(new org.joda.time.LocalTime(hour, minute));
    }
}
