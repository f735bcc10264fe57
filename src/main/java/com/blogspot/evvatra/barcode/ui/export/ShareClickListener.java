/*
 * Forwards a tap on the share button to the export view's onConfirm, passing the AlertDialog.
 * Because it replaces the button's default handling, the dialog stays open unless onConfirm closes
 * it.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ShareDialog owner;
    final ExportDialogView dialog;
    final AlertDialog alertDialog;

    ShareClickListener(ShareDialog owner, ExportDialogView dialog, AlertDialog alertDialog) {
        this.owner = owner;
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onConfirm(alertDialog);
    }
}
