/*
 * Form for single-purpose codes whose layout follows the content type. Up to four generic inputs
 * are configured as phone, URL, email, SMS, geo or plain text fields, shown, and given icons. The
 * same inputs are later read back into the matching content object. setup or populate must run
 * first, since applyMetaType stores the code and content types and creates the four wrappers that
 * validate, hasContent and getContents use. populate takes both types from the parsed result
 * itself rather than from the caller.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import static android.text.InputType.TYPE_CLASS_NUMBER;
import static android.text.InputType.TYPE_CLASS_PHONE;
import static android.text.InputType.TYPE_CLASS_TEXT;
import static android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL;
import static android.text.InputType.TYPE_NUMBER_FLAG_SIGNED;
import static android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE;
import static android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
import static android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT;
import static android.text.InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE;
import static android.text.InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE;
import static android.text.InputType.TYPE_TEXT_VARIATION_URI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.BarcodeValidator;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.model.content.EmailAddress;
import com.blogspot.evvatra.barcode.model.content.GeoLocation;
import com.blogspot.evvatra.barcode.model.content.ParsedResult;
import com.blogspot.evvatra.barcode.model.content.PlainText;
import com.blogspot.evvatra.barcode.model.content.SmsMessage;
import com.blogspot.evvatra.barcode.model.content.Telephone;
import com.blogspot.evvatra.barcode.model.content.UriResult;

public class TypedCodeEditView extends FrameLayout implements FormView {

    /**
     * Both are set only by applyMetaType. metaType chooses the branch in populate and getContents;
     * codeType supplies the default field setup and the target for barcode validation.
     */
    private BarcodeType codeType;
    private ContentType metaType;
    /**
     * The inputs are not assigned in this class. applyMetaType treats each input's grandparent
     * view as its row and makes that row visible.
     */
    EditText primaryInput;
    EditText secondaryInput;
    EditText tertiaryInput;
    EditText quaternaryInput;
    ImageView primaryIcon;
    ImageView secondaryIcon;
    ImageView tertiaryIcon;
    ImageView quaternaryIcon;
    private ValidatorContext primaryField;
    private ValidatorContext secondaryField;
    private ValidatorContext tertiaryField;
    private ValidatorContext quaternaryField;

    public TypedCodeEditView(final Context context) {
        super(context);
    }

    public TypedCodeEditView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TypedCodeEditView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setup(final BarcodeType codeType, final ContentType metaType, final ValidationScheduler scheduler) {
        applyMetaType(codeType, metaType, scheduler);
    }

    @Override
    public final void populate(final ParsedResult parsedResult, final ValidationScheduler scheduler) {
        // The switch reads the metaType just stored by applyMetaType, so the parsed result must be
        // of the class cast in that branch. A mismatch throws ClassCastException.
        applyMetaType(parsedResult.getBarcodeType(), parsedResult.getResultType(), scheduler);
        switch (metaType) {
            case TEL:
                primaryField.setValue(((Telephone) parsedResult).getNumber());
                break;
            case URL:
                primaryField.setValue(((UriResult) parsedResult).getUrl());
                break;
            case EMAIL: {
                EmailAddress content = ((EmailAddress) parsedResult);
                primaryField.setValue(content.getAddress());
                secondaryField.setValue(content.getSubject());
                tertiaryField.setValue(content.getBody());
                break;
            }
            case SMS: {
                SmsMessage content = ((SmsMessage) parsedResult);
                primaryField.setValue(content.getNumber());
                secondaryField.setValue(content.getMessage());
                break;
            }
            case GEO: {
                GeoLocation content = ((GeoLocation) parsedResult);
                primaryField.setValue(content.getLatitude());
                secondaryField.setValue(content.getLongitude());
                tertiaryField.setValue(content.getAltitude());
                quaternaryField.setValue(content.getQuery());
                break;
            }
            // Every content type without its own case is read as PlainText.
            default:
                primaryField.setValue(((PlainText) parsedResult).getText());
                break;
        }
    }

    /**
     * All four wrappers are created on every call, but only those the type needs are configured.
     * Rows are only ever made VISIBLE here and never hidden, so rows keep any visibility set
     * earlier.
     */
    private void applyMetaType(final BarcodeType codeType, final ContentType metaType, final ValidationScheduler scheduler) {
        this.codeType = codeType;
        this.metaType = metaType;
        primaryField = ValidatorContext.of(primaryInput, scheduler);
        secondaryField = ValidatorContext.of(secondaryInput, scheduler);
        tertiaryField = ValidatorContext.of(tertiaryInput, scheduler);
        quaternaryField = ValidatorContext.of(quaternaryInput, scheduler);
        // Switching on a null metaType throws NullPointerException before any field is configured.
        switch (metaType) {
            // The phone number is required, single-line and capped at 40 characters, and only its
            // row is shown.
            case TEL:
                primaryField
                    .configure(R.string.mata_type__phone_no, TYPE_CLASS_PHONE, 40).required().singleLine();
                ((android.view.View) primaryInput.getParent().getParent()).setVisibility(VISIBLE);
                primaryIcon.setImageResource(R.drawable.ic_phone_black_24dp);
                break;
            case URL:
                primaryField
                    .configure(R.string.mata_type__url, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_URI, 256).required().singleLine();
                ((android.view.View) primaryInput.getParent().getParent()).setVisibility(VISIBLE);
                primaryIcon.setImageResource(R.drawable.ic_earth_black_24dp);
                break;
            // Only the address is required and checked as an email. The subject is single-line,
            // and the multi-line body allows 512 characters.
            case EMAIL:
                primaryField
                    .configure(R.string.mata_type__email, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 256).required().validateEmail().singleLine();
                secondaryField
                    .configure(R.string.code_edit__email_subject, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_SUBJECT, 256).singleLine();
                tertiaryField
                    .configure(R.string.code_edit__email_message, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_LONG_MESSAGE | TYPE_TEXT_FLAG_MULTI_LINE, 512);
                ((android.view.View) primaryInput.getParent().getParent()).setVisibility(VISIBLE);
                ((android.view.View) secondaryInput.getParent().getParent()).setVisibility(VISIBLE);
                ((android.view.View) tertiaryInput.getParent().getParent()).setVisibility(VISIBLE);
                primaryIcon.setImageResource(R.drawable.ic_email_black_24dp);
                secondaryIcon.setImageResource(R.drawable.ic_message_black_24dp);
                break;
            // The number is required and capped at 40 characters. The message may run over several
            // lines up to 512 characters, and it is optional.
            case SMS:
                primaryField
                    .configure(R.string.mata_type__phone_no, TYPE_CLASS_PHONE, 40).required().singleLine();
                secondaryField
                    .configure(R.string.code_edit__sms_message, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_SHORT_MESSAGE | TYPE_TEXT_FLAG_MULTI_LINE, 512);
                ((android.view.View) primaryInput.getParent().getParent()).setVisibility(VISIBLE);
                ((android.view.View) secondaryInput.getParent().getParent()).setVisibility(VISIBLE);
                primaryIcon.setImageResource(R.drawable.ic_phone_black_24dp);
                secondaryIcon.setImageResource(R.drawable.ic_textsms_black_24dp);
                break;
            // Latitude and longitude are required and limited to -90 through 90 and -180 through
            // 180. Altitude is optional, with a lower bound of 0 and no upper bound because of the
            // null. The query is optional free text, and all four rows are shown.
            case GEO:
                primaryField
                    .configure(R.string.code_edit__geo_latitude, TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_SIGNED | TYPE_NUMBER_FLAG_DECIMAL, 20).required()
                        .range(-90d, 90d).singleLine();
                secondaryField
                    .configure(R.string.code_edit__geo_longitude, TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_SIGNED | TYPE_NUMBER_FLAG_DECIMAL, 20).required()
                        .range(-180d, 180d).singleLine();
                tertiaryField
                    .configure(R.string.code_edit__geo_altitude, TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_SIGNED | TYPE_NUMBER_FLAG_DECIMAL, 20)
                        .range(0d, null).singleLine();
                quaternaryField
                    .configure(R.string.code_edit__geo_query, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_SHORT_MESSAGE, 256).singleLine();
                ((android.view.View) primaryInput.getParent().getParent()).setVisibility(VISIBLE);
                ((android.view.View) secondaryInput.getParent().getParent()).setVisibility(VISIBLE);
                ((android.view.View) tertiaryInput.getParent().getParent()).setVisibility(VISIBLE);
                ((android.view.View) quaternaryInput.getParent().getParent()).setVisibility(VISIBLE);
                primaryIcon.setImageResource(R.drawable.ic_place_black_24dp);
                tertiaryIcon.setImageResource(R.drawable.ic_map_marker_radius_black_24dp);
                quaternaryIcon.setImageResource(R.drawable.ic_search_black_24dp);
                break;
            // Any other type takes its label, input type, maximum length and icon from the
            // BarcodeType itself, so a plain text field follows that format's own limits.
            default:
                primaryField
                    .configure(codeType.getTextRes(), codeType.getInputType(), codeType.getMaxLength()).required();
                ((android.view.View) primaryInput.getParent().getParent()).setVisibility(VISIBLE);
                primaryIcon.setImageResource(codeType.iconRes);
                break;
        }
    }

    @Override
    public final boolean validate(final boolean silent) {
        // The && chain stops at the first field that fails. Only when all four pass is the content
        // checked against codeType, with any error shown on the primary input under that type's
        // description.
        return primaryField.validate(silent)
            && secondaryField.validate(silent)
            && tertiaryField.validate(silent)
            && quaternaryField.validate(silent)
            && BarcodeValidator.isValid(codeType, getContents(), primaryInput, silent, codeType.getDescRes(),
                R.string.validator__code_generation_error);
    }

    @Override
    public boolean hasContent() {
        // All four wrappers are checked, including those left unconfigured for the current type;
        // the result is true at the first one with content.
        return
                primaryField.hasContent()
                || secondaryField.hasContent()
                || tertiaryField.hasContent()
                || quaternaryField.hasContent();
    }

    @Override
    public String getContents() {
        // For GEO, latitude, longitude and altitude come from getDouble and the query from
        // getText. The default returns the primary text as entered, without wrapping it in a
        // content object.
        switch (metaType) {
            case TEL:
                return new Telephone(primaryField.getText()).getContents();
            case URL:
                return new UriResult(primaryField.getText()).getContents();
            case EMAIL:
                return new EmailAddress(
                    primaryField.getText(),
                    secondaryField.getText(),
                    tertiaryField.getText()).getContents();
            case SMS:
                return new SmsMessage(
                    primaryField.getText(),
                    secondaryField.getText()).getContents();
            case GEO:
                return new GeoLocation(
                    primaryField.getDouble(),
                    secondaryField.getDouble(),
                    tertiaryField.getDouble(),
                    quaternaryField.getText()).getContents();
            default:
                return primaryField.getText();
        }
    }
}
