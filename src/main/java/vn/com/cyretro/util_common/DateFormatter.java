/*
 * Formats dates into strings using a locale chosen from the app's language setting: Vietnamese
 * when LanguageManager reports vi, US English otherwise. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between threads.
 */
package vn.com.cyretro.util_common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {
    public static String format(Date date, String format) {
        // A null date yields null rather than an exception.
        if (date == null) {
            return null;
        }
        Locale l = DateFormatter.currentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(format, l);
        return formatUsing(date, sdf);
    }

    public static String formatWithZone(Date date, String format, String zoneId) {
        if (date == null) {
            return null;
        }
        Locale l = DateFormatter.currentLocale();
        SimpleDateFormat sdf = new SimpleDateFormat(format, l);
        // An unrecognised zone id gives the GMT zone, as TimeZone.getTimeZone defines.
        TimeZone timeZone = TimeZone.getTimeZone(zoneId);
        sdf.setTimeZone(timeZone);
        return formatUsing(date, sdf);
    }

    private static String formatUsing(Date date, SimpleDateFormat sdf) {
        return sdf.format(date);
    }

    public static Calendar getUtcCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
    }

    public static Locale currentLocale() {
        String languageCode =
                LanguageManager.getInstance().detectLanguageCode();
        // The comparison ignores case. For example, a detected en or lo gives Locale.US.
        boolean isSupport = languageCode.equalsIgnoreCase("vi");
        return isSupport ? new Locale(LanguageManager
                .getInstance().detectLanguageCode(), "VN") : Locale.US;
    }
}
