package com.blogspot.evvatra.barcode.ui.list;

import b.a.a.c_2;

/**
 * Runs the activity's loadCodes as a task built from the given id, delay and serial.
 */
class CodeListLoadTask extends c_2 {
    final CodeListActivity_ activity;

    CodeListLoadTask(CodeListActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            activity.loadCodes();
        } catch (Throwable e) {
            // Hands any failure to the default handler so that it still surfaces.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
