/*
 * Holds query parameters for an order history request: a date range, branch ID, page index and
 * size, and an order type code. Nothing checks that FromDate precedes ToDate or that the paging
 * values are positive. Unset ints stay 0, and unset dates and branch stay null.
 */
package vn.com.cyretro.qlchconsultant.model.service;

import java.util.Date;

public class GetOrderHistoryParam {
    private Date FromDate;
    private Date ToDate;
    private String BranchID;
    private int PageIndex;
    private int PageSize;
    private int SAOrderType;

    public String getBranchID() {
        return BranchID;
    }

    public Date getFromDate() {
        return FromDate;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getSAOrderType() {
        return SAOrderType;
    }

    public Date getToDate() {
        return ToDate;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setFromDate(Date fromDate) {
        FromDate = fromDate;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    /**
     * The parameter shares the field's name, so this. is needed to assign the field.
     */
    public void setSAOrderType(int SAOrderType) {
        this.SAOrderType = SAOrderType;
    }

    public void setToDate(Date toDate) {
        ToDate = toDate;
    }
}
