/*
 * Holds one telephone number, written as a tel: URI and shown as a single formatted row. The
 * constructor strips whitespace, so "12 34" is stored as 1234 and written as tel:1234.
 */
package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import com.google.zxing.client.result.TelParsedResult;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.List;

/**
 * Telephone number.
 */
public class Telephone extends ParsedResult {

  private final String number;

  public Telephone(String number) {
    super(BarcodeType.QR_Code, ContentType.TEL);
    // \s removes spaces, tabs and line breaks. A null number stays null.
    this.number = number != null ? number.replaceAll("\\s", "") : number;
  }

  public String getNumber() {
    return number;
  }

  @Override
  public String getContents() {
    return "tel:" + number;
  }

  public static Telephone parse(String text, TelParsedResult resultTelephone) {
    return new Telephone(resultTelephone.getNumber());
  }

  @Override
  protected void populateItems(Context context, List items) {
    // The row uses the TEL content type's icon. The formatting is for display only.
    items.add(new DisplayItem(getResultType().iconRes,
        PhoneNumberUtils.formatNumber(number)));
  }
}
