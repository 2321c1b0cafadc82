/*
 * Computes from-to Date ranges for the time filters by moving a Calendar, in the default time
 * zone, from the start of the given day. getDateRange shifts the start by days, weeks or months,
 * sets the last day, and closes the range with getEndOfDay, which itself builds on getStartOfDay.
 */
package vn.com.cyretro.qlchconsultant.common;

import java.util.Calendar;
import java.util.Date;

import vn.com.cyretro.qlchconsultant.enums.TimeRangeType;
import vn.com.cyretro.qlchconsultant.model.FromDateToDate;

/**
 * Date ranges of the time filters (formatting is in util_common.DateFormatter). Weeks start on
 * Monday; each range runs from the start of its first day to the end of its last day.
 */
public class DateFormatter {

    /**
     * ALL gives no bounds; OTHER (picked by hand) and any unknown type give today.
     */
    public static FromDateToDate getDateRange(Date date, TimeRangeType timeType) {
        Calendar from = Calendar.getInstance();
        from.setTime(getStartOfDay(date));
        Calendar to = Calendar.getInstance();
        to.setTime(from.getTime());
        // A null type throws NullPointerException here, before any case is checked.
        switch (timeType) {
            case ALL:
                return new FromDateToDate(null, null);
            case YESTERDAY:
                from.add(Calendar.DAY_OF_MONTH, -1);
                to.setTime(from.getTime());
                break;
            case BEFORE_YESTERDAY:
                from.add(Calendar.DAY_OF_MONTH, -2);
                to.setTime(from.getTime());
                break;
            case THIS_WEEK:
            case LAST_WEEK:
                // days back to Monday: Monday 0 ... Sunday 6
                from.add(Calendar.DAY_OF_MONTH, -((from.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                if (timeType == TimeRangeType.LAST_WEEK) {
                    from.add(Calendar.DAY_OF_MONTH, -7);
                }
                to.setTime(from.getTime());
                to.add(Calendar.DAY_OF_MONTH, 6);
                break;
            case THIS_MONTH:
            case LAST_MONTH:
                // Moving to day 1 before subtracting a month keeps the start on the first day of
                // the month, whatever day the given date falls on.
                from.set(Calendar.DAY_OF_MONTH, 1);
                if (timeType == TimeRangeType.LAST_MONTH) {
                    from.add(Calendar.MONTH, -1);
                }
                to.setTime(from.getTime());
                // The month's own length ends the range: 30 or 31 days, or 28 or 29 for February.
                to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            default:
                break;
        }
        return new FromDateToDate(from.getTime(), getEndOfDay(to.getTime()));
    }

    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartOfDay(date));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // The next day's start minus one millisecond gives 23:59:59.999; adding a calendar day
        // rather than 24 hours keeps this correct on days with a clock change.
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }
}
