/*
 * Wraps one EditText with validators added by builder methods, each of which returns this so calls
 * can be chained. The text reads as null when empty and is converted by ValueConverter on demand.
 * setValue writes values back and, while the view is not yet attached, also records them as the
 * loaded baseline that hasContent compares against. Registering the scheduler as a text watcher in
 * the constructor makes every later edit trigger a delayed validation.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.blogspot.evvatra.barcode.ui.converter.ValueConverter;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.List;

/**
 * One input field with its rules. The text is read and written as String, Double, LocalDate or
 * LocalTime through ValueConverter, and every change of it is handed to the scheduler.
 */
class ValidatorContext {
    final Context context;

    private final EditText editText;

    private final List<Validator> validators = new ArrayList<>();

    // The text the field was loaded with; hasContent compares the current text against it.
    private String loadedText;

    private ValidatorContext(EditText editText, ValidationScheduler scheduler) {
        this.editText = editText;
        this.context = editText.getContext();
        // Taken at construction, so a field never set through setValue still has a baseline.
        this.loadedText = getText();
        editText.addTextChangedListener(scheduler);
    }

    static ValidatorContext of(EditText editText, ValidationScheduler scheduler) {
        return new ValidatorContext(editText, scheduler);
    }

    /**
     * Sets the hint from labelRes, the input type and the maximum text length.
     */
    ValidatorContext configure(int labelRes, int inputType, int maxLength) {
        editText.setHint(labelRes);
        editText.setInputType(inputType);
        // Replaces any filters the field had, so only this length limit remains.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    ValidatorContext singleLine() {
        editText.setSingleLine();
        return this;
    }

    ValidatorContext required() {
        validators.add(new RequiredValidator(this));
        return this;
    }

    ValidatorContext validateEmail() {
        validators.add(new EmailValidator(this));
        return this;
    }

    // A null max leaves the range open upwards.
    ValidatorContext range(Double min, Double max) {
        validators.add(max != null ? new DecimalRangeValidator(this, min, max) : new DecimalRangeValidator(this, min));
        return this;
    }

    ValidatorContext requiredIf(Condition condition) {
        validators.add(new ConditionalRequiredValidator(this, condition));
        return this;
    }

    /**
     * Runs the rules in the order they were added. The first failing rule shows its message on
     * the field; when silent is true the field's error is cleared instead.
     */
    boolean validate(boolean silent) {
        CharSequence text = editText.getText();
        for (Validator validator : validators) {
            // Example: with required followed by validateEmail, an empty field fails required and
            // the email rule is never asked.
            if (!validator.validate(text)) {
                // Silent mode still reports failure through the return value; only the message is
                // hidden.
                editText.setError(silent ? null : validator.message);
                return false;
            }
        }
        editText.setError(null);
        return true;
    }

    /**
     * True when the text differs from the loaded one, or for a field never loaded, from the text
     * it had when this context was made.
     */
    boolean hasContent() {
        // TextUtils.equals treats two nulls as equal, so a field that was loaded empty and is
        // still empty has no content.
        return !TextUtils.equals(loadedText, getText());
    }

    // Empty text reads as null.
    String getText() {
        return ValueConverter.emptyToNull(editText.getText());
    }

    // Text that is no number, such as a lone "-", reads as null, which the range rule refuses.
    Double getDouble() {
        try {
            return ValueConverter.parseDouble(getText());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    LocalDate getDate() {
        return ValueConverter.parseDate(getText());
    }

    LocalTime getTime() {
        return ValueConverter.parseTime(getText());
    }

    /**
     * Values written while the form is loaded, before the field is shown, are the loaded ones;
     * later values, such as those from the date and time pickers, count as changes.
     */
    void setValue(String value) {
        editText.setText(value);
        // A view not yet attached to a window has no window token; this is how loading is told
        // apart from later edits.
        if (editText.getWindowToken() == null) {
            loadedText = getText();
        }
    }

    void setValue(Double value) {
        setValue(ValueConverter.formatDouble(value));
    }

    void setValue(LocalDate value) {
        setValue(ValueConverter.formatDate(value));
    }

    void setValue(LocalTime value) {
        setValue(ValueConverter.formatTime(value));
    }
}
