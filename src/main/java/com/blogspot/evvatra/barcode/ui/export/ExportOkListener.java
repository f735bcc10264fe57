package com.blogspot.evvatra.barcode.ui.export;

import android.support.v7.a.aa;
import android.view.View;

/**
 * Forwards the positive button click to the dialog view, which decides whether the dialog closes.
 */
class ExportOkListener implements View.OnClickListener
{
    final ExportDialogView dialogView;

    final ExportDialog outer;

    final aa dialog;

    ExportOkListener(ExportDialog outer, ExportDialogView dialogView, aa dialog)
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
