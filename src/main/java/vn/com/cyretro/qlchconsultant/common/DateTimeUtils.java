/*
 * Turns dates into user-facing text. formatTimeAgo picks a relative phrase from string resources
 * by comparing the date with the current clock, and formatDate prints a date with any Joda
 * pattern. Both swallow errors, returning null or "" respectively, so callers must handle those
 * values.
 */
package vn.com.cyretro.qlchconsultant.common;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.util_common.DateFormatter;

/**
 * Class :
 * Order Time formatting :
 * Just Now - stringID < 1min
 * Minutes Ago - stringID >= 1min|| < 1h
 * Hours Ago - stringID >= 1h|| same day
 * Yesterday, at ... - stringID 1 day
 * at ..., dd/MM/yyyy
 */
public class DateTimeUtils {

    private static DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");
    private static DateTime currentDateTime = new DateTime();


    /**
     * Format time ago relative to the current time.
     *
     * @param context
     * @param date
     * @return the formatted text, or null on error
     */
    public static String formatTimeAgo(Context context, Date date) {
        // Stays null if anything below throws, for example on a null date, so null is the error
        // result.
        String timeAgo = null;
        try {
            Calendar cal = Calendar.getInstance();
            long time = date.getTime();
            cal.setTimeInMillis(time);

            Calendar calNow = Calendar.getInstance();
            long currentTime = calNow.getTimeInMillis();
            long diff = currentTime - time;

            // A zero or negative difference, meaning the date is now or in the future, is reported
            // as just now by the final else.
            if (diff > 0) {
                //Check the same day
                if (cal.get(Calendar.DAY_OF_YEAR) == calNow.get(Calendar.DAY_OF_YEAR) &&
                        cal.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)) {

                    if (diff < org.joda.time.DateTimeConstants.MILLIS_PER_MINUTE) {
                        timeAgo = context.getString(R.string.label_time_just);
                    } else if (diff < org.joda.time.DateTimeConstants.MILLIS_PER_HOUR) {
                        // Whole minutes, truncated by the long division: a difference of 150,000
                        // ms gives 150,000 / 60,000 = 2.
                        timeAgo = String.format(context.getString(R.string.label_time_minute_ago), String.valueOf(Math.round(diff / org.joda.time.DateTimeConstants.MILLIS_PER_MINUTE)));
                    } else {
                        // Reached only on the same calendar day with at least one hour elapsed;
                        // 5,400,000 ms divides to 1 hour.
                        timeAgo = String.format(context.getString(R.string.label_time_hour_ago), String.valueOf(Math.round(diff / org.joda.time.DateTimeConstants.MILLIS_PER_HOUR)));
                    }

                    //One day apart in the same year --> Yesterday
                } else if ((calNow.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) == 1) &&
                        (cal.get(Calendar.YEAR) == calNow.get(Calendar.YEAR))) {
                    // Yesterday is tested by day-of-year within one year, so a date on 31 December
                    // viewed on 1 January goes to the full date branch instead.
                    timeAgo = String.format(context.getString(R.string.label_time_yesterday),
                            DateFormatter.format(date, "HH:mm"));
                } else { //Any other day
                    timeAgo = String.format(context.getString(R.string.label_date_time),
                            DateFormatter.format(date, "HH:mm"),
                            DateFormatter.format(date, "dd/MM/yyyy"));
                }
            } else {
                timeAgo = context.getString(R.string.label_time_just);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeAgo;
    }

    public static String formatDate(Date date, String parttern) {
        try {
            // An invalid pattern throws here; the exception is logged and "" is returned.
            DateTimeFormatter fmt = DateTimeFormat.forPattern(parttern);
            DateTime inputDate = new DateTime(date);
            return fmt.print(inputDate);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return "";
    }
}
