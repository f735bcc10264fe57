/*
 * Rendering targets; in BarcodeRenderer, EXPORT gets ARGB_8888 bitmaps and the other modes
 * ARGB_4444.
 */
package com.blogspot.evvatra.barcode.model;

public enum RenderMode {
    ICON,
    NORMAL,
    EXPORT
}
