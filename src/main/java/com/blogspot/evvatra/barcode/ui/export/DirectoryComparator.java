/*
 * Sorts File entries by name without regard to case; the picker argument is not stored.
 */
package com.blogspot.evvatra.barcode.ui.export;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the picker's directories by name, ignoring case.
 */
class DirectoryComparator implements Comparator
{
    DirectoryComparator(DirectoryPickerDialog picker)
    {
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        // Any element that is not a File throws ClassCastException.
        return ((File) lhs).getName().compareToIgnoreCase(((File) rhs).getName());
    }
}
