/*
 * Opens a directory picker at the export dialog's current directory when a touch on the path ends;
 * the choice comes back through DirectoryPickedListener.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.view.MotionEvent;
import android.view.View;

class DirectoryTouchListener implements View.OnTouchListener
{
    final ExportDialogView owner;

    DirectoryTouchListener(ExportDialogView owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            new DirectoryPickerDialog(owner.activity, owner.dir, new DirectoryPickedListener(this));
        }
        // false leaves the event unconsumed.
        return false;
    }
}
