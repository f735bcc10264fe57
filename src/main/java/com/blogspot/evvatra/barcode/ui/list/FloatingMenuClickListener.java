package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

/**
 * Routes a click to the floating buttons view's toggle, expanding the menu or collapsing it and
 * firing the add-edit callback.
 */
class FloatingMenuClickListener implements View.OnClickListener {
    final CodeListFloatingButtonsView_ view;

    FloatingMenuClickListener(CodeListFloatingButtonsView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.toggle();
    }

}
