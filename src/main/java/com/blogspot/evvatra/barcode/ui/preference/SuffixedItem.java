package com.blogspot.evvatra.barcode.ui.preference;

/**
 * Has a suffix string shown after the item's title.
 */
public interface SuffixedItem
{
    /**
     * Returns the suffix string
     */
    public String getSuffix();
}
