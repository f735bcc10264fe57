package com.blogspot.evvatra.barcode.ui.preference;

/**
 * Can be mapped to an id of string resources.
 */
public interface TitledItem
{
    /**
     * Returns id of human-readable string
     */
    public int getTextRes();
}
