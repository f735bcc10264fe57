package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;

import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.Code;
import com.blogspot.evvatra.barcode.model.CodeItem;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.ui.converter.ValueConverter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Stored text parsed into content types and display rows, written back by getContents.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

  private final Context context = RuntimeEnvironment.getApplication();

  /** Rows as the pages show them: icon name (or "-" for a continuation row) and text. */
  private String rows(ParsedResult result) {
    StringBuilder sb = new StringBuilder();
    for (Object o : result.getItems(context)) {
      DisplayItem item = (DisplayItem) o;
      String icon = item.icon == null ? "-" : context.getResources().getResourceEntryName(item.icon)
          .replace("ic_", "").replace("_black_24dp", "");
      sb.append(sb.length() > 0 ? "\n" : "").append(icon).append(' ').append(item.text);
    }
    return sb.toString().replace('\u202f', ' ');
  }

  private void assertStored(BarcodeType type, String text, ContentType contentType, String rows) {
    CodeItem item = CodeItem.wrap(new Code(type, text, null, null));
    assertEquals(contentType, item.getContent().getResultType());
    assertEquals(rows, rows(item.getContent()));
    // The list shows the same rows' texts, one a line.
    assertEquals(rows.replaceAll("(?m)^\\S+ ", ""), item.getDisplayText(context).toString().replace('\u202f', ' '));
  }

  /** Parses text, writes it back and parses that again: same type, same text; returns the second. */
  @SuppressWarnings("unchecked")
  private static <T extends ParsedResult> T roundTrip(Class<T> type, String text) {
    ParsedResult first = ResultParser.parse(BarcodeType.QR_Code, text);
    assertEquals(type, first.getClass());
    ParsedResult again = ResultParser.parse(BarcodeType.QR_Code, first.getContents());
    assertEquals(type, again.getClass());
    assertEquals(first.getContents(), again.getContents());
    return (T) again;
  }

  @Test
  public void storedTextsParseIntoTheirTypeAndRows() {
    assertStored(BarcodeType.QR_Code, "BEGIN:VCARD\nN:Doe;John\nTITLE:Boss\nORG:Acme\nTEL:+15551234\nEND:VCARD",
        ContentType.VCARD, "person John Doe\n- Boss\n- Acme\nphone +1-555-1234");
    assertStored(BarcodeType.QR_Code, "MECARD:N:Doe,John;ORG:Acme;EMAIL:j@d.com;;",
        ContentType.VCARD, "person John Doe\n- Acme\nemail j@d.com");
    assertStored(BarcodeType.QR_Code, "BEGIN:VEVENT\nSUMMARY:Meet\nDTSTART:20240315T143000\nDTEND:20240315T153000\n"
        + "GEO:48.85;2.35\nEND:VEVENT", ContentType.EVENT,
        "event_note Meet\nevent Mar 15, 2024, 2:30 PM\n- Mar 15, 2024, 3:30 PM\nplace 48.85 2.35");
    assertStored(BarcodeType.QR_Code, "WIFI:T:WEP;S:Home;P:secret;;", ContentType.WIFI, "wifi Home\nlock WEP\n- secret");
    assertStored(BarcodeType.QR_Code, "geo:48.85,2.35,35?q=Eiffel+Tower", ContentType.GEO,
        "place 48.85 2.35\nmap_marker_radius 35\nsearch Eiffel Tower");
    assertStored(BarcodeType.QR_Code, "smsto:+15551234:hi", ContentType.SMS, "phone +1-555-1234\ntextsms hi");
    assertStored(BarcodeType.QR_Code, "tel:+15551234", ContentType.TEL, "phone +1-555-1234");
    assertStored(BarcodeType.QR_Code, "www.example.com", ContentType.URL, "earth http://www.example.com");
    assertStored(BarcodeType.QR_Code, "mailto:a@b.com?subject=Hi&body=Text", ContentType.EMAIL,
        "email a@b.com\nmessage Hi\n- Text");
    // Plain text keeps the code's own type and icon.
    assertStored(BarcodeType.EAN_13, "5901234123457", ContentType.TEXT, "barcode 5901234123457");
  }

  @Test
  public void contactRoundTripsAsVCardAndMecard() {
    ContactCard card = roundTrip(ContactCard.class, "BEGIN:VCARD\nN:Doe;John\nORG:Acme\\, Inc.\nTITLE:Boss\n"
        + "TEL:+1 555 1234\nEMAIL:j@d.com\nADR:;;1 Main St;Town\nURL:http://d.com\nNOTE:a\\; b\\nc\nEND:VCARD");
    assertEquals("VCARD", card.getCardType());
    assertEquals("John Doe|Acme, Inc.|Boss|+1 555 1234|j@d.com|1 Main St\nTown|http://d.com|a; b\nc",
        card.getName() + "|" + card.getOrganization() + "|" + card.getTitle() + "|" + card.getPhone() + "|"
            + card.getEmail() + "|" + card.getAddress() + "|" + card.getUrl() + "|" + card.getNote());
    card = roundTrip(ContactCard.class, "MECARD:N:Ann;TEL:123;URL:http://a.b;NOTE:x\\:y\\;z;;");
    assertEquals("MECARD:N:Ann;TEL:123;URL:http\\://a.b;NOTE:x\\:y\\;z;;", card.getContents());
    assertEquals("Ann|123|http://a.b|x:y;z|null", card.getName() + "|" + card.getPhone() + "|" + card.getUrl()
        + "|" + card.getNote() + "|" + card.getTitle());
  }

  @Test
  public void eventRoundTripsWithJodaTimesFromZxing() {
    CalendarEvent event = roundTrip(CalendarEvent.class, "BEGIN:VEVENT\nSUMMARY:Meet\nDTSTART:20240315T143000\n"
        + "DTEND:20240315T153000\nLOCATION:Room 1\nGEO:48.85;2.35\nORGANIZER:MAILTO:a@b.com\nDESCRIPTION:a\\, b\nEND:VEVENT");
    assertEquals(new LocalDateTime(2024, 3, 15, 14, 30), event.getStart());
    assertEquals(new LocalDateTime(2024, 3, 15, 15, 30), event.getEnd());
    assertEquals("Meet|Room 1|48.85|2.35|a@b.com|a, b", event.getSummary() + "|" + event.getLocation() + "|"
        + event.getLatitude() + "|" + event.getLongitude() + "|" + event.getOrganizer() + "|" + event.getDescription());
    assertTrue(event.getContents().contains("\nORGANIZER:MAILTO:a@b.com\n"));
    // The location row holds the place icon, so the coordinates row continues it.
    assertTrue(rows(event).contains("place Room 1\n- 48.85 2.35\nperson a@b.com\nmessage a, b"));
    // A date alone is midnight and shows as the date; no end, no end row.
    event = roundTrip(CalendarEvent.class, "BEGIN:VEVENT\nSUMMARY:Day\nDTSTART:20240315\nEND:VEVENT");
    assertEquals(new LocalDateTime(2024, 3, 15, 0, 0), event.getStart());
    assertNull(event.getEnd());
    assertEquals("event_note Day\nevent Mar 15, 2024", rows(event));
    // UTC times come in the local zone; a duration gives the end.
    event = roundTrip(CalendarEvent.class, "BEGIN:VEVENT\nSUMMARY:Call\nDTSTART:20240315T143000Z\nDURATION:PT1H30M\nEND:VEVENT");
    LocalDateTime start = new DateTime(2024, 3, 15, 14, 30, DateTimeZone.UTC).withZone(DateTimeZone.getDefault()).toLocalDateTime();
    assertEquals(start, event.getStart());
    assertEquals(start.plusMinutes(90), event.getEnd());
  }

  @Test
  public void wifiRoundTripsWithEscapesHiddenAndOpenNetworks() {
    WifiConfig wifi = roundTrip(WifiConfig.class, "WIFI:S:My\\;Net;P:p\\:w;T:WPA;H:true;;");
    assertEquals("WIFI:S:My\\;Net;P:p\\:w;T:WPA;H:true;;", wifi.getContents());
    assertEquals("wifi My;Net\n- Hidden network\nlock WPA/WPA2\n- p:w", rows(wifi));
    // An open network writes no type and shows no password.
    wifi = roundTrip(WifiConfig.class, "WIFI:S:Open;T:nopass;P:pw;;");
    assertEquals("WIFI:S:Open;P:pw;;", wifi.getContents());
    assertFalse(wifi.isHidden());
    assertEquals("wifi Open", rows(wifi));
  }

  @Test
  public void geoRoundTripsWithoutZeroAltitudeAndWithDecodedQuery() {
    GeoLocation geo = roundTrip(GeoLocation.class, "geo:-33.5,151.25,0?q=a%26b+c");
    assertEquals("geo:-33.5,151.25?q=a%26b+c", geo.getContents());
    assertEquals(-33.5, geo.getLatitude(), 0);
    assertEquals(151.25, geo.getLongitude(), 0);
    assertNull(geo.getAltitude());
    assertEquals("a&b c", geo.getQuery());
  }

  @Test
  public void smsPhoneEmailAndUrlRoundTrip() {
    SmsMessage sms = roundTrip(SmsMessage.class, "smsto:+1 555 1234:Hi: there");
    assertEquals("smsto:+15551234:Hi: there", sms.getContents());
    assertEquals("Hi: there", sms.getMessage());
    assertEquals("tel:+15551234", roundTrip(Telephone.class, "TEL:+1 555 1234").getContents());
    EmailAddress mail = roundTrip(EmailAddress.class, "mailto:a@b.com?body=x%26y");
    assertEquals("mailto:a@b.com?body=x%26y", mail.getContents());
    assertEquals("a@b.com|null|x&y", mail.getAddress() + "|" + mail.getSubject() + "|" + mail.getBody());
    assertEquals("mailto:a@b.com?subject=Hi+there", roundTrip(EmailAddress.class, "MATMSG:TO:a@b.com;SUB:Hi there;;").getContents());
    assertEquals("HTTPS://Example.com/A", roundTrip(UriResult.class, "HTTPS://Example.com/A").getUrl());
  }

  @Test
  public void valueConverterFormatsAndParsesFormValues() {
    LocalDate date = new LocalDate(2024, 3, 15);
    assertEquals("Mar 15, 2024", ValueConverter.formatDate(date));
    assertEquals(date, ValueConverter.parseDate("Mar 15, 2024"));
    assertEquals("2:30 PM", ValueConverter.formatTime(new LocalTime(14, 30)).replace('\u202f', ' '));
    assertEquals(new LocalTime(14, 30), ValueConverter.parseTime(ValueConverter.formatTime(new LocalTime(14, 30))));
    assertNull(ValueConverter.parseDate(""));
    assertNull(ValueConverter.parseTime(null));
    assertEquals("Mar 15, 2024", ValueConverter.formatPeriod(date.toLocalDateTime(LocalTime.MIDNIGHT)));
    assertNull(ValueConverter.formatPeriod(null));
    assertEquals("2|2.5|-33.75|1234567|1.0E20|null", ValueConverter.formatDouble(2.0) + "|" + ValueConverter.formatDouble(2.5)
        + "|" + ValueConverter.formatDouble(-33.75) + "|" + ValueConverter.formatDouble(1234567.0) + "|"
        + ValueConverter.formatDouble(1e20) + "|" + ValueConverter.formatDouble(null));
    assertEquals(2.5, ValueConverter.parseDouble("2,5"), 0);
    assertNull(ValueConverter.parseDouble(null));
    assertNull(ValueConverter.emptyToNull(""));
    try {
      ValueConverter.parseDouble("1,234.5");
      fail();
    } catch (NumberFormatException expected) {
    }
  }
}
