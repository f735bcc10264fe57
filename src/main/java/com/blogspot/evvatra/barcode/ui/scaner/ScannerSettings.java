package com.blogspot.evvatra.barcode.ui.scaner;

import android.content.Context;

import b.a.a.b.d;
import b.a.a.b.e;

/**
 * 本地配置
 */
public final class ScannerSettings extends d {

    public ScannerSettings(Context context) {
        // All scanner settings live in the app-private preference file "ScannerSettings".
        super(context.getSharedPreferences("ScannerSettings", Context.MODE_PRIVATE));
    }

    public e getScannerAppId() {
        return this.a("scannerAppId", "");
    }
}
