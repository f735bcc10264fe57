/*
 * Chooses the text appearance a header row uses: title, plain detail or note.
 */
package com.blogspot.evvatra.barcode.ui.details;

public enum TextStyle {
    HEADER, NORMAL, DESC
}
