/*
 * Callback for a chosen drawer tag; null stands for the all-codes row.
 */
package com.blogspot.evvatra.barcode.ui.list;

public interface TagSelectedListener {
    void onTagSelected(String tag);
}
