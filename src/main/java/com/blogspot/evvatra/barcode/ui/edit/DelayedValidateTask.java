/*
 * Timer task that, when it runs, tells the scheduler's listener that the input changed.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import java.util.TimerTask;

class DelayedValidateTask extends TimerTask {
    final ValidationScheduler scheduler;

    DelayedValidateTask(ValidationScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.listener.onChanged();
    }
}
