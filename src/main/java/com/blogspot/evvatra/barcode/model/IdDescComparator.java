/*
 * Orders CodeItems by descending id; CodeList uses it for SortOrder.TIME_DESC.
 */
package com.blogspot.evvatra.barcode.model;

import java.util.Comparator;

class IdDescComparator implements Comparator {
    final CodeList codeList;

    IdDescComparator(CodeList codeList1) {
        codeList = codeList1;
    }

    public int compare(Object o, Object o2) {
        return compareCodes((CodeItem) o, (CodeItem) o2);
    }

    public int compareCodes(CodeItem codeItem, CodeItem codeItem1) {
        // The subtraction is reversed relative to IdAscComparator: for ids 9 and 5 the result is 5
        // - 9 = -4, so 9 sorts first.
        return (int) (codeItem1.getId() - codeItem.getId());
    }
}
