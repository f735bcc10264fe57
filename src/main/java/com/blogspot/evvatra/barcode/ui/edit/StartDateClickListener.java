/*
 * Click handler that ignores which view was clicked and calls pickStartDate on the event form view
 * it holds.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class StartDateClickListener implements android.view.View.OnClickListener {
    final CodeEditEventView_ view;

    StartDateClickListener(final CodeEditEventView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(final android.view.View view) {
        this.view.pickStartDate();
    }
}
