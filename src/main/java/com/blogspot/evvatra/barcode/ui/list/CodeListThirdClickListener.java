package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Forwards clicks to the activity's onThirdClick; the clicked view is ignored.
 */
class CodeListThirdClickListener implements View.OnClickListener {
    final CodeListActivity_ activity;

    CodeListThirdClickListener(CodeListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openRatePage();
    }
}
