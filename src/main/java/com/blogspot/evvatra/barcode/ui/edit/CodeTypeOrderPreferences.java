/*
 * Gives access to a private SharedPreferences file that holds one integer per barcode type, each
 * read and written through an IntPrefField that defaults to 0. The file name is the context's
 * class name, shortened relative to the app package, followed by "_CodeTypeOrderPrefs".
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class CodeTypeOrderPreferences extends SharedPreferencesHelper {
    public CodeTypeOrderPreferences(Context context) {
        // The name depends on the context's class, so building this with a different activity or
        // with the application opens a different file.
        super(context.getSharedPreferences(getPrefsName(context) + "_CodeTypeOrderPrefs", Context.MODE_PRIVATE));
    }

    // Class name of the context, without the application package prefix when it has one
    private static String getPrefsName(Context context) {
        String pkgName = context.getPackageName();
        String cxtName = context.getClass().getName();
        // The dot check keeps a class in a package that merely shares the prefix intact. With
        // package "a.b", "a.b.Main" becomes "Main", while "a.bc.Main" keeps its full name.
        if (cxtName.startsWith(pkgName) && cxtName.length() > pkgName.length() && cxtName.charAt(pkgName.length()) == '.') {
            return cxtName.substring(pkgName.length() + 1);
        }
        return cxtName;
    }

    /**
     * The stored keys are these strings, not the method names. Renaming one leaves any existing
     * value behind under the old key.
     */
    public IntPrefField qrCodeOrder() {
        return intField("QR_Code", 0);
    }

    public IntPrefField dataMatrixOrder() {
        return intField("DATA_MATRIX", 0);
    }

    public IntPrefField aztecOrder() {
        return intField("AZTEC", 0);
    }

    public IntPrefField codabarOrder() {
        return intField("CODABAR", 0);
    }

    public IntPrefField code39Order() {
        return intField("Code_39", 0);
    }

    public IntPrefField code128Order() {
        return intField("Code_128", 0);
    }

    public IntPrefField ean8Order() {
        return intField("EAN_8", 0);
    }

    public IntPrefField ean13Order() {
        return intField("EAN_13", 0);
    }

    public IntPrefField upcAOrder() {
        return intField("UPC_A", 0);
    }

    public IntPrefField itfOrder() {
        return intField("ITF", 0);
    }

    public IntPrefField pdf417Order() {
        return intField("PDF_417", 0);
    }

}
