/*
 * Mutable holder for a customer feedback record with fourteen String values and two int values. It
 * is built either empty, through the no-argument constructor followed by setters, or all at once
 * through the sixteen-argument constructor. Getters return the stored values unchanged, and
 * setters overwrite them without validation. Compared with Feedback, it has TaxCode where Feedback
 * has FeedbackID; the other fifteen fields share names and types.
 */
package vn.com.cyretro.qlchconsultant.model;

public class FeedbackCust {
    private String CustomerName;

    private String CustomerFullName;

    private String CustomerJobRole;

    private String CustomerCompany;

    private String CustomerEmail;

    private String CustomerTel;

    /**
     * The one field not found on Feedback; the full constructor takes it by position, between
     * CustomerTel and ProjectName.
     */
    private String TaxCode;

    private String ProjectName;

    private String Version;

    private String FeedbackScreen;

    private String SubSystem;

    /**
     * Unset ints read as 0; the full constructor takes this value just before FeedbackType.
     */
    private int CustomerRating;

    private int FeedbackType;

    private String UserAgentInfo;

    private String CustomerDomain;

    private String FeedbackDetail;

    /**
     * Leaves every String null and both ints 0 until setters run.
     */
    public FeedbackCust() {
        super();
    }

    /**
     * Arguments are matched purely by position and follow the field declaration order, not the
     * alphabetical getter order below. Fourteen parameters are String, and CustomerRating and
     * FeedbackType are adjacent ints, so swapping two neighbours still compiles. For example,
     * passing (..., 2, 5, ...) stores rating 2 and type 5, while (..., 5, 2, ...) silently
     * reverses them.
     */
    public FeedbackCust(String CustomerName,String CustomerFullName, String CustomerJobRole, String CustomerCompany, String CustomerEmail, String CustomerTel, String TaxCode, String ProjectName, String Version,String FeedbackScreen, String SubSystem, int CustomerRating, int FeedbackType, String UserAgentInfo, String CustomerDomain, String FeedbackDetail) {
        super();
        this.CustomerName = CustomerName;
        this.CustomerFullName = CustomerFullName;
        this.CustomerJobRole = CustomerJobRole;
        this.CustomerCompany = CustomerCompany;
        this.CustomerEmail = CustomerEmail;
        this.CustomerTel = CustomerTel;
        this.TaxCode = TaxCode;
        this.ProjectName = ProjectName;
        this.Version = Version;
        this.FeedbackScreen = FeedbackScreen;
        this.SubSystem = SubSystem;
        this.CustomerRating = CustomerRating;
        this.FeedbackType = FeedbackType;
        this.UserAgentInfo = UserAgentInfo;
        this.CustomerDomain = CustomerDomain;
        this.FeedbackDetail = FeedbackDetail;
    }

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

    public String getTaxCode() {
        return this.TaxCode;
    }

    public String getUserAgentInfo() {
        return this.UserAgentInfo;
    }

    public String getVersion() {
        return this.Version;
    }

    public void setCustomerCompany(String value) {
        this.CustomerCompany = value;
    }

    public void setCustomerDomain(String value) {
        this.CustomerDomain = value;
    }

    public void setCustomerEmail(String value) {
        this.CustomerEmail = value;
    }

    /**
     * Unlike the other setters, the parameter shares the field's name, so the this. prefix is what
     * makes the assignment reach the field; without it the parameter would be assigned to itself.
     */
    public void setCustomerFullName(String CustomerFullName) {
        this.CustomerFullName = CustomerFullName;
    }

    public void setCustomerJobRole(String value) {
        this.CustomerJobRole = value;
    }

    public void setCustomerName(String value) {
        this.CustomerName = value;
    }

    public void setCustomerRating(int value) {
        this.CustomerRating = value;
    }

    public void setCustomerTel(String value) {
        this.CustomerTel = value;
    }

    public void setFeedbackDetail(String value) {
        this.FeedbackDetail = value;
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

    /**
     * Stores the value as given; no format check is made on the code.
     */
    public void setTaxCode(String value) {
        this.TaxCode = value;
    }

    public void setUserAgentInfo(String value) {
        this.UserAgentInfo = value;
    }

    public void setVersion(String value) {
        this.Version = value;
    }
}
