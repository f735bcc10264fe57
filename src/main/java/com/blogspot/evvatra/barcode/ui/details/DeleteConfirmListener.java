/*
 * Runs when delete is confirmed: it removes the code shown in the pager, then closes the screen if
 * that was the last page, or reloads the pages at the one before it.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.content.DialogInterface;

import com.blogspot.evvatra.barcode.model.CodeItem;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CodePagesBaseActivity activity;

    DeleteConfirmListener(CodePagesBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CodeItem code = activity.currentCode();
        activity.codeRepository.removeCode(code.getId());
        int index = activity.pager.getCurrentItem();
        // The adapter still holds the old count here, so a count of 1 means the deleted code was
        // the last one. Example: deleting the page at index 3 of 5 reloads at index 2.
        if (activity.pager.getAdapter().getCount() == 1) {
            activity.finish();
        } else {
            activity.loadPages(index == 0 ? 0 : index - 1);
        }
    }
}
