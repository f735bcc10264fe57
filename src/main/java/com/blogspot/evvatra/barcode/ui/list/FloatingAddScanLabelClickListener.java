/*
 * Lets the scan label act like the scan button by calling the floating buttons view's
 * invokeAddScan on each click.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Closes the menu, then runs the add-scan action.
 */
class FloatingAddScanLabelClickListener implements View.OnClickListener {
    final CodeListFloatingButtonsView_ view;

    FloatingAddScanLabelClickListener(CodeListFloatingButtonsView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.invokeAddScan();
    }

}
