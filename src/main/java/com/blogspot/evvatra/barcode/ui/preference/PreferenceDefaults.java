package com.blogspot.evvatra.barcode.ui.preference;

/**
 * Holds the shared version counter of the preferences. A cached preference
 * value is read again when its version differs from this one.
 */
public abstract class PreferenceDefaults
{
    /**
     * Every Preference reads its stored value again once this differs from the version it cached.
     */
    static int initialVersion = 0;
}
