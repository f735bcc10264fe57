/*
 * Form for a contact card: eight text inputs are each wrapped in a ValidatorContext that sets
 * their label, input type and length limit, and the wrapped values are checked and rendered as the
 * card text for a QR code. The host calls setup for an empty form or populate to fill it from a
 * parsed card. One of the two must run before validate, hasContent or getContents, because those
 * read the wrappers that setupFields creates. populate also keeps the card's type so that
 * getContents can reuse it.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import static android.text.InputType.TYPE_CLASS_PHONE;
import static android.text.InputType.TYPE_CLASS_TEXT;
import static android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE;
import static android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
import static android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
import static android.text.InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
import static android.text.InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE;
import static android.text.InputType.TYPE_TEXT_VARIATION_URI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.BarcodeValidator;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.model.content.ContactCard;
import com.blogspot.evvatra.barcode.model.content.ParsedResult;

public class ContactEditView extends FrameLayout implements FormView {

    /**
     * None of these inputs is assigned in this class. Each must already be set when setup or
     * populate runs, because setupFields wraps every one of them.
     */
    EditText name;
    EditText organization;
    EditText title;
    EditText phone;
    EditText email;
    EditText address;
    EditText website;
    EditText note;
    private ValidatorContext nameField;
    private ValidatorContext organizationField;
    private ValidatorContext titleField;
    private ValidatorContext phoneField;
    private ValidatorContext emailField;
    private ValidatorContext addressField;
    private ValidatorContext websiteField;
    private ValidatorContext noteField;
    /**
     * Card type taken from a populated card. It stays null on a form opened through setup, and
     * getContents then writes VCARD.
     */
    private String fallbackType;

    public ContactEditView(final Context context) {
        super(context);
    }

    public ContactEditView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactEditView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setup(final BarcodeType codeType, final ContentType metaType, final ValidationScheduler scheduler) {
        setupFields(scheduler);
    }

    @Override
    public final void populate(final ParsedResult parsedResult, final ValidationScheduler scheduler) {
        // The wrappers are created and configured first, so each setValue below writes into a
        // wrapper that already exists.
        setupFields(scheduler);
        // The cast requires a ContactCard; any other parsed result type throws ClassCastException
        // here.
        ContactCard content = (ContactCard) parsedResult;
        nameField.setValue(content.getName());
        organizationField.setValue(content.getOrganization());
        titleField.setValue(content.getTitle());
        phoneField.setValue(content.getPhone());
        emailField.setValue(content.getEmail());
        addressField.setValue(content.getAddress());
        websiteField.setValue(content.getUrl());
        noteField.setValue(content.getNote());
        fallbackType = content.getCardType();
    }

    /**
     * A fresh wrapper is built for every input on each call, replacing any wrapper left by an
     * earlier setup or populate. Only the name is required. The phone is capped at 40 characters
     * and every other field at 256. Title, phone, email and website are single-line, and only the
     * email gets address checking.
     */
    private void setupFields(final ValidationScheduler scheduler) {
        nameField = ValidatorContext.of(name, scheduler);
        organizationField = ValidatorContext.of(organization, scheduler);
        titleField = ValidatorContext.of(title, scheduler);
        phoneField = ValidatorContext.of(phone, scheduler);
        emailField = ValidatorContext.of(email, scheduler);
        addressField = ValidatorContext.of(address, scheduler);
        websiteField = ValidatorContext.of(website, scheduler);
        noteField = ValidatorContext.of(note, scheduler);
        nameField
                .configure(R.string.code_edit_contact__name, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PERSON_NAME, 256).required();
        organizationField
                .configure(R.string.code_edit_contact__org, TYPE_CLASS_TEXT, 256);
        titleField
                .configure(R.string.code_edit_contact__title, TYPE_CLASS_TEXT, 256).singleLine();
        phoneField
                .configure(R.string.code_edit_contact__phone_no, TYPE_CLASS_PHONE, 40).singleLine();
        emailField
                .configure(R.string.code_edit_contact__email, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 256)
                .singleLine().validateEmail();
        addressField
                .configure(R.string.code_edit_contact__address, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_POSTAL_ADDRESS, 256);
        websiteField
                .configure(R.string.code_edit_contact__website, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_URI, 256).singleLine();
        noteField
                .configure(R.string.code_edit_contact__note, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_SHORT_MESSAGE | TYPE_TEXT_FLAG_MULTI_LINE, 256);
    }

    @Override
    public final boolean validate(final boolean silent) {
        // The && chain stops at the first field that fails, so later fields are neither checked
        // nor flagged. Only when all eight pass is the rendered card handed to BarcodeValidator
        // for QR_Code, with any error reported against the name input.
        return nameField.validate(silent)
                && organizationField.validate(silent)
                && titleField.validate(silent)
                && phoneField.validate(silent)
                && emailField.validate(silent)
                && addressField.validate(silent)
                && websiteField.validate(silent)
                && noteField.validate(silent)
                && BarcodeValidator.isValid(BarcodeType.QR_Code, getContents(), name, silent,
                        BarcodeType.QR_Code.getDescRes(),
                        R.string.validator__code_generation_error);
    }

    @Override
    public boolean hasContent() {
        // Returns at the first field with content, so false means all eight fields are empty.
        return nameField.hasContent()
                || organizationField.hasContent()
                || titleField.hasContent()
                || phoneField.hasContent()
                || emailField.hasContent()
                || addressField.hasContent()
                || websiteField.hasContent()
                || noteField.hasContent();
    }

    @Override
    public String getContents() {
        // The card type kept from populate is used only while the title's getText returns null;
        // otherwise VCARD is written. Example: a populated card with no title keeps its own type,
        // and typing any title switches the output to VCARD.
        return new ContactCard(
                nameField.getText(),
                organizationField.getText(),
                titleField.getText(),
                phoneField.getText(),
                emailField.getText(),
                addressField.getText(),
                websiteField.getText(),
                noteField.getText(),
                (fallbackType != null && (titleField.getText() == null)) ? fallbackType : "VCARD"
        ).getContents();
    }
}
