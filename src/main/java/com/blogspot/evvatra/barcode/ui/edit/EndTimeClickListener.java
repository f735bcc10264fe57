/*
 * Click handler that ignores which view was clicked and calls pickEndTime on the event form view
 * it holds.
 */
package com.blogspot.evvatra.barcode.ui.edit;

class EndTimeClickListener implements android.view.View.OnClickListener {
    final CodeEditEventView_ view;

    EndTimeClickListener(final CodeEditEventView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(final android.view.View view) {
        this.view.pickEndTime();
    }
}
