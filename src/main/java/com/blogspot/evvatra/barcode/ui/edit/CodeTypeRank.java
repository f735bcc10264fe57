/*
 * Pairs a barcode type with its order value and sorts ranks by that value, highest first.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import com.blogspot.evvatra.barcode.model.BarcodeType;

class CodeTypeRank implements Comparable<CodeTypeRank> {
    @Override
    public int compareTo(CodeTypeRank another) {
        return compareByCount(another);
    }

    final BarcodeType codeType;

    final int count;

    CodeTypeRank(BarcodeType codeType, int count) {
        this.codeType = codeType;
        this.count = count;
    }

    // Higher counts sort first
    public int compareByCount(CodeTypeRank o) {
        // Example: this 5 and o 3 give -2, placing this first.
        return o.count - count;
    }
}
