package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;
import android.graphics.Color;

/**
 * Export choices are kept in the "ExportSettings" preferences file, opened with mode 0
 * (Context.MODE_PRIVATE).
 */
public final class ExportSettings extends b.a.a.b.d
{
    public ExportSettings(Context context)
    {
        super(context.getSharedPreferences("ExportSettings", 0));
    }

    public b.a.a.b.e getDirectory()
    {
        return a("dir", "");
    }

    public b.a.a.b.e getFileFormat()
    {
        return a("fileFormat", "");
    }

    public b.a.a.b.b_2 getFrontColor()
    {
        // Black on white by default, and these values set the dialog's initial colour selection.
        return a("frontColor", Color.BLACK);
    }

    public b.a.a.b.b_2 getBackColor()
    {
        return a("backColor", Color.WHITE);
    }
}
