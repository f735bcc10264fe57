package com.blogspot.evvatra.barcode.model;

import android.os.Build;
import android.text.Html;
import android.widget.EditText;

import com.a.a.g_2;

import java.util.EnumMap;
import java.util.Map;

/**
 * Checks contents in two stages: first the type's regex, then a trial call to writer.a using the
 * same hints as BarcodeRenderer.create.
 */
public class BarcodeValidator {

    /**
     * textPattern and textWriter are string resource ids for the two kinds of failure. When
     * isSimple is true, any error on editText is cleared instead of shown.
     */
    public static boolean isValid(BarcodeType barcodeType, String contents, EditText editText, boolean isSimple, int textPattern, int textWriter) {
        boolean isValid;
        {
            if (!barcodeType.matches2(contents)) {
                if (!isSimple) {
                    setErrorMessage(editText, textPattern);
                } else
                    editText.setError(null);
                isValid = false;
            } else {
                try {
                    com.a.a.k writer = new com.a.a.k();
                    Map<g_2, Object> hints = new EnumMap<>(g_2.class);
                    hints.put(g_2.CHARACTER_SET, "UTF-8");
                    hints.put(g_2.MARGIN, 0);
                    // The result is discarded. Contents are valid only if this call does not
                    // throw.
                    writer.a(contents, barcodeType.getFormat(), 0, 0, hints);
                    isValid = true;
                } catch (Exception e) {
                    if (!isSimple) {
                        setErrorMessage(editText, textWriter);
                    } else
                        editText.setError(null);
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    private static void setErrorMessage(EditText editText, int stringRes) {
        CharSequence errorText = editText.getResources().getText(stringRes);
        // On API 10 and below, the error text is wrapped in a red font tag and passed through
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
            editText.setError(Html.fromHtml("<font color='red'>" + errorText + "</font>"));
        else
            editText.setError(errorText);
    }

}
