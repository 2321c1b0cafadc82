/*
 * Mutable holder for one feedback record: fourteen String values and two int values, each exposed
 * through a plain getter and setter pair. No method validates, trims or derives anything, so
 * whatever a caller sets is exactly what a later getter returns. Unset strings read back as null
 * and the two ints as 0. FeedbackCust carries the same values with TaxCode in place of FeedbackID,
 * and it adds an all-fields constructor.
 */
package vn.com.cyretro.qlchconsultant.model;

public class Feedback {
    private String CustomerCompany;

    private String CustomerDomain;

    private String CustomerEmail;

    private String CustomerFullName;

    private String CustomerJobRole;

    private String CustomerName;

    /**
     * Primitive int, so a record whose rating was never set reads as 0 rather than null; nothing
     * in this class bounds the range.
     */
    private int CustomerRating;

    private String CustomerTel;

    private String FeedbackDetail;

    /**
     * Present only on this class; FeedbackCust has no ID field and carries TaxCode instead.
     */
    private String FeedbackID;

    private String FeedbackScreen;

    /**
     * Plain int with no enum mapping in this class; a type that was never set reads as 0.
     */
    private int FeedbackType;

    private String ProjectName;

    private String SubSystem;

    private String UserAgentInfo;

    private String Version;

    public String getCustomerCompany() {
        return this.CustomerCompany;
    }

    public String getCustomerDomain() {
        return this.CustomerDomain;
    }

    public String getCustomerEmail() {
        return this.CustomerEmail;
    }

    public String getCustomerFullName() {
        return this.CustomerFullName;
    }

    public String getCustomerJobRole() {
        return this.CustomerJobRole;
    }

    public String getCustomerName() {
        return this.CustomerName;
    }

    public int getCustomerRating() {
        return this.CustomerRating;
    }

    public String getCustomerTel() {
        return this.CustomerTel;
    }

    public String getFeedbackDetail() {
        return this.FeedbackDetail;
    }

    public String getFeedbackID() {
        return this.FeedbackID;
    }

    public String getFeedbackScreen() {
        return this.FeedbackScreen;
    }

    public int getFeedbackType() {
        return this.FeedbackType;
    }

    public String getProjectName() {
        return this.ProjectName;
    }

    public String getSubSystem() {
        return this.SubSystem;
    }

    public String getUserAgentInfo() {
        return this.UserAgentInfo;
    }

    public String getVersion() {
        return this.Version;
    }

    /**
     * Setters copy the argument straight into the field, null included, with no checks and no
     * effect on other fields.
     */
    public void setCustomerCompany(String value) {
        this.CustomerCompany = value;
    }

    public void setCustomerDomain(String value) {
        this.CustomerDomain = value;
    }

    public void setCustomerEmail(String value) {
        this.CustomerEmail = value;
    }

    public void setCustomerFullName(String value) {
        this.CustomerFullName = value;
    }

    public void setCustomerJobRole(String value) {
        this.CustomerJobRole = value;
    }

    public void setCustomerName(String value) {
        this.CustomerName = value;
    }

    /**
     * Accepts any int, negative values included; a caller that needs a bounded rating has to check
     * it before calling.
     */
    public void setCustomerRating(int value) {
        this.CustomerRating = value;
    }

    public void setCustomerTel(String value) {
        this.CustomerTel = value;
    }

    public void setFeedbackDetail(String value) {
        this.FeedbackDetail = value;
    }

    public void setFeedbackID(String value) {
        this.FeedbackID = value;
    }

    public void setFeedbackScreen(String value) {
        this.FeedbackScreen = value;
    }

    public void setFeedbackType(int value) {
        this.FeedbackType = value;
    }

    public void setProjectName(String value) {
        this.ProjectName = value;
    }

    public void setSubSystem(String value) {
        this.SubSystem = value;
    }

    public void setUserAgentInfo(String value) {
        this.UserAgentInfo = value;
    }

    public void setVersion(String value) {
        this.Version = value;
    }
}
