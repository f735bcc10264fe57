/*
 * Click handler that ignores which view was clicked and calls pickEndDate on the event form view
 * it holds.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class EndDateClickListener implements android.view.View.OnClickListener {
    final CodeEditEventView_ view;

    EndDateClickListener(final CodeEditEventView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(final android.view.View view) {
        this.view.pickEndDate();
    }
}
