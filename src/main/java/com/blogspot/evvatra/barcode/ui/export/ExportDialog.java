package com.blogspot.evvatra.barcode.ui.export;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.a.aa;
import android.support.v7.a.ab;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.CodeItem;

public class ExportDialog
{
    /**
     * Builds the export dialog for model with share mode turned off.
     */
    public ExportDialog(final Activity activity, CodeItem model)
    {
        ExportDialogView dialogView = ExportDialog2.create(activity, model, false);
        aa dialog = new ab(activity).a(R.string.export_dialog__title).b(dialogView).a(R.string.export_dialog__export, null).b(R.string.common__cancel, null).c();
        
        dialog.a(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.dialog_nagative_button));
        // onConfirm dismisses the dialog only after a successful export. When a check fails it
        // shows a toast, and the dialog stays open.
        dialog.a(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ExportOkListener(this, dialogView, dialog));
    }
}
