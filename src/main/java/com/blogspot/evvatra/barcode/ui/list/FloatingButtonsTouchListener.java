/*
 * Set on the floating menu's overlay by init; returning true for every event stops touches there
 * instead of passing them to views underneath.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.view.MotionEvent;
import android.view.View;

class FloatingButtonsTouchListener implements View.OnTouchListener {
    final CodeListFloatingButtonsView floatingView;

    FloatingButtonsTouchListener(CodeListFloatingButtonsView floatingView) {
        this.floatingView = floatingView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch on the overlay
        return true;
    }

}
