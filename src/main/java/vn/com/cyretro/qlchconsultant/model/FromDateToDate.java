package vn.com.cyretro.qlchconsultant.model;

import java.util.Date;

/**
 * A date range; either end may be null (no bound).
 */
public class FromDateToDate {
    private Date fromDate;
    private Date toDate;

    public FromDateToDate(Date fromDate, Date toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public Date getToDate() {
        return toDate;
    }
}
