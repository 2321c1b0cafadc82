/*
 * Static helpers: a date formatter used for JSON output, an exception logger used by the
 * presenter, and a connectivity check.
 */
package vn.com.cyretro.assistantmanager.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Formats the date as ISO 8601 with milliseconds and time zone offset.
     */
    public static String formatIso8601(Date date) {
        if (date == null) {
            return null;
        }
        // Locale.US keeps digits and separators fixed whatever the device locale; building a new
        // formatter on each call means none is shared between threads.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        String formatted = formatter.format(date);
        // If formatting the offset throws, the error is logged and the string is returned without
        // an offset.
        try {
            SimpleDateFormat offsetFormat = new SimpleDateFormat("ZZZZZ", Locale.US);
            formatted += offsetFormat.format(date.getTime());
        } catch (Exception e) {
            logException(e);
        }
        return formatted;
    }

    /**
     * Logs the exception message with its stack trace.
     */
    public static void logException(Exception e) {
        // Each frame gets a leading comma, so the log reads "message: , frame1, frame2"; a null
        // message prints as "null", and an empty trace leaves only "message: ".
        String content = "";
        StackTraceElement[] array = e.getStackTrace();
        for (StackTraceElement s : array) {
            content += ", " + s.toString();
        }
        Log.e("handleException", e.getMessage() + ": " + content);
        e.printStackTrace();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false, as does one that exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
