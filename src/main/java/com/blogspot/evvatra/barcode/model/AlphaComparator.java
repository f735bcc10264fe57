/*
 * Orders CodeItems ascending by the text each shows for the list's context. Null handling and
 * locale-aware comparison are delegated to CodeList.compareStrings, and CodeList.sortCodes uses
 * this comparator for SortOrder.ALPHA.
 */
package com.blogspot.evvatra.barcode.model;

import java.text.Collator;
import java.util.Comparator;

class AlphaComparator implements Comparator {
    final CodeList codeList;
    final Collator collator;

    AlphaComparator(CodeList codeList, Collator collator1) {
        this.codeList = codeList;
        collator = collator1;
    }

    public int compare(Object o, Object o2) {
        return compareCodes((CodeItem) o, (CodeItem) o2);
    }

    public int compareCodes(CodeItem codeItem, CodeItem codeItem1) {
        // Both items are rendered with the same codeList.context, so that field must be set before
        // any sort using this comparator runs.
        return codeList.compareStrings(collator, codeItem.getDisplayText(codeList.context).toString(),
                codeItem1.getDisplayText(codeList.context).toString());
    }
}
