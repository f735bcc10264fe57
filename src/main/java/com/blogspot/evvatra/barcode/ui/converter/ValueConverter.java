/*
 * Converts between the strings shown in the UI and Joda-Time local dates and times or doubles,
 * passing null through on each side. Date and time text uses locale-dependent medium-date and
 * short-time formatters, so a value must be parsed with the same formatter that printed it.
 */
package com.blogspot.evvatra.barcode.ui.converter;

import android.text.TextUtils;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import java.util.Locale;

public class ValueConverter {
    /**
     * Style "MS" means a medium date followed by a short time.
     */
    private static final DateTimeFormatter periodFormatter = DateTimeFormat.forStyle("MS");
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.mediumDate();
    private static final DateTimeFormatter timeFormatter = DateTimeFormat.shortTime();

    /**
     * A zero getMillisOfDay() is shown as the date from toLocalDate() instead of through periodFormatter.
     */
    public static String formatPeriod(LocalDateTime period) {
        // A value at exactly midnight prints as the date alone, so a midnight period reads like a
        // plain date rather than a date plus a time.
        return period == null ? null : period.getMillisOfDay() == 0 ? formatDate(period.toLocalDate()) : periodFormatter.print(period);
    }

    public static String formatDate(LocalDate date) {
        return date == null ? null : dateFormatter.print(date);
    }
    public static LocalDate parseDate(String date) {
        // Null and "" both give null; any other text that does not match the medium date format
        // makes parseLocalDate throw.
        return !TextUtils.isEmpty(date) ? dateFormatter.parseLocalDate(date) : null;
    }

    public static String formatTime(LocalTime time) {
        return time == null ? null : timeFormatter.print(time);
    }
    public static LocalTime parseTime(String time) {
        return !TextUtils.isEmpty(time) ? timeFormatter.parseLocalTime(time) : null;
    }

    public static String emptyToNull(CharSequence text) {
        return TextUtils.isEmpty(text) ? null : text.toString();
    }

    /**
     * Only null maps to null; any other text, empty included, goes to Double.parseDouble, which
     * throws NumberFormatException when the text is not a number. For example, "1,5" becomes 1.5.
     */
    public static Double parseDouble(String doubleString) {
        //change all delimiters to dot
        return doubleString != null ? Double.valueOf(Double.parseDouble(doubleString.replace(",", "."))) : null;
    }

    public static String formatDouble(Double d) {
        // A whole value prints without a fraction, so 3.0 gives "3" while 2.5 gives "2.5". NaN and
        // values beyond the long range fail the equality test and print through "%s".
        return d != null ? (d.doubleValue() == d.longValue() ? String.format(Locale.FRENCH,
                "%d", d.longValue()).replace(" ", "") : String.format(Locale.FRENCH, "%s", d.doubleValue()).replace
                (" ", "")) : null;
    }
}
