/*
 * Handles a tap in the scanner-app choice list by saving the tapped option's app id, closing the
 * dialog, and then running an optional follow-up listener.
 */
package com.blogspot.evvatra.barcode.ui.scaner;

import android.content.DialogInterface;

import java.util.List;

/**
 * 选择app时的回调
 */
final class AppSelectListener implements DialogInterface.OnClickListener {

    final List options;
    final ScannerSettings settings;
    final DialogInterface.OnClickListener listener;

    AppSelectListener(List options, ScannerSettings settings, DialogInterface.OnClickListener listener) {
        this.options = options;
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScannerOption option = (ScannerOption) options.get(which);
        // The id is saved before the follow-up runs, so a listener that rereads the settings sees
        // the new choice.
        settings.getScannerAppId().put(option.getAppId());
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
