/*
 * One display row: an optional drawable resource id (null for none) and its text.
 */
package com.blogspot.evvatra.barcode.model.content;

/**
 * Display item
 */
public class DisplayItem {

  public final Integer icon;
  public final CharSequence text;

  public DisplayItem(Integer icon, CharSequence text) {
    this.icon = icon;
    this.text = text;
  }
}
