/*
 * Holds the list activity and calls openAddCode on each click, whichever view was clicked.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Floating add-by-edit action. Opens the screen for a new code.
 */
class AddEditClickListener implements View.OnClickListener {

    final CodeListBaseActivity activity;

    AddEditClickListener(CodeListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAddCode();
    }
}
