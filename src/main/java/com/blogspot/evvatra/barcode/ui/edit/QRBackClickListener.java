/*
 * Sends a tap on the QR content-type screen's navigation icon to its onBackPressed, which finishes
 * with result 2.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.view.View;

class QRBackClickListener implements View.OnClickListener {
    final SelectQRCodeTypeActivity activity;

    QRBackClickListener(SelectQRCodeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
