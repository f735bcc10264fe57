package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Forwards clicks to the activity's onSecondClick; the clicked view is ignored.
 */
class CodeListSecondClickListener implements View.OnClickListener {
    final CodeListActivity_ activity;

    CodeListSecondClickListener(CodeListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectScanApp();
    }
}
