/*
 * Routes clicks on the picker's select button to confirmSelection with the dialog and listener
 * captured here, so a directory is handed back only after that method's writability check.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DirectorySelectListener implements View.OnClickListener
{
    final DirectoryPickerDialog outer;

    final AlertDialog dialog;

    final DirectoryListener listener;

    DirectorySelectListener(DirectoryPickerDialog outer, AlertDialog dialog, DirectoryListener listener)
    {
        this.outer = outer;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        outer.confirmSelection(dialog, listener);
    }
}
