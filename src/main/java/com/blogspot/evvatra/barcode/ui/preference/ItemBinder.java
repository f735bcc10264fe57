package com.blogspot.evvatra.barcode.ui.preference;

/**
 * Implemented by item views that BindingArrayAdapter reuses and fills with a list item.
 */
public interface ItemBinder
{
    /**
     * Binds a data object to a view to display data in it.
     * 
     * @param item A data object.
     */
    void bind(Object item);
}
