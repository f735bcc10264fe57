package com.blogspot.evvatra.barcode.model;

import android.text.InputType;

import com.google.zxing.BarcodeFormat;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.ui.preference.TitledItem;

import java.util.regex.Pattern;

public enum BarcodeType implements TitledItem {
    QR_Code(R.drawable.ic_qrcode_black_24dp, BarcodeFormat.QR_CODE, R.string.code_QRCODE__label, R.string.code_QRCODE__desc, false, "(?s)^.{0,1024}$", InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE, 1024, "A"),
    DATA_MATRIX(R.drawable.ic_datamatrix_black_24dp, BarcodeFormat.DATA_MATRIX, R.string.code_DATAMATRIX__label, R.string.code_DATAMATRIX__desc, false, "(?s)^[\u0000-\u00FF]{0,1024}$", InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE, 1024, "A"),
    AZTEC(R.drawable.ic_aztec_black_24dp, BarcodeFormat.AZTEC, R.string.code_AZTEC__label, R.string.code_AZTEC__desc, false, "(?s)^.{0,1024}$", InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE, 1024, "A"),
    CODABAR(R.drawable.ic_barcode_black_24dp, BarcodeFormat.CODABAR, R.string.code_CODABAR__label, R.string.code_CODABAR__desc, true, "^[ABCD]?[0123456789\\-\\$\\:\\/\\.\\+]{0,1022}[ABCD]?$", InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE, 1024, "A123B"),
    Code_39(R.drawable.ic_barcode_black_24dp, BarcodeFormat.CODE_39, R.string.code_CODE39__label, R.string.code_CODE39__desc, true, "^[A-Z\\d\\-\\. \\$\\/\\+\\%\\*]{1,43}$", InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE, 43, "1"),
    Code_128(R.drawable.ic_barcode_black_24dp, BarcodeFormat.CODE_128, R.string.code_CODE128__label, R.string.code_CODE128__desc, true, "^[\\x20-\\x7E\\xF1\\xF2\\xF3\\xF4]{1,80}$", InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE, 80, "1"),
    EAN_8(R.drawable.ic_barcode_black_24dp, BarcodeFormat.EAN_8, R.string.code_EAN8__label, R.string.code_EAN8__desc, true, "^\\d{8}$", InputType.TYPE_CLASS_NUMBER, 8, "12345678"),
    EAN_13(R.drawable.ic_barcode_black_24dp, BarcodeFormat.EAN_13, R.string.code_EAN13__label, R.string.code_EAN13__desc, true, "^\\d{13}$", InputType.TYPE_CLASS_NUMBER, 13, "0123456789012"),
    UPC_A(R.drawable.ic_barcode_black_24dp, BarcodeFormat.UPC_A, R.string.code_UPCA__label, R.string.code_UPCA__desc, true, "^\\d{11,12}$", InputType.TYPE_CLASS_NUMBER, 12, "012345678912"),
    ITF(R.drawable.ic_barcode_black_24dp, BarcodeFormat.ITF, R.string.code_ITF__label, R.string.code_ITF__desc, true, "^([\\d]{2}){1,40}$", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 80, "12"),
    PDF_417(R.drawable.ic_pdf417_black_24dp, BarcodeFormat.PDF_417, R.string.code_PDF417__label, R.string.code_PDF417__desc, false, "^[\u0000-\u007F]{0,1024}$", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 1024, "A");

    private final BarcodeFormat barcodeFormat;
    private final Pattern pattern;
    public final int iconRes;
    private final int labelRes;
    private final int inputType;
    private final int maxLength;
    private final boolean onedim;
    private final String sample;
    private final int descRes;

    BarcodeType(int iconRes, BarcodeFormat barcodeFormat, int labelRes, int descRes, boolean onedim, String pattern, final int inputType, final int maxLength, String sample) {
        this.iconRes = iconRes;
        this.barcodeFormat = barcodeFormat;
        this.labelRes = labelRes;
        this.descRes = descRes;
        this.onedim = onedim;
        this.pattern = Pattern.compile(pattern);
        this.inputType = inputType;
        this.maxLength = maxLength;
        this.sample = sample;
    }

    public boolean matches(final String contents) {
        return contents != null && pattern.matcher(contents).matches();
    }

    public BarcodeFormat getFormat() {
        return barcodeFormat;
    }

    public static BarcodeType fromFormat(final BarcodeFormat barcodeFormat) {
        for (BarcodeType value : BarcodeType.values()) {
            if (barcodeFormat == value.getFormat()) {
                return value;
            }
        }
        return null;
    }

    public static BarcodeType fromName(String name) {
        for (BarcodeType value : BarcodeType.values()) {
            if (value.getFormat().toString().equalsIgnoreCase(name))
                return value;
        }
        return null;
    }

    public boolean isEditable() {
        return !onedim && this != PDF_417;
    }

    @Override
    public int getTextRes() {
        return labelRes;
    }

    public int getInputType() {
        return inputType;
    }

    public int getDescRes() {
        return descRes;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getSample() {
        return sample;
    }
}
