/*
 * Image formats offered for export, each giving its label string resource through TitledItem.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.os.Build;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.ui.preference.TitledItem;

public enum ExportFormat implements TitledItem {
    JPEG(R.string.export_dialog__file_format_jpeg),
    PNG(R.string.export_dialog__file_format_png),
    WEBP(R.string.export_dialog__file_format_webp);

    private final int labelResId;

    ExportFormat(int labelResId) {
        this.labelResId = labelResId;
    }

    @Override
    public int getTextRes() {
        return labelResId;
    }

    public static ExportFormat[] supportedFormats() {

        // WebP is listed only from API 14 onward. PNG comes first, so an array index does not
        // match the enum ordinal.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ?
                new ExportFormat[]{ExportFormat.PNG, ExportFormat.JPEG, ExportFormat.WEBP} :
                new ExportFormat[]{ExportFormat.PNG, ExportFormat.JPEG};

    }
}
