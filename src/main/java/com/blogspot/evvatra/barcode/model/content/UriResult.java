package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;

import com.google.zxing.client.result.URIParsedResult;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.List;

/**
 * Uri result.
 */
public class UriResult extends ParsedResult {

  private final String url;

  public UriResult(String url) {
    super(BarcodeType.QR_Code, ContentType.URL);
    if (url == null || url.toLowerCase().startsWith("http://")
        || url.toLowerCase().startsWith("https://")) {
      this.url = url;
    } else {
      this.url = "http://" + url;
    }
  }

  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return getContents();
  }

  @Override
  public String getContents() {
    // Repeats the constructor's prefix test. Since the constructor has already added the prefix, a
    // non-null url comes back unchanged.
    return url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")
        ? url : "http://" + url;
  }

  @Override
  protected void populateItems(Context context, List items) {
    // Shows getContents rather than the field, so the row matches the encoded text.
    items.add(new DisplayItem(getResultType().iconRes, getContents()));
  }

  public static UriResult parse(String text, URIParsedResult resultUri) {
    return new UriResult(resultUri.getURI());
  }
}
