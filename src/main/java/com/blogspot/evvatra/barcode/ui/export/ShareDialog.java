/*
 * Building the object shows the share dialog at once, with an ExportDialogView in share mode as
 * its body.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.CodeItem;

public class ShareDialog {

    protected static final String TAG = ShareDialog.class.getSimpleName();

    public ShareDialog(Activity activity, CodeItem codeItem) {
        final ExportDialogView view = ExportDialogView_.create(activity, codeItem, true);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.share_dialog__title)
                .setView(view)
                .setPositiveButton(R.string.share_dialog__share, null)
                .setNegativeButton(R.string.common__cancel, null).show();

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).
                setTextColor(activity.getResources().getColor(R.color.dialog_nagative_button));
        // Attaching the listener directly to the button prevents the automatic dismiss, so
        // validation in onConfirm can keep the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ShareClickListener(this,view,dialog));

    }
}
