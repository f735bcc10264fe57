/*
 * Wraps one BarcodeType as a list item and, when constructed, builds a renderer for that type's
 * sample content.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import com.blogspot.evvatra.barcode.model.BarcodeRenderer;
import com.blogspot.evvatra.barcode.model.BarcodeType;

class CodeTypeItem {
    final BarcodeType codeType;

    private final BarcodeRenderer renderer;

    public CodeTypeItem(BarcodeType codeType) {
        this.codeType = codeType;
        this.renderer = BarcodeRenderer.create(codeType, codeType.getSample());
    }
}
