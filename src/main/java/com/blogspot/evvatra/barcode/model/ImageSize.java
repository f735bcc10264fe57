/*
 * Describes an image size for a preference list. Width and height form the suffix text, and the
 * value passed as scale is what getTextRes returns.
 */
package com.blogspot.evvatra.barcode.model;

import com.blogspot.evvatra.barcode.ui.preference.SuffixedItem;
import com.blogspot.evvatra.barcode.ui.preference.TitledItem;

public class ImageSize implements SuffixedItem, TitledItem {
    public final int width;
    public final int height;
    private int scale;

    public ImageSize(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    @Override
    public int getTextRes() {
        return scale;
    }

    @Override
    public String getSuffix() {
        // For example, a width of 512 and a height of 256 give (512x256).
        return "(" + width + "x" + height + ")";
    }
}
