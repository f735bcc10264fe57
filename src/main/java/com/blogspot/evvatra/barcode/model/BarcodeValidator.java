package com.blogspot.evvatra.barcode.model;

import android.os.Build;
import android.text.Html;
import android.widget.EditText;

import com.google.zxing.EncodeHintType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Checks contents in two stages: first the type's regex, then a trial call to writer.encode using the
 * same hints as BarcodeRenderer.create.
 */
public class BarcodeValidator {

    /**
     * textPattern and textWriter are string resource ids for the two kinds of failure. When
     * silent is true, any error on editText is cleared instead of shown.
     */
    public static boolean isValid(BarcodeType barcodeType, String contents, EditText editText, boolean silent, int textPattern, int textWriter) {
        boolean isValid;
        {
            if (!barcodeType.matches(contents)) {
                if (!silent) {
                    setErrorMessage(editText, textPattern);
                } else
                    editText.setError(null);
                isValid = false;
            } else {
                try {
                    com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
                    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                    hints.put(EncodeHintType.MARGIN, 0);
                    // The result is discarded. Contents are valid only if this call does not
                    // throw.
                    writer.encode(contents, barcodeType.getFormat(), 0, 0, hints);
                    isValid = true;
                } catch (Exception e) {
                    if (!silent) {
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
