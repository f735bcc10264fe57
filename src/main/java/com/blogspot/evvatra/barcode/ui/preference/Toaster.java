package com.blogspot.evvatra.barcode.ui.preference;

import android.content.Context;
import android.widget.Toast;

/**
 * Simple class to manage toasts easily. There can be only one toast at the time.
 */
public class Toaster
{
    /**
     * The last toast shown. It is cancelled before the next one appears, so at most one is
     * visible.
     */
    private static Toast toast;

    public static void show(Context context, String text)
    {
        cancel();
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resid)
    {
        cancel();
        toast = Toast.makeText(context, resid, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel()
    {
        // Null until the first show call, which leaves nothing to cancel.
        if (toast != null)
        {
            toast.cancel();
        }
    }
}
