/*
 * Keeps a reference to the activity for as long as this listener stays registered on a view.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Forwards clicks to the activity's openScanner; the clicked view is ignored.
 */
class OpenScannerClickListener implements View.OnClickListener {
    final CodeListActivity_ activity;

    OpenScannerClickListener(CodeListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openScanner();
    }
}
