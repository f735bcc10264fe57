package com.blogspot.evvatra.barcode.model.content;

import com.a.a.b.a.ac;
import com.a.a.b.a.aj;
import com.a.a.b.a.d;
import com.a.a.b.a.g;
import com.a.a.b.a.h;
import com.a.a.b.a.m;
import com.a.a.b.a.q;
import com.a.a.b.a.u;
import com.a.a.b.a.w;
import com.a.a.b.a.z;
import com.blogspot.evvatra.barcode.model.BarcodeType;

/**
 * Result parser.
 */
public class ResultParser {

  /**
   * The first matching instanceof check wins, so the order matters. Anything not recognised
   * becomes PlainText. Only PlainText keeps the given format; the other types always use QR_Code.
   */
  public static ParsedResult parse(BarcodeType format, String text) {
    q result = u.d(new com.a.a.q(text, null, null, null));
    if (result instanceof d) {
      return ContactCard.parse(text, (d) result);
    } else if (result instanceof g) {
      return CalendarEvent.parse(text, (g) result);
    } else if (result instanceof aj) {
      return WifiConfig.parse(text, (aj) result);
    } else if (result instanceof m) {
      return GeoLocation.parse(text, (m) result);
    } else if (result instanceof w) {
      return SmsMessage.parse(text, (w) result);
    } else if (result instanceof z) {
      return Telephone.parse(text, (z) result);
    } else if (result instanceof ac) {
      return UriResult.parse(text, (ac) result);
    } else if (result instanceof h) {
      return EmailAddress.parse(text, (h) result);
    } else {
      return PlainText.parse(format, text);
    }
  }
}
