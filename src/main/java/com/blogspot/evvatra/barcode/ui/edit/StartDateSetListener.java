/*
 * Date picker callback that stores the chosen date in the event form's start date field. It adds
 * one to the picker's zero-based month, so month 11 becomes December.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class StartDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    final EventEditView view;

    StartDateSetListener(final EventEditView view) {
        this.view = view;
    }

    @Override
    public void onDateSet(final android.widget.DatePicker datePicker, final int year, final int month, final int day) {
        view.startDateField.setValue(new org.joda.time.LocalDate(year, month + 1, day));
    }
}
