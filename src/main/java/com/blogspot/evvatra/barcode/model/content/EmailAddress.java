/*
 * Holds one mail recipient with an optional subject and body, and rebuilds it as a mailto URI or
 * as display rows. parse keeps only the first "to" address from zxing's EmailAddressParsedResult.
 * getContents appends URL-encoded query parameters, and populateItems lists the address, subject
 * and body.
 */
package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;

import com.google.zxing.client.result.EmailAddressParsedResult;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Value object for email address.
 */
public class EmailAddress extends ParsedResult {

  private final String address;
  private final String subject;
  private final String body;

  public EmailAddress(String address, String subject, String body) {
    super(BarcodeType.QR_Code, ContentType.EMAIL);
    this.address = address;
    this.subject = subject;
    this.body = body;
  }

  public String getAddress() {
    return address;
  }

  public String getSubject() {
    return subject;
  }

  public String getBody() {
    return body;
  }

  @Override
  public String getContents() {
    StringBuilder builder = new StringBuilder();
    builder.append("mailto:").append(address);

    // The branches choose the separators so that the first parameter follows '?' and a second
    // follows '&'. When both are null, nothing is appended.
    if (subject != null && body != null) {
      // URLEncoder uses form encoding, so "Hi there" becomes Hi+there and '&' becomes %26, which
      // keeps the parameters apart.
      builder.append("?subject=").append(urlEncode(subject));
      builder.append("&body=").append(urlEncode(body));
    } else if (subject != null && body == null) {
      builder.append("?subject=").append(urlEncode(subject));
    } else if (subject == null && body != null) {
      builder.append("?body=").append(urlEncode(body));
    }
    return builder.toString();
  }

  @Override
  protected void populateItems(Context context, List items) {
    // The address row uses the icon of the EMAIL content type.
    items.add(new DisplayItem(getResultType().iconRes, address));
    if (subject != null) {
      items.add(new DisplayItem(R.drawable.ic_message_black_24dp, subject));
    }
    if (body != null) {
      // The body gets the message icon only when no subject row already shows it.
      items.add(new DisplayItem(subject == null ? R.drawable.ic_message_black_24dp : null, body));
    }
  }

  public static EmailAddress parse(String text, EmailAddressParsedResult resultEmail) {
    String[] addresses = resultEmail.getTos();
    // Only the first recipient is kept; a null or empty array gives a null address.
    String address = addresses == null || addresses.length == 0 ? null : addresses[0];
    String subject = resultEmail.getSubject();
    String body = resultEmail.getBody();

    return new EmailAddress(address, subject, body);
  }

  private static String urlEncode(String text) {
    try {
      return URLEncoder.encode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return text;
    }
  }
}
