package vn.com.cyretro.qlchconsultant.model;

import java.util.Date;

/**
 * Licence details. All numeric fields default to 0 and all references to null until set.
 */
public class LicenseInfo
{
    public int getDeviceQuantity() {
        return DeviceQuantity;
    }

    /**
     * Duration, Remain and OverDue are independent ints. Nothing here derives them from
     * ExpiredDate, so they can disagree if they are set separately.
     */
    public int getDuration() {
        return Duration;
    }

    /**
     * Returns the stored Date itself, and Date is mutable, so changing it changes this object.
     */
    public Date getExpiredDate() {
        return ExpiredDate;
    }

    public String getLicenseType() {
        return LicenseType;
    }

    public int getNumberOfBranch() {
        return NumberOfBranch;
    }

    public int getOverDue() {
        return OverDue;
    }

    public String getProductPackCode() {
        return ProductPackCode;
    }

    public int getRemain() {
        return Remain;
    }

    /**
     * StartDate is held as a String while ExpiredDate is a Date. Compare the two only after
     * parsing StartDate.
     */
    public String getStartDate() {
        return StartDate;
    }

    /**
     * An int code; this class gives its values no meaning.
     */
    public int getStatus() {
        return Status;
    }

    public String getSubApp() {
        return SubApp;
    }

    public String getSubscriberNo() {
        return SubscriberNo;
    }

    public String getProductPackName() {
        return ProductPackName;
    }

    public String getApplicationURL() {
        return ApplicationURL;
    }

    /**
     * Số lượng thiết bị được sử dụng khởi tạo
     */
    private int DeviceQuantity;
    /**
     * Thời hạn
     */
    private int Duration;
    /**
     * Ngày hết hạn
     */
    private Date ExpiredDate;
    /**
     * loại giấy phép
     */
    private String LicenseType;
    /**
     * Số lượng branch được sử dụng
     */
    private int NumberOfBranch;
    /**
     * Số ngày quá hạn
     */
    private int OverDue;
    /**
     * goi dich vu
     */
    private String ProductPackCode;

    /**
     * Ten goi dich vu
     */
    private String ProductPackName;

    /**
     * Số ngày còn lại (âm là đã hết hạn)
     */
    private int Remain;
    /**
     * Ngày bắt đầu
     */
    private String StartDate;
    /**
     * Trạng thái trả phí/ miễn phí
     */
    private int Status;
    /**
     * maSubApp
     */
    private String SubApp;
    /**
     * số tiếp nhận dịch vụ
     */
    private String SubscriberNo;
    /**
     * Tên miền ứng dụng
     */
    private String ApplicationURL;

    public void setApplicationURL(String applicationURL) {
        ApplicationURL = applicationURL;
    }

    public void setDeviceQuantity(int deviceQuantity) {
        DeviceQuantity = deviceQuantity;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setExpiredDate(Date expiredDate) {
        ExpiredDate = expiredDate;
    }

    public void setLicenseType(String licenseType) {
        LicenseType = licenseType;
    }

    public void setNumberOfBranch(int numberOfBranch) {
        NumberOfBranch = numberOfBranch;
    }

    public void setOverDue(int overDue) {
        OverDue = overDue;
    }

    public void setProductPackCode(String productPackCode) {
        ProductPackCode = productPackCode;
    }

    public void setProductPackName(String productPackName) {
        ProductPackName = productPackName;
    }

    public void setRemain(int remain) {
        Remain = remain;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setSubApp(String subApp) {
        SubApp = subApp;
    }

    public void setSubscriberNo(String subscriberNo) {
        SubscriberNo = subscriberNo;
    }
}
