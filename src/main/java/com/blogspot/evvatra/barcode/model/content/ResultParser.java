/*
 * Turns raw scanned text into one of the ParsedResult subclasses. The text is wrapped in a zxing
 * Result with null raw bytes, points and format, and zxing's ResultParser.parseResult classifies
 * it. The typed zxing result is then handed to the matching subclass's parse method, and any
 * result type not tested below becomes PlainText.
 */
package com.blogspot.evvatra.barcode.model.content;

import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.blogspot.evvatra.barcode.model.BarcodeType;

/**
 * Result parser.
 */
public class ResultParser {

  public static ParsedResult parse(BarcodeType format, String text) {
    // Only the text goes to zxing. The format argument is used only for the PlainText fallback,
    // since the other types record QR_Code.
    com.google.zxing.client.result.ParsedResult result = com.google.zxing.client.result.ResultParser.parseResult(new com.google.zxing.Result(text, null, null, null));
    // Each branch tests one zxing result class and casts to it before delegating; the original
    // text is passed along too.
    if (result instanceof AddressBookParsedResult) {
      return ContactCard.parse(text, (AddressBookParsedResult) result);
    } else if (result instanceof CalendarParsedResult) {
      return CalendarEvent.parse(text, (CalendarParsedResult) result);
    } else if (result instanceof WifiParsedResult) {
      return WifiConfig.parse(text, (WifiParsedResult) result);
    } else if (result instanceof GeoParsedResult) {
      return GeoLocation.parse(text, (GeoParsedResult) result);
    } else if (result instanceof SMSParsedResult) {
      return SmsMessage.parse(text, (SMSParsedResult) result);
    } else if (result instanceof TelParsedResult) {
      return Telephone.parse(text, (TelParsedResult) result);
    } else if (result instanceof URIParsedResult) {
      return UriResult.parse(text, (URIParsedResult) result);
    } else if (result instanceof EmailAddressParsedResult) {
      return EmailAddress.parse(text, (EmailAddressParsedResult) result);
    } else {
      return PlainText.parse(format, text);
    }
  }
}
