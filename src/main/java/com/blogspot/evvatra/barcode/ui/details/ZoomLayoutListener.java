/*
 * Renders the zoomed code once the image has been laid out, sized to fill the image view.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.graphics.Point;
import android.view.Display;
import android.view.ViewTreeObserver;

import com.blogspot.evvatra.barcode.model.CodeItem;

class ZoomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CodeZoomBaseActivity activity;

    ZoomLayoutListener(CodeZoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Detached first so the bitmap is rendered once, not on every layout pass.
        activity.image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        CodeItem code = activity.codeRepository.getCode(Long.valueOf(activity.codeId));
        int width, height;
        // If the view has no size yet, the full display size is used instead, for example 1080 by
        // 1920 on a screen of that size.
        if (activity.image.getWidth() > 0 && activity.image.getHeight() > 0) {
            width = activity.image.getWidth();
            height = activity.image.getHeight();
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        }
        activity.image.setImageBitmap(code.renderBitmapSized(width, height));
    }
}
