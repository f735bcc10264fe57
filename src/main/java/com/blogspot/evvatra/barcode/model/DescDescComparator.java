/*
 * Orders CodeItems descending by their description; CodeList.sortCodes uses it for
 * SortOrder.DESC_DESC.
 */
package com.blogspot.evvatra.barcode.model;

import java.text.Collator;
import java.util.Comparator;

class DescDescComparator implements Comparator {
    final CodeList codeList;
    final Collator collator;

    DescDescComparator(CodeList codeList, Collator collator1) {
        this.codeList = codeList;
        collator = collator1;
    }

    public int compare(Object o, Object o2) {
        return compareCodes((CodeItem) o, (CodeItem) o2);
    }

    public int compareCodes(CodeItem codeItem, CodeItem codeItem1) {
        // The arguments are swapped relative to DescComparator, which reverses the order and puts
        // items with a null description last.
        return codeList.compareStrings(collator, codeItem1.getDesc(), codeItem.getDesc());
    }
}
