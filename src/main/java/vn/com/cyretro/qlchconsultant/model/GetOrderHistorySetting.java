/*
 * Mutable set of order-history query options. It holds a status filter defaulting to
 * OrderStatusFilter.ALL, a time range kind defaulting to TimeRangeType.TODAY, and an optional
 * fromDate/toDate pair that stays null until set.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.Date;

import vn.com.cyretro.qlchconsultant.enums.OrderStatusFilter;
import vn.com.cyretro.qlchconsultant.enums.TimeRangeType;

public class GetOrderHistorySetting {
    private OrderStatusFilter filterOrderType = OrderStatusFilter.ALL;
    private TimeRangeType timeType = TimeRangeType.TODAY;
    private Date fromDate, toDate;


    public OrderStatusFilter getFilterOrderType() {
        return this.filterOrderType;
    }

    public Date getFromDate() {
        return this.fromDate;
    }

    public TimeRangeType getTimeType() {
        return this.timeType;
    }


    public Date getToDate() {
        return this.toDate;
    }

    public void setFilterOrderType(OrderStatusFilter value) {
        this.filterOrderType = value;
    }


    public void setFromDate(Date value) {
        this.fromDate = value;
    }

    public void setTimeType(TimeRangeType value) {
        this.timeType = value;
    }


    /**
     * No check ties toDate to fromDate or to timeType, and the getters hand back the same Date
     * objects that were stored.
     */
    public void setToDate(Date value) {
        this.toDate = value;
    }
}
