/*
 * Fallback renderer that create returns when encoding throws. It has no matrix, and its getBitmap
 * ignores mode, colors and caching and returns a new unpainted bitmap each time.
 */
package com.blogspot.evvatra.barcode.model;

import android.graphics.Bitmap;

public class BlankBarcodeRenderer extends BarcodeRenderer {

    protected BlankBarcodeRenderer() {
        super(null, null);
    }

    @Override
    public Bitmap getBitmap(int targetSize, int barCodeSize, RenderMode mode, int barColor, int backgroundColor, boolean cache) {
        return Bitmap.createBitmap(targetSize, barCodeSize, Bitmap.Config.ARGB_8888);
    }

}
