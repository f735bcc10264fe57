/*
 * Holds the list activity and calls openScanner on each click, whichever view was clicked.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Floating add-by-scan action. Starts the scanner.
 */
class AddScanClickListener implements View.OnClickListener {

    final CodeListBaseActivity activity;

    AddScanClickListener(CodeListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openScanner();
    }
}
