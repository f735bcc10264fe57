/*
 * Carries the pixel geometry of a drawn symbol as public fields set once in the constructor and
 * never changed.
 */
package com.blogspot.evvatra.barcode.model;

/**
 * The result of SymbolSizer.calculate: the bitmap size, the pixel size of one module and the
 * offsets of the first module.
 */
public class SymbolLayout {
    public final int width;
    public final int height;
    public final int moduleWidth;
    public final int moduleHeight;
    /**
     * Where the first module starts, in pixels from the bitmap's edge.
     */
    public final int offsetX;
    public final int offsetY;

    public SymbolLayout(int width, int height, int moduleWidth, int moduleHeight, int offsetX, int offsetY) {
        this.width = width;
        this.height = height;
        this.moduleWidth = moduleWidth;
        this.moduleHeight = moduleHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
