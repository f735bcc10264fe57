/*
 * Base for every decoded content type. It stores the barcode format and the content type and
 * requires each subclass to produce its encoded string through getContents. Display rows are built
 * lazily: getItems calls populateItems once and caches the list. toString returns getContents.
 */
package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;

import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed result base class.
 */
public abstract class ParsedResult {

  private final BarcodeType barcodeType;
  private final ContentType resultType;

  /**
   * Null until the first getItems call, then holds the cached rows.
   */
  private List items;

  public ParsedResult(BarcodeType barcodeType, ContentType resultType) {
    this.barcodeType = barcodeType;
    this.resultType = resultType;
  }

  public BarcodeType getBarcodeType() {
    return barcodeType;
  }

  public ContentType getResultType() {
    return resultType;
  }

  @Override
  public String toString() {
    return getContents();
  }

  public abstract String getContents();

  public List getItems(Context context) {
    // The rows are built only once, so the Context passed on the first call decides the text of
    // every later result.
    if (items == null) {
      this.items = new ArrayList();
      populateItems(context, this.items);
    }
    return items;
  }

  /**
   * Puts items for displaying
   *
   * @param context Context
   * @param items   List of items
   */
  protected abstract void populateItems(Context context, List items);
}
