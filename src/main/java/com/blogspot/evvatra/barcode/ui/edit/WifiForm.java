/*
 * Edits a Wi-Fi network entry through an SSID field, a security spinner, a password field and a
 * hidden-network switch, and turns these inputs back into content text through WifiConfig. Either
 * setup (for a new entry) or populate (for an existing code) must run first, because both build
 * the validator contexts that validate, hasContent and getContents read. populate maps the code's
 * encryption onto spinner positions and getNetworkType maps positions back, so both must keep the
 * same order: 0 is WPA, 1 is WEP and 2 is no password. hasContent compares the spinner and the
 * switch against baselines that populate records; after setup alone these baselines stay at 0 and
 * false.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.BarcodeValidator;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.model.content.ParsedResult;
import com.blogspot.evvatra.barcode.model.content.WifiConfig;

public class WifiForm extends FrameLayout implements FormView {

    EditText ssidEdit;

    Spinner securitySpinner;

    EditText passwordEdit;

    SwitchCompat hiddenSwitch;

    private int initialSecurity;
    private boolean initialHidden;
    private ValidatorContext ssidInput;
    private ValidatorContext passwordInput;

    public WifiForm(Context context) {
        super(context);
    }

    public WifiForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WifiForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setup(BarcodeType type, ContentType contentType, ValidationScheduler scheduler) {
        setupViews(scheduler);
    }

    @Override
    public final void populate(ParsedResult parsedResult, ValidationScheduler scheduler) {
        setupViews(scheduler);
        // The cast means populate accepts only a WifiConfig result; any other ParsedResult throws
        // ClassCastException here.
        final WifiConfig item = (WifiConfig) parsedResult;
        ssidInput.setValue(item.getSsid());
        // An encryption value other than exactly WPA or WEP, including null, selects position 2.
        if ("WPA".equals(item.getEncryption())) {
            securitySpinner.setSelection(0);
        } else if ("WEP".equals(item.getEncryption())) {
            securitySpinner.setSelection(1);
        } else {
            securitySpinner.setSelection(2);
        }
        // The baselines for hasContent are taken after loading, so the spinner and switch are
        // compared against the loaded code.
        initialSecurity = securitySpinner.getSelectedItemPosition();
        passwordInput.setValue(item.getPassword());
        hiddenSwitch.setChecked(item.isHidden());
        initialHidden = item.isHidden();
    }

    /**
     * Runs before any values are set, so both inputs exist when populate fills them. Each call
     * replaces the earlier validator contexts.
     */
    private void setupViews(ValidationScheduler scheduler) {
        // The SSID is the only input marked required, and validate never checks the password
        // context.
        ssidInput = ValidatorContext.of(ssidEdit, scheduler).configure(R.string.code_edit_wifi__ssid, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE, 256).required();
        securitySpinner.setOnItemSelectedListener(new ItemSelectionListener(this, scheduler));
        passwordInput = ValidatorContext.of(passwordEdit, scheduler);
    }

    @Override
    public final boolean validate(boolean silent) {
        // This short-circuits: the QR encoding check runs only after the SSID passes, and its
        // error is reported on the SSID field.
        return ssidInput.validate(silent)
                && BarcodeValidator.isValid(BarcodeType.QR_Code, getContents(), ssidEdit, silent,
                BarcodeType.QR_Code.getDescRes(), R.string.validator__code_generation_error);
    }

    @Override
    public boolean hasContent() {
        // After setup alone, choosing WEP (position 1) counts as content even when both text
        // fields are empty, because position 1 differs from the baseline of 0.
        return ssidInput.hasContent() || passwordInput.hasContent() || hiddenSwitch.isChecked() != initialHidden
                || initialSecurity != securitySpinner.getSelectedItemPosition();
    }

    @Override
    public String getContents() {
        return new WifiConfig(ssidInput.getText(), passwordInput.getText(), getNetworkType(), hiddenSwitch.isChecked()).getContents();
    }

    private String getNetworkType() {
        String type = "nopass";
        switch (securitySpinner.getSelectedItemPosition()) {
            case 0:
                type = "WPA";
                break;
            case 1:
                type = "WEP";
                break;
            case 2:
            default:
                break;
        }
        return type;
    }
}
