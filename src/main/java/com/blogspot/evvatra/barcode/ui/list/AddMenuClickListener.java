/*
 * Forwards clicks on the drawer's add entry to the list activity's openAddCode.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;

class AddMenuClickListener implements View.OnClickListener {

    final CodeListActivity_ activity;

    AddMenuClickListener(CodeListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAddCode();
    }
}
