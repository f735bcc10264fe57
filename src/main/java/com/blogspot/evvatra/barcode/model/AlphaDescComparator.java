/*
 * Orders CodeItems descending by their display text, which CodeList.sortCodes uses for
 * SortOrder.ALPHA_DESC.
 */
package com.blogspot.evvatra.barcode.model;

import java.text.Collator;
import java.util.Comparator;

class AlphaDescComparator implements Comparator {
    final CodeList codeList;
    final Collator collator;

    AlphaDescComparator(CodeList codeList, Collator collator1) {
        this.codeList = codeList;
        collator = collator1;
    }

    public int compare(Object o, Object o2) {
        return compareCodes((CodeItem) o, (CodeItem) o2);
    }

    public int compareCodes(CodeItem codeItem, CodeItem codeItem1) {
        // The arguments are swapped relative to AlphaComparator, which reverses the order. A null
        // string then sorts last instead of first, because compareStrings puts nulls first.
        return codeList.compareStrings(collator, codeItem1.getDisplayText(codeList.context).toString(),
                codeItem.getDisplayText(codeList.context).toString());
    }
}
