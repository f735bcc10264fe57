package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Floating add-by-edit action. Opens the screen for a new code.
 */
class FloatingAddEditClickListener2 implements View.OnClickListener {

    final CodeListBaseActivity activity;

    FloatingAddEditClickListener2(CodeListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAddCode();
    }
}
