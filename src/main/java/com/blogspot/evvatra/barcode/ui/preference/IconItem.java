package com.blogspot.evvatra.barcode.ui.preference;

/**
 * Can be mapped to an id of image resources.
 */
public interface IconItem
{
    /**
     * Returns id of image resource
     */
    public int getIconRes();
}
