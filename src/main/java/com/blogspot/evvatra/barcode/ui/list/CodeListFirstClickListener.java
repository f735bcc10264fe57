package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Forwards clicks to the activity's onFirstClick; the clicked view is ignored.
 */
class CodeListFirstClickListener implements View.OnClickListener {
    final CodeListActivity_ activity;

    CodeListFirstClickListener(CodeListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openScanner();
    }
}
