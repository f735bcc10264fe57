/*
 * Holds a contact read from a scanned code and writes it back as either a MECARD string or a vCard
 * 3.0 block, chosen by cardType. parse flattens zxing's multi-valued fields (names, phones,
 * emails, addresses, URLs) into single comma-joined strings via joinValues. It also records which
 * format the scanned text began with. getContents then uses appendEscaped for MECARD or
 * appendMultiline for vCard, and populateItems builds the display rows.
 */
package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.google.zxing.client.result.AddressBookParsedResult;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.List;

/**
 * Value object for contact card.
 */
public class ContactCard extends ParsedResult {

  private final String name;
  private final String organization;
  private final String title;
  private final String phone;
  private final String email;
  private final String address;
  private final String url;
  private final String note;
  /**
   * "MECARD" selects MECARD output. Any other value, including null and "VCARD", selects vCard.
   */
  private final String cardType;

  public ContactCard(String name, String organization, String title, String phone,
                     String email, String address, String url, String note, String cardType) {
    super(BarcodeType.QR_Code, ContentType.VCARD);
    this.name = name;
    this.organization = organization;
    this.title = title;
    this.phone = phone;
    this.email = email;
    this.address = address;
    this.url = url;
    this.note = note;
    this.cardType = cardType;
  }

  public String getName() {
    return name;
  }

  public String getOrganization() {
    return organization;
  }

  public String getTitle() {
    return title;
  }

  public String getPhone() {
    return phone;
  }

  public String getEmail() {
    return email;
  }

  public String getAddress() {
    return address;
  }

  public String getUrl() {
    return url;
  }

  public String getNote() {
    return note;
  }

  public String getCardType() {
    return cardType;
  }

  @Override
  public String getContents() {
    StringBuilder builder = new StringBuilder();
    // The constant sits on the left, so a null cardType falls through to the vCard branch.
    if ("MECARD".equals(cardType)) {
      // Each field ends with ';', and one more ';' closes the record. For example, name Ann and
      // phone 123 give MECARD:N:Ann;TEL:123;; and the title is not part of this branch's output.
      builder.append("MECARD:");
      appendEscaped(builder, "N", name);
      appendEscaped(builder, "ORG", organization);
      appendEscaped(builder, "TEL", phone);
      appendEscaped(builder, "URL", url);
      appendEscaped(builder, "EMAIL", email);
      appendEscaped(builder, "ADR", address);
      appendEscaped(builder, "NOTE", note);
      builder.append(";");
    } else {
      // Each vCard line ends with a newline except END:VCARD.
      builder.append("BEGIN:VCARD\n");
      builder.append("VERSION:3.0\n");
      appendMultiline(builder, "N", name);
      appendMultiline(builder, "ORG", organization);
      appendMultiline(builder, "TITLE", title);
      appendMultiline(builder, "TEL", phone);
      appendMultiline(builder, "URL", url);
      appendMultiline(builder, "EMAIL", email);
      appendMultiline(builder, "ADR", address);
      appendMultiline(builder, "NOTE", note);
      builder.append("END:VCARD");
    }
    return builder.toString();
  }

  /**
   * Skips null and empty values. It escapes backslash first, then ';', ',' and ':'. For example,
   * a:b;c becomes a\:b\;c. Newlines are left as they are.
   */
  private void appendEscaped(StringBuilder builder, String key, String value) {
    if (!TextUtils.isEmpty(value)) {
      builder.append(key).append(":");
      builder.append(value.replace("\\", "\\\\")
          .replace(";", "\\;")
          .replace(",", "\\,")
          .replace(":", "\\:"));
      builder.append(";");
    }
  }

  /**
   * Works like appendEscaped but escapes newlines as the two characters \n and leaves ':' alone.
   * The commas that joinValues put between several values come out escaped, so 1,2 is written as
   * 1\,2.
   */
  private void appendMultiline(StringBuilder builder, String key, String value) {
    if (!TextUtils.isEmpty(value)) {
      builder.append(key).append(":");
      builder.append(value.replace("\\", "\\\\")
          .replace(";", "\\;")
          .replace(",", "\\,")
          .replace("\n", "\\n"));
      builder.append("\n");
    }
  }

  @Override
  protected void populateItems(Context context, List items) {
    // Added even when name is null, so the person icon row always comes first.
    items.add(new DisplayItem(R.drawable.ic_person_black_24dp, name));
    if (title != null) {
      // Title and organization rows have no icon, so they read as continuations of the name row.
      items.add(new DisplayItem(null, title));
    }
    if (organization != null) {
      items.add(new DisplayItem(null, organization));
    }
    if (phone != null) {
      items.add(new DisplayItem(R.drawable.ic_phone_black_24dp,
          PhoneNumberUtils.formatNumber(phone)));
    }
    if (url != null) {
      items.add(new DisplayItem(R.drawable.ic_earth_black_24dp, url));
    }
    if (email != null) {
      items.add(new DisplayItem(R.drawable.ic_email_black_24dp, email));
    }
    if (address != null) {
      items.add(new DisplayItem(R.drawable.ic_place_black_24dp, address));
    }
    if (note != null) {
      items.add(new DisplayItem(R.drawable.ic_message_black_24dp, note));
    }
  }

  /**
   * Returns null for a null or empty array. Otherwise it joins the elements with ',', so {"a","b"}
   * gives "a,b" and a one-element array gives that element alone.
   */
  private static String joinValues(String[] values) {
    String result = null;
    if (values != null && values.length > 0) {
      StringBuilder builder = new StringBuilder();
      for (String value : values) {
        // Puts a comma before every element except the first.
        if (builder.length() > 0) {
          builder.append(',');
        }
        builder.append(value);
      }
      result = builder.toString();
    }
    return result;
  }

  public static ContactCard parse(String text, AddressBookParsedResult contact) {
    String name = joinValues(contact.getNames());
    String organization = contact.getOrg();
    String title = contact.getTitle();
    String phone = joinValues(contact.getPhoneNumbers());
    String email = joinValues(contact.getEmails());
    String addressBlock = joinValues(contact.getAddresses());
    String urls = joinValues(contact.getURLs());
    String note = contact.getNote();
    // Upper-casing makes the prefix test case-insensitive, so text starting with mecard: keeps
    // MECARD. Everything else, including BEGIN:VCARD, becomes VCARD. The text must not be null.
    String cardType = text.toUpperCase().startsWith("MECARD") ? "MECARD" : "VCARD";

    return new ContactCard(name, organization, title, phone, email,
        addressBlock, urls, note, cardType);
  }
}
