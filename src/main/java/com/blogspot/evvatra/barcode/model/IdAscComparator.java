/*
 * Orders CodeItems by ascending id; CodeList uses it for SortOrder.TIME and in its default branch.
 */
package com.blogspot.evvatra.barcode.model;

import java.util.Comparator;

class IdAscComparator implements Comparator {
    final CodeList codeList;

    IdAscComparator(CodeList codeList1) {
        codeList = codeList1;
    }

    public int compare(Object o, Object o2) {
        return compareCodes((CodeItem) o, (CodeItem) o2);
    }

    public int compareCodes(CodeItem codeItem, CodeItem codeItem1) {
        // The long difference is cast to int. For example, ids 5 and 9 give -4, so id 5 sorts
        // first.
        return (int) (codeItem.getId() - codeItem1.getId());
    }
}
