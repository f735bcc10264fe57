/*
 * Holds an SMS target number and an optional message, rebuilt as an smsto: string or as display
 * rows. parse keeps only the first number from zxing's SMSParsedResult. The constructor strips all
 * whitespace from that number, and getContents joins number and message with ':'.
 */
package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import com.google.zxing.client.result.SMSParsedResult;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.List;

/**
 * SMS message.
 */
public class SmsMessage extends ParsedResult {

  private final String number;
  private final String message;

  public SmsMessage(String numbers, String message) {
    super(BarcodeType.QR_Code, ContentType.SMS);
    // \s matches spaces, tabs and line breaks, so "12 34 56" is stored as 123456. A null number
    // stays null.
    this.number = numbers != null ? numbers.replaceAll("\\s", "") : numbers;
    this.message = message;
  }

  public String getNumber() {
    return number;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String getContents() {
    // Number 123 with message hi gives smsto:123:hi. A null message gives smsto:123, while an
    // empty one still adds the ':'.
    return "smsto:" + number + (message == null ? "" : ":" + message);
  }

  public static SmsMessage parse(String text, SMSParsedResult resultSms) {
    String[] numbers = resultSms.getNumbers();
    // Only the first number is kept; a null or empty array gives null.
    String number = numbers == null || numbers.length == 0 ? null : numbers[0];

    return new SmsMessage(number, resultSms.getBody());
  }

  @Override
  protected void populateItems(Context context, List items) {
    items.add(new DisplayItem(R.drawable.ic_phone_black_24dp,
        PhoneNumberUtils.formatNumber(number)));
    if (message != null) {
      items.add(new DisplayItem(R.drawable.ic_textsms_black_24dp, message));
    }
  }
}
