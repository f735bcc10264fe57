/*
 * Rejects edits that insert anything but letters, digits, '_', '.' or '-' into the file name.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.text.InputFilter;
import android.text.Spanned;

class FileNameFilter implements InputFilter
{
    final ExportDialogView owner;

    FileNameFilter(ExportDialogView owner)
    {
        this.owner = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        for (int i = start; i < end; i++)
        {
            if (!Character.isLetterOrDigit(source.charAt(i)) && "_.-".indexOf(source.charAt(i)) == -1)
            {
                // An empty result drops the whole insertion, so pasting "a b" adds nothing; null
                // keeps it, and deletions always pass.
                return "";
            }
        }
        return null;
    }
}
