/*
 * Listener that keeps a CodeListActivity_ and calls its selectScanApp on every click, so one
 * instance can serve any number of views.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Forwards clicks to the activity's selectScanApp; the clicked view is ignored.
 */
class SelectScanAppClickListener implements View.OnClickListener {
    final CodeListActivity_ activity;

    SelectScanAppClickListener(CodeListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectScanApp();
    }
}
