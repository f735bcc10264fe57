/*
 * Forwards a click on the export button to the dialog view's onConfirm with the shown dialog,
 * which that method dismisses only on success.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ExportOkListener implements View.OnClickListener
{
    final ExportDialogView dialogView;

    final ExportDialog outer;

    final AlertDialog dialog;

    ExportOkListener(ExportDialog outer, ExportDialogView dialogView, AlertDialog dialog)
    {
        this.outer = outer;
        this.dialogView = dialogView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialogView.onConfirm(dialog);
    }
}
