/*
 * Runs once, after the pager's first layout. It either opens the code type picker with request
 * code 1 or loads the pages at the saved position.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.view.ViewTreeObserver;

import com.blogspot.evvatra.barcode.ui.edit.SelectCodeTypeActivity_;

class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CodePagesBaseActivity activity;

    PagerLayoutListener(CodePagesBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so that later layouts don't repeat the action.
        activity.pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (activity.mode == OpenMode.OPEN_TO_ADD) {
            SelectCodeTypeActivity_.createIntent(activity).startForResult(1);
        } else {
            activity.loadPages(activity.position);
        }
    }
}
