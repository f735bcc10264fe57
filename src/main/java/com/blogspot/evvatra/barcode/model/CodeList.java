/*
 * Holds the saved codes in memory as CodeItems, loaded from the database on construction and kept
 * sorted by the order stored in preferences. Adding, updating and each sort toggle re-sort the
 * whole list, and add and update then return the item's new position by scanning for its id.
 * Sorting and the preference reads both need the context field, which the constructor leaves
 * unset. SharedCodeList assigns it before its first sort. Tag counts are computed on demand from
 * each item's tag set.
 */
package com.blogspot.evvatra.barcode.model;

import android.content.Context;

import com.blogspot.evvatra.barcode.CodeDatabaseHelper;
import com.blogspot.evvatra.barcode.ui.preference.EnumPreference;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CodeList {

    private final EnumPreference sortOrderPref = new EnumPreference("sortOrder", SortOrder.class, SortOrder.TIME);
    private List codes;
    /**
     * Package-private and still null after construction. sortCodes, the toggles and the
     * display-text comparators all read it, so it must be assigned before any of them runs.
     */
    Context context;

    public CodeList(Context context) {
        CodeDatabaseHelper.repairDatabase(context);
        // SharedCodeList sorts the loaded list once its context is set.
        codes = new ArrayList();
        for (Code code : Code.listAll(Code.class))
            codes.add(CodeItem.wrap(code));
    }

    public List getCodes() {
        // Returns a new list, so callers can change or hold it without affecting the internal
        // order or later re-sorts. The CodeItem objects themselves are shared, not copied.
        return new ArrayList(codes);
    }

    /**
     * Linear scan comparing ids with equals. An id that is not in the list throws
     * IllegalArgumentException, so removeCode, getCode and updateCode all fail that way for
     * unknown ids.
     */
    public int indexOfId(Long id) {
        int index = 0;
        for (CodeItem codeItem : (List<CodeItem>) codes) {
            if (codeItem.getId().equals(id)) {
                return index;
            }
            index++;
        }
        throw new IllegalArgumentException("Unknown id: " + id);
    }

    public void removeCode(Long id) {
        int index = indexOfId(id);
        // The item is taken out of the list before it is deleted. Removing one element keeps the
        // remaining items in sorted order, so no re-sort follows.
        CodeItem code = (CodeItem) codes.remove(index);
        code.delete();
    }

    public CodeItem getCode(Long id) {
        int index = indexOfId(id);
        return (CodeItem) codes.get(index);
    }

    public int addCode(BarcodeType codeType, String contents, String desc, List tags) {
        CodeItem code = CodeItem.create(codeType, contents, desc, tags);
        codes.add(code);
        sortCodes();
        // The position is looked up after sorting, because the new item may have moved from the
        // end. For example, under ALPHA with B and C present, adding A returns 0.
        return indexOfId(code.getId());
    }

    public int updateCode(Long id, String contents, String desc, List tags) {
        CodeItem code = getCode(id);
        code.update(contents, desc, tags);
        // Changed contents or a changed description can move the item under the alphabetic or
        // description orders, so the list is re-sorted before its position is read.
        sortCodes();
        return indexOfId(id);
    }

    public void toggleAlphaSort() {
        // Choosing the same key twice flips direction: ALPHA becomes ALPHA_DESC, and any other
        // current order, including ALPHA_DESC, becomes ALPHA. The same pattern holds for the
        // description and time toggles.
        if (sortOrderPref.getValue(context) == SortOrder.ALPHA)
            sortOrderPref.setValue(context, SortOrder.ALPHA_DESC);
        else
            sortOrderPref.setValue(context, SortOrder.ALPHA);
        sortCodes();
    }

    public void toggleDescSort() {
        if (sortOrderPref.getValue(context) == SortOrder.DESC)
            sortOrderPref.setValue(context, SortOrder.DESC_DESC);
        else
            sortOrderPref.setValue(context, SortOrder.DESC);
        sortCodes();
    }

    public void toggleTimeSort() {
        if (sortOrderPref.getValue(context) == SortOrder.TIME)
            sortOrderPref.setValue(context, SortOrder.TIME_DESC);
        else
            sortOrderPref.setValue(context, SortOrder.TIME);
        sortCodes();
    }

    public Map getTagCounts() {
        // The Collator-backed TreeMap keeps tags in locale-aware order. Because each item's tags
        // form a Set, a tag is counted once per code: codes tagged {a, b} and {b} give a=1 and
        // b=2.
        Map tagCounts = new TreeMap<>(Collator.getInstance());
        for (Object codeObj : codes) {
            CodeItem code = (CodeItem) codeObj;
            Set tags = code.getTags();
            for (Object tagObj : tags) {
                String tag = (String) tagObj;
                Integer tagCount = (Integer) tagCounts.get(tag);
                if (tagCount == null)
                    tagCount = 0;
                tagCounts.put(tag, tagCount + 1);
            }
        }
        return tagCounts;
    }

    void sortCodes() {
        // Reads the stored order on every call, so a value just written by a toggle takes effect
        // in the same call.
        SortOrder sortOrder = (SortOrder) sortOrderPref.getValue(context);
        switch (sortOrder) {
            case TIME:
                Collections.sort(codes, new IdAscComparator(this));
                break;
            case TIME_DESC:
                Collections.sort(codes, new IdDescComparator(this));
                break;
            case DESC:
                Collections.sort(codes, new DescComparator(this, Collator.getInstance()));
                break;
            case DESC_DESC:
                Collections.sort(codes, new DescDescComparator(this, Collator.getInstance()));
                break;
            case ALPHA:
                Collections.sort(codes, new AlphaComparator(this, Collator.getInstance()));
                break;
            case ALPHA_DESC:
                Collections.sort(codes, new AlphaDescComparator(this, Collator.getInstance()));
                break;
            default:
                Collections.sort(codes, new IdAscComparator(this));
        }
    }

    /**
     * Nulls sort before any non-null string and two nulls compare as 0; otherwise the Collator
     * decides. The descending comparators swap their arguments, so nulls end up last there.
     */
    final int compareStrings(final Collator c1, final String s1, final String s2) {
        if (s1 == null)
            return s2 == null ? 0 : -1;
        else if (s2 == null)
            return 1;
        else
            return c1.compare(s1, s2);
    }


}
