/*
 * Turns a tap on a row of the QR content-type list into openEditor on the activity, passing the
 * row position that indexes SUPPORTED_TYPES.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.view.View;
import android.widget.AdapterView;

class QRCodeTypeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SelectQRCodeTypeActivity_ activity;

    QRCodeTypeItemClickListener(SelectQRCodeTypeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
       activity.openEditor(position);
    }

}
