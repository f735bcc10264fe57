package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;

/**
 * Per-barcode-type order values, kept in a private SharedPreferences file named after the context
 * class.
 */
public final class CodeTypeOrderPreferences extends b.a.a.b.d {
    public CodeTypeOrderPreferences(Context context) {
        // Example: package "x.y" and context class "x.y.ui.Main" give the file
        // "ui.Main_CodeTypeOrderPrefs".
        super(context.getSharedPreferences(getPrefsName(context) + "_CodeTypeOrderPrefs", Context.MODE_PRIVATE));
    }

    // Class name of the context, without the application package prefix when it has one
    private static String getPrefsName(Context context) {
        String pkgName = context.getPackageName();
        String cxtName = context.getClass().getName();
        // The '.' check stops a class such as "x.yz.Main" from being cut when the package is
        // "x.y".
        if (cxtName.startsWith(pkgName) && cxtName.length() > pkgName.length() && cxtName.charAt(pkgName.length()) == '.') {
            return cxtName.substring(pkgName.length() + 1);
        }
        return cxtName;
    }

    public b.a.a.b.b_2 getQrCodeOrder() {
        return a("QR_Code", 0);
    }

    public b.a.a.b.b_2 getDataMatrixOrder() {
        return a("DATA_MATRIX", 0);
    }

    public b.a.a.b.b_2 getAztecOrder() {
        return a("AZTEC", 0);
    }

    public b.a.a.b.b_2 getCodabarOrder() {
        return a("CODABAR", 0);
    }

    public b.a.a.b.b_2 getCode39Order() {
        return a("Code_39", 0);
    }

    public b.a.a.b.b_2 getCode128Order() {
        return a("Code_128", 0);
    }

    public b.a.a.b.b_2 getEan8Order() {
        return a("EAN_8", 0);
    }

    public b.a.a.b.b_2 getEan13Order() {
        return a("EAN_13", 0);
    }

    public b.a.a.b.b_2 getUpcAOrder() {
        return a("UPC_A", 0);
    }

    public b.a.a.b.b_2 getItfOrder() {
        return a("ITF", 0);
    }

    public b.a.a.b.b_2 getPdf417Order() {
        return a("PDF_417", 0);
    }

}
