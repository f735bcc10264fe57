/*
 * Orders CodeItems ascending by their description through CodeList.compareStrings; used for
 * SortOrder.DESC.
 */
package com.blogspot.evvatra.barcode.model;

import java.text.Collator;
import java.util.Comparator;

class DescComparator implements Comparator {
    final CodeList codeList;
    final Collator collator;

    DescComparator(CodeList codeList, Collator collator1) {
        this.codeList = codeList;
        collator = collator1;
    }

    public int compare(Object o, Object o2) {
        return compareCodes((CodeItem) o, (CodeItem) o2);
    }

    public int compareCodes(CodeItem codeItem, CodeItem codeItem1) {
        // Compares the raw description strings, so items whose description is null sort before all
        // others.
        return codeList.compareStrings(collator, codeItem.getDesc(), codeItem1.getDesc());
    }
}
