/*
 * Form for a calendar event: ten inputs are wrapped in ValidatorContext objects, checked, and
 * assembled into the CalendarEvent text that becomes a QR code. setup or populate must run first,
 * because they create the wrappers that every other method reads. Date and time are edited as
 * separate fields: populate splits each stored date-time into the two, and getContents joins them
 * again. The pick methods open Android date and time dialogs, and their listeners write the chosen
 * value back into the same fields.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import static android.text.InputType.TYPE_CLASS_DATETIME;
import static android.text.InputType.TYPE_CLASS_NUMBER;
import static android.text.InputType.TYPE_CLASS_TEXT;
import static android.text.InputType.TYPE_DATETIME_VARIATION_DATE;
import static android.text.InputType.TYPE_DATETIME_VARIATION_TIME;
import static android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL;
import static android.text.InputType.TYPE_NUMBER_FLAG_SIGNED;
import static android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE;
import static android.text.InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.BarcodeValidator;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.model.content.CalendarEvent;
import com.blogspot.evvatra.barcode.model.content.ParsedResult;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class EventEditView extends FrameLayout implements FormView {

    /**
     * None of these inputs is assigned in this class. Each must already be set when setup or
     * populate wraps it.
     */
    EditText summary;
    EditText startDate;
    EditText startTime;
    EditText endDate;
    EditText endTime;
    EditText location;
    EditText latitude;
    EditText longitude;
    EditText organizer;
    EditText description;
    private ValidatorContext summaryField;
    /**
     * Package-visible so that the picker listeners and the coordinate checkers can set or read
     * these fields directly.
     */
    ValidatorContext startDateField;
    ValidatorContext startTimeField;
    ValidatorContext endDateField;
    ValidatorContext endTimeField;
    private ValidatorContext locationField;
    ValidatorContext latitudeField;
    ValidatorContext longitudeField;
    private ValidatorContext organizerField;
    private ValidatorContext descriptionField;

    public EventEditView(final Context context) {
        super(context);
    }

    public EventEditView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEditView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setup(final BarcodeType codeType, final ContentType metaType, final ValidationScheduler scheduler) {
        setupFields(scheduler);
    }

    @Override
    public final void populate(final ParsedResult parsedResult, final ValidationScheduler scheduler) {
        setupFields(scheduler);
        CalendarEvent content = (CalendarEvent) parsedResult;
        summaryField.setValue(content.getSummary());
        // Start and end are each split into a date and a time. A start at exactly midnight fills
        // only the date field and leaves the time field empty.
        startDateField.setValue(toDate(content.getStart()));
        startTimeField.setValue(toTime(content.getStart()));
        endDateField.setValue(toDate(content.getEnd()));
        endTimeField.setValue(toTime(content.getEnd()));
        locationField.setValue(content.getLocation());
        latitudeField.setValue(content.getLatitude());
        longitudeField.setValue(content.getLongitude());
        organizerField.setValue(content.getOrganizer());
        descriptionField.setValue(content.getDescription());
    }

    /**
     * A missing date-time gives a null date, so the field is set from null.
     */
    private LocalDate toDate(LocalDateTime dateTime) {
        return (dateTime != null) ? dateTime.toLocalDate() : null;
    }

    // A time of day at midnight counts as "no time set"
    private LocalTime toTime(LocalDateTime dateTime) {
        if (dateTime != null) {
            LocalTime time = dateTime.toLocalTime();
            // getMillisOfDay is zero only at 00:00:00.000, so a time of 00:00 becomes null while
            // 00:00:01 is kept.
            if (time.getMillisOfDay() > 0) {
                return time;
            }
        }
        return null;
    }

    /**
     * All ten wrappers are replaced on each call. Only the summary and the start date are
     * required. Date and time fields allow 100 characters, coordinates 20, and text fields 256.
     */
    private void setupFields(final ValidationScheduler scheduler) {
        summaryField = ValidatorContext.of(summary, scheduler);
        startDateField = ValidatorContext.of(startDate, scheduler);
        startTimeField = ValidatorContext.of(startTime, scheduler);
        endDateField = ValidatorContext.of(endDate, scheduler);
        endTimeField = ValidatorContext.of(endTime, scheduler);
        locationField = ValidatorContext.of(location, scheduler);
        latitudeField = ValidatorContext.of(latitude, scheduler);
        longitudeField = ValidatorContext.of(longitude, scheduler);
        organizerField = ValidatorContext.of(organizer, scheduler);
        descriptionField = ValidatorContext.of(description, scheduler);
        summaryField
            .configure(R.string.code_edit_event__summary, TYPE_CLASS_TEXT, 256).required();
        startDateField
            .configure(R.string.code_edit_event__start_date, TYPE_CLASS_DATETIME | TYPE_DATETIME_VARIATION_DATE, 100).required().singleLine();
        startTimeField
            .configure(R.string.code_edit_event__start_time, TYPE_CLASS_DATETIME | TYPE_DATETIME_VARIATION_TIME, 100).singleLine();
        endDateField
            .configure(R.string.code_edit_event__end_date, TYPE_CLASS_DATETIME | TYPE_DATETIME_VARIATION_DATE, 100).singleLine();
        endTimeField
            .configure(R.string.code_edit_event__end_time, TYPE_CLASS_DATETIME | TYPE_DATETIME_VARIATION_TIME, 100).singleLine();
        locationField
            .configure(R.string.code_edit_event__location, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_SHORT_MESSAGE, 256).singleLine();
        // Latitude is limited to -90 through 90 and longitude to -180 through 180. Each
        // coordinate's requiredIf receives a checker that reports whether the other coordinate has
        // text.
        latitudeField
            .configure(R.string.code_edit_event__latitude, TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_SIGNED | TYPE_NUMBER_FLAG_DECIMAL, 20)
                .range(-90d, 90d).singleLine().requiredIf(new LongitudeSetChecker(this));
        longitudeField
            .configure(R.string.code_edit_event__longitude, TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_SIGNED | TYPE_NUMBER_FLAG_DECIMAL, 20)
                .range(-180d, 180d).singleLine().requiredIf(new LatitudeSetChecker(this));
            organizerField
                .configure(R.string.code_edit_event__organizer, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_SHORT_MESSAGE, 256).singleLine();
            descriptionField
                .configure(R.string.code_edit_event__description, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_SHORT_MESSAGE | TYPE_TEXT_FLAG_MULTI_LINE, 256);
    }

    @Override
    public final boolean validate(final boolean silent) {
        // Unlike &&, the &= operator evaluates every field, so each one is validated and can show
        // its own error even after an earlier field has failed. The assembled event text is then
        // checked as a QR code, with any error shown on the summary input.
        boolean valid =
            summaryField.validate(silent);
        valid &= startDateField.validate(silent);
        valid &= startTimeField.validate(silent);
        valid &= endDateField.validate(silent);
        valid &= endTimeField.validate(silent);
        valid &= locationField.validate(silent);
        valid &= latitudeField.validate(silent);
        valid &= longitudeField.validate(silent);
        valid &= organizerField.validate(silent);
        valid &= descriptionField.validate(silent);
        valid &=
            BarcodeValidator.isValid(BarcodeType.QR_Code, getContents(), summary, silent,
                BarcodeType.QR_Code.getDescRes(), R.string.validator__code_generation_error);
        return valid;
    }

    @Override
    public boolean hasContent() {
        // Returns at the first field with content; false only when all ten fields are empty.
        return
            summaryField.hasContent()
            || startDateField.hasContent()
            || startTimeField.hasContent()
            || endDateField.hasContent()
            || endTimeField.hasContent()
            || locationField.hasContent()
            || latitudeField.hasContent()
            || longitudeField.hasContent()
            || organizerField.hasContent()
            || descriptionField.hasContent();
    }

    @Override
    public String getContents() {
        // Start and end are rebuilt from their separate date and time fields. Coordinates are
        // passed as doubles from getDouble and everything else as text.
        return new CalendarEvent(
            summaryField.getText(),
            toDateTime(startDateField.getDate(), startTimeField.getTime()),
            toDateTime(endDateField.getDate(), endTimeField.getTime()),
            locationField.getText(),
            latitudeField.getDouble(),
            longitudeField.getDouble(),
            organizerField.getText(),
            descriptionField.getText(),
            null
        ).getContents();
    }

    /**
     * Opens the picker on the date already entered, or on LocalDate.now() when the input is empty.
     */
    void pickStartDate() {
        LocalDate date = startDateField.getDate();
        if (date == null) {
            date = LocalDate.now();
        }
        // Android's picker counts months from 0 to 11, while Joda counts them from 1 to 12. March
        // (3) is therefore passed as 2, and StartDateSetListener adds the one back.
        new DatePickerDialog(getContext(), R.style.dialog,
            new StartDateSetListener(this),
            date.getYear(),
            date.getMonthOfYear() - 1,
            date.getDayOfMonth()).show();
    }

    /**
     * Falls back to the current time when no start time is entered and opens a 24-hour dialog. The
     * chosen value reaches the field through StartTimeSetListener.
     */
    void pickStartTime() {
        LocalTime time = startTimeField.getTime();
        if (time == null) {
            time = LocalTime.now();
        }
        new TimePickerDialog(getContext(), R.style.dialog,
            new StartTimeSetListener(this),
            time.getHourOfDay(),
            time.getMinuteOfHour(),
            true).show();
    }

    /**
     * Works like pickStartDate, but reads the end date field and writes back to it through
     * EndDateSetListener.
     */
    void pickEndDate() {
        LocalDate date = endDateField.getDate();
        if (date == null) {
            date = LocalDate.now();
        }
        new DatePickerDialog(getContext(), R.style.dialog,
            new EndDateSetListener(this),
            date.getYear(),
            date.getMonthOfYear() - 1,
            date.getDayOfMonth()).show();
    }

    /**
     * Works like pickStartTime, but reads the end time field and writes back to it through
     * EndTimeSetListener.
     */
    void pickEndTime() {
        LocalTime time = endTimeField.getTime();
        if (time == null) {
            time = LocalTime.now();
        }
        new TimePickerDialog(getContext(), R.style.dialog,
            new EndTimeSetListener(this),
            time.getHourOfDay(),
            time.getMinuteOfHour(),
            true).show();
    }

    /**
     * Without a date the result is null, whatever the time. A date without a time becomes that
     * date at 00:00:00, which toTime later reads back as no time set.
     */
    private LocalDateTime toDateTime(LocalDate d, LocalTime t) {
        return d != null ? (t != null ? d.toLocalDateTime(t) : d.toLocalDateTime(LocalTime.fromMillisOfDay((long) 0))) : null;
    }
}
