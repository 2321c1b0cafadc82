/*
 * Time-range choices, each with a string resource for its title.
 */
package vn.com.cyretro.qlchconsultant.enums;

import vn.com.cyretro.qlchconsultant.R;

public enum TimeRangeType {
    ALL(0),
    TODAY(1),
    YESTERDAY(2),
    BEFORE_YESTERDAY(3),
    THIS_WEEK(4),
    LAST_WEEK(5),
    THIS_MONTH(6),
    LAST_MONTH(7),
    OTHER(8);

    int value;

    TimeRangeType(int value) {
        this.value = value;
    }

    /**
     * Returns a string resource ID rather than text.
     */
    public int getTitle() {
        switch (this) {
            case ALL:
                return R.string.etime_type_all;
            case TODAY:
                return R.string.etime_type_today;
            case YESTERDAY:
                return R.string.etime_type_yesterday;
            case BEFORE_YESTERDAY:
                return R.string.etime_type_before_yesterday;
            case THIS_WEEK:
                return R.string.etime_type_thisWeek;
            case LAST_WEEK:
                return R.string.etime_type_last_week;
            case THIS_MONTH:
                return R.string.etime_type_this_month;
            case LAST_MONTH:
                return R.string.etime_type_last_month;
            case OTHER:
                return R.string.etime_type_other;
        }
        // Java needs a return after a switch with no default; since every constant has a case,
        // this is reached only if a constant is added without one.
        return R.string.etime_type_all;
    }
}
