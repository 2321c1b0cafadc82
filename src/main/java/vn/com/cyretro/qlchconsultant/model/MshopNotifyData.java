/*
 * Mutable record of one notification's business data: branch, company and user identifiers,
 * cashier and customer names, a reference ID and number with an integer reference type, a report
 * type and a total amount. The fields are package-private, so code in the same package can assign
 * them directly, and no value is validated.
 */
package vn.com.cyretro.qlchconsultant.model;

public class MshopNotifyData {
    String BranchID;
    String CashierName;
    String CompanyCode;
    String CustomerName;
    boolean IsOnWorker;
    String RefID;
    String RefNo;
    int RefType;
    int ReportType;
    /**
     * Held as a double, so amounts carry binary floating-point rounding; for example, 0.1 + 0.2
     * yields 0.30000000000000004.
     */
    double TotalAmount;
    String UserID;

    public String getBranchID() {
        return BranchID;
    }

    public String getCashierName() {
        return CashierName;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    /**
     * The accessors for IsOnWorker drop the Is prefix: the flag is read with isOnWorker and
     * written with setOnWorker.
     */
    public boolean isOnWorker() {
        return IsOnWorker;
    }

    public String getRefID() {
        return RefID;
    }

    public String getRefNo() {
        return RefNo;
    }

    public int getRefType() {
        return RefType;
    }

    public int getReportType() {
        return ReportType;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public String getUserID() {
        return UserID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCashierName(String cashierName) {
        CashierName = cashierName;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setOnWorker(boolean onWorker) {
        IsOnWorker = onWorker;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public void setRefType(int refType) {
        RefType = refType;
    }

    public void setReportType(int reportType) {
        ReportType = reportType;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
