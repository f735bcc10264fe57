package com.blogspot.evvatra.barcode.ui.converter;

import android.text.TextUtils;

import b.b.a.d.a_2;
import b.b.a.d.d;
import b.b.a.q;
import b.b.a.r;
import b.b.a.s;

import java.util.Locale;

public class ValueConverter {
    private static final d periodFormatter = a_2.b("MS");
    private static final d dateFormatter = a_2.b();
    private static final d timeFormatter = a_2.a();

    /**
     * A zero f() is shown as the date from a() instead of through periodFormatter.
     */
    public static String formatPeriod(r period) {
        return period == null ? null : period.f() == 0 ? formatDate(period.a()) : periodFormatter.a(period);
    }

    public static String formatDate(q date) {
        return date == null ? null : dateFormatter.a(date);
    }
    public static q parseDate(String date) {
        return !TextUtils.isEmpty(date) ? dateFormatter.b(date) : null;
    }

    public static String formatTime(s time) {
        return time == null ? null : timeFormatter.a(time);
    }
    public static s parseTime(String time) {
        return !TextUtils.isEmpty(time) ? timeFormatter.c(time) : null;
    }

    public static String emptyToNull(CharSequence text) {
        return TextUtils.isEmpty(text) ? null : text.toString();
    }

    /**
     * Null gives null; empty input or "1,234.5" (which becomes "1.234.5") throws
     * NumberFormatException.
     */
    public static Double parseDouble(String doubleString) {
        //change all delimiters to dot
        return doubleString != null ? Double.valueOf(Double.parseDouble(doubleString.replace(",", "."))) : null;
    }

    /**
     * Whole values print without decimals: 2.0 gives "2", 2.5 gives "2.5"; 1e20 exceeds long, so
     * it prints "1.0E20".
     */
    public static String formatDouble(Double d) {
        return d != null ? (d.doubleValue() == d.longValue() ? String.format(Locale.FRENCH,
                "%d", d.longValue()).replace(" ", "") : String.format(Locale.FRENCH, "%s", d.doubleValue()).replace
                (" ", "")) : null;
    }
}
