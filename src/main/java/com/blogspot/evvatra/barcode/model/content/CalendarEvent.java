/*
 * Holds one calendar event read from a scanned code and turns it back into an iCalendar VEVENT
 * block or into display rows. The static parse copies fields from a zxing CalendarParsedResult,
 * converting java.util.Date values to Joda LocalDateTime and NaN coordinates to null. getContents
 * writes the block one line at a time through appendField. populateItems, reached through the base
 * class getItems, builds the icon-and-text rows. Every instance field is final, and any of them
 * may be null.
 */
package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;
import android.text.TextUtils;

import org.joda.time.LocalDateTime;

import com.google.zxing.client.result.CalendarParsedResult;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.ui.converter.ValueConverter;

import java.util.Date;
import java.util.List;

/**
 * Value object for calendar event.
 */
public class CalendarEvent extends ParsedResult {

  /**
   * Written as SUMMARY. It is also always the first display row, even when null.
   */
  private final String summary;
  private final LocalDateTime start;
  private final LocalDateTime end;
  private final String location;
  /**
   * Latitude and longitude are boxed so that null can mark a missing coordinate. Both must be
   * present for GEO to be written or shown.
   */
  private final Double latitude;
  private final Double longitude;
  private final String organizer;
  private final String description;
  /**
   * Prints year, month and day, a literal T, then hour, minute and second, with no separators and
   * no zone suffix, so the time is written as local time without milliseconds.
   */
  private static final org.joda.time.format.DateTimeFormatter dateFormat =
      org.joda.time.format.DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss");

  public CalendarEvent(String summary, LocalDateTime start, LocalDateTime end, String location, Double latitude,
                       Double longitude, String organizer, String description, String[] raw) {
    // The barcode type is fixed to QR_Code whatever format the event was scanned from.
    super(BarcodeType.QR_Code, ContentType.EVENT);
    this.summary = summary;
    this.start = start;
    this.end = end;
    this.location = location;
    this.latitude = latitude;
    this.longitude = longitude;
    this.organizer = organizer;
    this.description = description;
  }

  public String getSummary() {
    return summary;
  }

  public LocalDateTime getStart() {
    return start;
  }

  public LocalDateTime getEnd() {
    return end;
  }

  public String getLocation() {
    return location;
  }

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public String getOrganizer() {
    return organizer;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public String toString() {
    return "CalendarEvent{" +
        "summary='" + summary + '\'' +
        ", start=" + start +
        ", end=" + end +
        ", location='" + location + '\'' +
        ", latitude=" + latitude +
        ", longitude=" + longitude +
        ", organizer='" + organizer + '\'' +
        ", description='" + description + '\'' +
        '}';
  }

  @Override
  public String getContents() {
    // Every line ends in a newline except the closing END:VEVENT. Null or empty text fields are
    // dropped by appendField.
    StringBuilder builder = new StringBuilder();
    builder.append("BEGIN:VEVENT\n");
    appendField(builder, "SUMMARY", summary);
    if (start != null) {
      appendField(builder, "DTSTART", dateFormat.print(start));
    }
    if (end != null) {
      appendField(builder, "DTEND", dateFormat.print(end));
    }
    if (organizer != null) {
      // An organizer containing '@' is taken as a mail address and prefixed with MAILTO:.
      // appendField leaves the ':' of that prefix unescaped.
      if (organizer.contains("@")) {
        appendField(builder, "ORGANIZER", "MAILTO:" + organizer);
      } else {
        appendField(builder, "ORGANIZER", organizer);
      }
    }
    // GEO is written only when both coordinates are present. Its ';' separates them and is not escaped.
    if (latitude != null && longitude != null) {
      // Uses Java's default double formatting, so 51.5 prints as 51.5, while values below 0.001 in
      // magnitude switch to exponent form, for example 1.0E-4.
      builder.append("GEO:").append(latitude).append(";").append(longitude).append("\n");
    }
    appendField(builder, "LOCATION", location);
    appendField(builder, "DESCRIPTION", description);
    builder.append("END:VEVENT");
    return builder.toString();
  }

  @Override
  protected void populateItems(Context context, List items) {
    // Added even when summary is null, so the list always starts with the event-note icon.
    items.add(new DisplayItem(R.drawable.ic_event_note_black_24dp, summary));

    String startString = ValueConverter.formatPeriod(start);
    String endString = ValueConverter.formatPeriod(end);

    // ValueConverter.formatPeriod may return null, and a null result skips the row.
    if (startString != null) {
      items.add(new DisplayItem(R.drawable.ic_event_black_24dp, startString));
    }
    if (endString != null) {
      // The end row has no icon, so it reads as a continuation of the start row.
      items.add(new DisplayItem(null, endString));
    }
    if (location != null) {
      items.add(new DisplayItem(R.drawable.ic_place_black_24dp, location));
    }
    if (latitude != null && longitude != null) {
      // The coordinates row carries the place icon only when no location row above already shows
      // it.
      items.add(new DisplayItem(location == null ? R.drawable.ic_place_black_24dp : null,
          ValueConverter.formatDouble(latitude) + " " + ValueConverter.formatDouble(longitude)));
    }
    if (organizer != null) {
      items.add(new DisplayItem(R.drawable.ic_person_black_24dp, organizer));
    }
    if (description != null) {
      items.add(new DisplayItem(R.drawable.ic_message_black_24dp, description));
    }
  }

  /**
   * Skips null and empty values. Backslash is escaped first so that the backslashes added for ';',
   * ',' and newline are not doubled again. For example, a;b followed by a line break and c becomes
   * a\;b\nc, where \n is two characters.
   */
  private void appendField(StringBuilder builder, String key, String value) {
    if (!TextUtils.isEmpty(value)) {
      builder.append(key).append(":");
      builder.append(value.replace("\\", "\\\\")
          .replace(";", "\\;")
          .replace(",", "\\,")
          .replace("\n", "\\n"));
      builder.append("\n");
    }
  }

  public static CalendarEvent parse(String text, CalendarParsedResult calendar) {
    String name = calendar.getSummary();
    Date startDate = calendar.getStart();
    // A date is converted only when present; a missing one stays null.
    LocalDateTime start = startDate != null ? LocalDateTime.fromDateFields(startDate) : null;
    Date endDate = calendar.getEnd();
    LocalDateTime end = endDate != null ? LocalDateTime.fromDateFields(endDate) : null;
    String location = calendar.getLocation();
    // A NaN coordinate becomes null in the constructor call below.
    double lat = calendar.getLatitude();
    double lon = calendar.getLongitude();
    String organizer = calendar.getOrganizer();
    String description = calendar.getDescription();
    String[] raw = calendar.getAttendees();

    return new CalendarEvent(
        name, start, end, location,
        Double.isNaN(lat) ? null : lat,
        Double.isNaN(lon) ? null : lon,
        organizer, description, raw);
  }
}
