package com.blogspot.evvatra.barcode.ui.export;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.a.aa;
import android.support.v7.a.ab;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.CodeItem;

public class ShareDialog {

    protected static final String TAG = ShareDialog.class.getSimpleName();

    public ShareDialog(Activity activity, CodeItem codeItem) {
        final ExportDialogView view = ExportDialog2.create(activity, codeItem, true);
        // The share button gets a null listener here; its click handler is attached to the button
        // afterwards and routes to onConfirm.
        aa dialog = new ab(activity)
                .a(R.string.share_dialog__title)
                .b(view)
                .a(R.string.share_dialog__share, null)
                .b(R.string.common__cancel, null).c();

        dialog.a(DialogInterface.BUTTON_NEGATIVE).
                setTextColor(activity.getResources().getColor(R.color.dialog_nagative_button));
        dialog.a(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ShareClickListener(this,view,dialog));

    }
}
