/*
 * Tells the pager screen whether to show existing codes or start the flow for adding a new one.
 */
package com.blogspot.evvatra.barcode.ui.details;

public enum OpenMode {
    OPEN_FOR_DETAILS, OPEN_TO_ADD
}
