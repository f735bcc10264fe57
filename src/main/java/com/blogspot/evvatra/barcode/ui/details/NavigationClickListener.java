/*
 * Makes the toolbar's up button act like the back button of the code pager screen.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final CodePagesBaseActivity activity;

    NavigationClickListener(CodePagesBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
