/*
 * Stored list order; CodeList.sortCodes maps each constant to exactly one comparator.
 */
package com.blogspot.evvatra.barcode.model;

public enum SortOrder {
    TIME,
    TIME_DESC,
    ALPHA,
    ALPHA_DESC,
    DESC,
    DESC_DESC
}
