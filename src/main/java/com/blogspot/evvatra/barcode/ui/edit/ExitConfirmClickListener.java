/*
 * Handles the confirm button of the editor's cancel dialog by closing the editor without saving,
 * whatever button id arrives.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.DialogInterface;

class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final CodeEditActivity editor;

    ExitConfirmClickListener(CodeEditActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        editor.closeWithoutSaving();
    }
}
