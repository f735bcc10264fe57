/*
 * Date picker callback that stores the chosen date in the event form's end date field. It adds one
 * to the picker's zero-based month, so month 0 becomes January.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class EndDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    final EventEditView view;

    EndDateSetListener(final EventEditView view) {
        this.view = view;
    }

    @Override
    public void onDateSet(final android.widget.DatePicker datePicker, final int year, final int month, final int day) {
        view.endDateField.setValue(new org.joda.time.LocalDate(year, month + 1, day));
    }
}
