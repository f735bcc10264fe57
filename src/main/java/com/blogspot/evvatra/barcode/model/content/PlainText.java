/*
 * Wraps scanned text that matched no structured format. Its contents are the text unchanged, and
 * it shows one row with the barcode format's icon.
 */
package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;

import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.List;

/**
 * Plain text.
 */
public class PlainText extends ParsedResult {

  private final String text;

  public PlainText(BarcodeType format, String text) {
    // Unlike the other types, it keeps the caller's barcode format instead of fixing QR_Code.
    super(format, ContentType.TEXT);
    this.text = text;
  }

  public String getText() {
    return text;
  }

  @Override
  public String getContents() {
    return text;
  }

  public static PlainText parse(BarcodeType format, String text) {
    return new PlainText(format, text);
  }

  @Override
  protected void populateItems(Context context, List items) {
    items.add(new DisplayItem(getBarcodeType().iconRes, text));
  }
}
