/*
 * This is the follow-up to a pick in the app dialog shown when no usable scanner was saved. It
 * re-enters chooseAndScan, which then finds the just-saved app id among the options and launches
 * it.
 */
package com.blogspot.evvatra.barcode.ui.scaner;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 进入扫码时，未设置默认app时，弹出选择app dialog，回调
 */
final class ReselectAppListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final ScannerSettings settings;

    ReselectAppListener(Activity activity, ScannerSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScannerAppChooser.chooseAndScan(activity, settings); //扫码
    }
}
