/*
 * Turns a tap on a row of the barcode-type list into openCodeTypeEditor on the activity, passing
 * the row position that indexes the adapter.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.view.View;
import android.widget.AdapterView;

class CodeTypeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SelectCodeTypeActivity_ activity;

    CodeTypeItemClickListener(SelectCodeTypeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
       activity.openCodeTypeEditor(position);
    }

}
