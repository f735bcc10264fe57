/*
 * Forwards a tap on the barcode-type screen's toolbar navigation icon to that activity's
 * onBackPressed, so both behave the same.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SelectCodeTypeActivity activity;

    BackClickListener(SelectCodeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
