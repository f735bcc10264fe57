/*
 * Forwards a click to the held drawer item view's handleClick, whichever view was actually
 * clicked.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

class DrawerMenuItemClickListener implements View.OnClickListener {

    final InflatingDrawerMenuItemView view;

    DrawerMenuItemClickListener(InflatingDrawerMenuItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.handleClick();
    }
}
