package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Routes a click to the floating buttons view's invokeAddScan, which collapses the menu and fires
 * the add-scan callback.
 */
class FloatingAddScanClickListener implements View.OnClickListener {
    final CodeListFloatingButtonsView_ view;

    FloatingAddScanClickListener(CodeListFloatingButtonsView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.invokeAddScan();
    }

}
