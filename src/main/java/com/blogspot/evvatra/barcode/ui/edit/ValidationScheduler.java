/*
 * Debounces change reports. Each afterTextChanged cancels the waiting task and schedules a new
 * one, so only the last change of a burst reaches the listener.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

/**
 * Every input of the edit form and the Wi-Fi spinner report their changes here. Each change
 * restarts the wait, so the listener runs once typing stops, on the timer's thread.
 */
public class ValidationScheduler implements TextWatcher {
    /**
     * In milliseconds, as Timer.schedule expects.
     */
    private static final long DELAY = 500;

    final ValidationListener listener;

    /**
     * A daemon timer, so its thread does not keep the process alive; all tasks run one after
     * another on that single thread.
     */
    private final Timer timer = new Timer(true);

    private DelayedValidateTask pendingTask;

    public ValidationScheduler(ValidationListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The text is not read, so ItemSelectionListener may pass null.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (pendingTask != null) {
            // Cancelling a task that has already run does nothing harmful.
            pendingTask.cancel();
        }
        pendingTask = new DelayedValidateTask(this);
        timer.schedule(pendingTask, DELAY);
    }
}
