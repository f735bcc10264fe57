package com.blogspot.evvatra.barcode.ui.edit;

/**
 * Runnable that calls finish on the held activity when run.
 */
class ActivityRunnable implements Runnable {

    final CodeEditActivity_ activity;

    ActivityRunnable(final CodeEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
