/*
 * Keeps the chosen scanner app id in the app-private shared preferences file named
 * ScannerSettings.
 */
package com.blogspot.evvatra.barcode.ui.scaner;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * 本地配置
 */
public final class ScannerSettings extends SharedPreferencesHelper {

    public ScannerSettings(Context context) {
        super(context.getSharedPreferences("ScannerSettings", Context.MODE_PRIVATE));
    }

    public StringPrefField getScannerAppId() {
        // Every call wraps the same scannerAppId key; when nothing is saved, get returns the empty
        // default.
        return this.stringField("scannerAppId", "");
    }
}
