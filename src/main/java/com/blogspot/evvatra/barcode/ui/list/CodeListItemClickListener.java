/*
 * Forwards a list row tap to the activity's openItem with the row position, ignoring the parent,
 * view and id arguments.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.view.View;
import android.widget.AdapterView;

class CodeListItemClickListener implements AdapterView.OnItemClickListener {
    final CodeListActivity_ activity;

    CodeListItemClickListener(CodeListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openItem(position);
    }

}
