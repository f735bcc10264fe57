/*
 * Builds and shows the export dialog around an ExportDialogView in save mode, with export and
 * cancel buttons.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.CodeItem;

public class ExportDialog
{
    public ExportDialog(final Activity activity, CodeItem model)
    {
        ExportDialogView dialogView = ExportDialogView_.create(activity, model, false);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.export_dialog__title).setView(dialogView).setPositiveButton(R.string.export_dialog__export, null).setNegativeButton(R.string.common__cancel, null).show();
        
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.dialog_nagative_button));
        // Replacing the export button's listener after show keeps the dialog open when onConfirm
        // rejects the input; onConfirm dismisses it itself on success.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ExportOkListener(this, dialogView, dialog));
    }
}
