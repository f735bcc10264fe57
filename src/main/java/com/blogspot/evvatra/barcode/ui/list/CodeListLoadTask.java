package com.blogspot.evvatra.barcode.ui.list;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the activity's loadMetadata as a task built from the given id, delay and serial.
 */
class CodeListLoadTask extends BackgroundExecutor.Task {
    final CodeListActivity_ activity;

    CodeListLoadTask(CodeListActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.loadMetadata();
        } catch (Throwable e) {
            // Hands any failure to the default handler so that it still surfaces.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
