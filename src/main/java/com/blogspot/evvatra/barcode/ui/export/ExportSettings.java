/*
 * Typed access to the export choices: last directory and file format as strings, front and back
 * colours as ints. Each getter returns a new field handle whose get and put read or write the
 * preference under its key.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;
import android.graphics.Color;

/**
 * Export choices are kept in the "ExportSettings" preferences file, opened with
 * Context.MODE_PRIVATE.
 */
public final class ExportSettings extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper
{
    public ExportSettings(Context context)
    {
        super(context.getSharedPreferences("ExportSettings", Context.MODE_PRIVATE));
    }

    public org.androidannotations.api.sharedpreferences.StringPrefField getDirectory()
    {
        return stringField("dir", "");
    }

    public org.androidannotations.api.sharedpreferences.StringPrefField getFileFormat()
    {
        return stringField("fileFormat", "");
    }

    public org.androidannotations.api.sharedpreferences.IntPrefField getFrontColor()
    {
        // Unset colours default to black on white.
        return intField("frontColor", Color.BLACK);
    }

    public org.androidannotations.api.sharedpreferences.IntPrefField getBackColor()
    {
        return intField("backColor", Color.WHITE);
    }
}
