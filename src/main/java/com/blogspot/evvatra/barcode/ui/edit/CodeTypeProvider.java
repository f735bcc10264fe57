/*
 * Orders barcode types by how recently each was used. recordUse bumps a running counter and stores
 * it as the type's order value through counters. sortedCodeTypes reads every type's stored value,
 * sorts highest first and resets the counter to the highest stored value, so the next use outranks
 * all others. counters must be set before either method is called, which CodeTypeRankerSingleton
 * does.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import com.blogspot.evvatra.barcode.model.BarcodeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CodeTypeProvider {
    /**
     * Left null here; CodeTypeRankerSingleton assigns it in initCounters.
     */
    CodeTypeOrderPreferences counters;
    /**
     * Starts at 0 on each new instance; sortedCodeTypes realigns it with the stored values.
     */
    private Integer counter = 0;

    public void recordUse(BarcodeType codeType) {
        counter++;

        // A type with no case below stores nothing, though the counter has still been bumped.
        switch (codeType) {
            case QR_Code:
                counters.qrCodeOrder().put(counter);
                break;
            case DATA_MATRIX:
                counters.dataMatrixOrder().put(counter);
                break;
            case AZTEC:
                counters.aztecOrder().put(counter);
                break;
            case CODABAR:
                counters.codabarOrder().put(counter);
                break;
            case Code_39:
                counters.code39Order().put(counter);
                break;
            case Code_128:
                counters.code128Order().put(counter);
                break;
            case EAN_8:
                counters.ean8Order().put(counter);
                break;
            case EAN_13:
                counters.ean13Order().put(counter);
                break;
            case UPC_A:
                counters.upcAOrder().put(counter);
                break;
            case ITF:
                counters.itfOrder().put(counter);
                break;
            case PDF_417:
                counters.pdf417Order().put(counter);
                break;
        }
    }

    public BarcodeType[] sortedCodeTypes() {
        List<CodeTypeRank> items = new ArrayList<>();

        for (BarcodeType codeType : BarcodeType.values()) {
            items.add(rankOf(codeType));
        }

        // Sorts by descending count; Collections.sort is stable, so equal counts keep the order of
        // BarcodeType.values().
        Collections.sort(items);

        BarcodeType[] array = new BarcodeType[items.size()];

        for (int i = 0; i < items.size(); i++) {
            array[i] = items.get(i).codeType;
        }

        // Example: stored values AZTEC 5, QR_Code 3 and the rest 0 give AZTEC, QR_Code, then the
        // others, and counter becomes 5; recordUse(QR_Code) then stores 6, putting QR_Code first
        // next time.
        counter = items.get(0).count;
        return array;
    }

    private CodeTypeRank rankOf(BarcodeType codeType) {
        CodeTypeRank rank;

        switch (codeType) {
            case QR_Code:
                rank = new CodeTypeRank(codeType, counters.qrCodeOrder().get());
                break;
            case DATA_MATRIX:
                rank = new CodeTypeRank(codeType, counters.dataMatrixOrder().get());
                break;
            case AZTEC:
                rank = new CodeTypeRank(codeType, counters.aztecOrder().get());
                break;
            case CODABAR:
                rank = new CodeTypeRank(codeType, counters.codabarOrder().get());
                break;
            case Code_39:
                rank = new CodeTypeRank(codeType, counters.code39Order().get());
                break;
            case Code_128:
                rank = new CodeTypeRank(codeType, counters.code128Order().get());
                break;
            case EAN_8:
                rank = new CodeTypeRank(codeType, counters.ean8Order().get());
                break;
            case EAN_13:
                rank = new CodeTypeRank(codeType, counters.ean13Order().get());
                break;
            case UPC_A:
                rank = new CodeTypeRank(codeType, counters.upcAOrder().get());
                break;
            case ITF:
                rank = new CodeTypeRank(codeType, counters.itfOrder().get());
                break;
            case PDF_417:
                rank = new CodeTypeRank(codeType, counters.pdf417Order().get());
                break;
            // Types not listed above rank with a count of 0.
            default:
                rank = new CodeTypeRank(codeType, 0);
                break;

        }
        return rank;
    }

}
