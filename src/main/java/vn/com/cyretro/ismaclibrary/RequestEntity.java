/*
 * Plain holder of the values sent to the notification server: string fields for app, device and
 * user details, plus two int fields for the user's age and gender. Each field has a capitalised
 * name, and each setter assigns it without this, which works because Java names are
 * case-sensitive. Renaming a parameter to match its field would turn the assignment into a
 * self-assignment and leave the field unchanged.
 */
package vn.com.cyretro.ismaclibrary;

/**
 * The query fields of a request to the notification server (ISMAC.builderUri). Fields never set
 * stay null and are sent empty.
 */
public class RequestEntity {
    private String RequestID;
    private String ApplicationID;
    private String OrganizationCode;
    private String UserName;
    private String ApplicationVersion;
    private String UUID;
    private String UserLanguage;
    private String UserCountry;
    private String DeviceBrandName;
    private String DeviceModel;
    private String OSName;
    private String OSVersion;
    private String DeviceScreenResolution;
    private String ViewName;
    private String GCMDeviceID;
    private String IP;
    /**
     * This field and the four after it have no setter and no other assignment in this class, so
     * their getters return null on any object filled only through this class's methods.
     */
    private String UserProvince;
    private String DeviceScreenColor;
    private String NetworkPovicer;
    private String DeviceInputType;
    private String WPPushNotificationUri;
    /**
     * The two int fields default to 0, not null, so an object whose setters were never called
     * still carries 0 for age and gender.
     */
    private int UserAge;
    private int UserGender;

    public String getRequestID() {
        return RequestID;
    }

    /**
     * Like every setter here, it stores the value as given with no check, so null, empty or
     * untrimmed text is kept unchanged.
     */
    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    public String getApplicationID() {
        return ApplicationID;
    }

    public void setApplicationID(String applicationID) {
        ApplicationID = applicationID;
    }

    public String getOrganizationCode() {
        return OrganizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        OrganizationCode = organizationCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getApplicationVersion() {
        return ApplicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        ApplicationVersion = applicationVersion;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String uuid) {
        UUID = uuid;
    }

    public String getUserLanguage() {
        return UserLanguage;
    }

    public void setUserLanguage(String userLanguage) {
        UserLanguage = userLanguage;
    }

    public String getUserCountry() {
        return UserCountry;
    }

    public void setUserCountry(String userCountry) {
        UserCountry = userCountry;
    }

    public String getDeviceBrandName() {
        return DeviceBrandName;
    }

    public void setDeviceBrandName(String deviceBrandName) {
        DeviceBrandName = deviceBrandName;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public String getOSName() {
        return OSName;
    }

    public void setOSName(String oSName) {
        OSName = oSName;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setOSVersion(String oSVersion) {
        OSVersion = oSVersion;
    }

    public String getDeviceScreenResolution() {
        return DeviceScreenResolution;
    }

    public void setDeviceScreenResolution(String deviceScreenResolution) {
        DeviceScreenResolution = deviceScreenResolution;
    }

    public String getViewName() {
        return ViewName;
    }

    public void setViewName(String viewName) {
        ViewName = viewName;
    }

    public String getGCMDeviceID() {
        return GCMDeviceID;
    }

    public void setGCMDeviceID(String gCMDeviceID) {
        GCMDeviceID = gCMDeviceID;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String ip) {
        IP = ip;
    }

    public String getUserProvince() {
        return UserProvince;
    }

    public String getDeviceScreenColor() {
        return DeviceScreenColor;
    }

    public String getNetworkPovicer() {
        return NetworkPovicer;
    }

    public String getDeviceInputType() {
        return DeviceInputType;
    }

    public String getWPPushNotificationUri() {
        return WPPushNotificationUri;
    }

    public int getUserAge() {
        return UserAge;
    }

    /**
     * Any int is accepted, negative values included; no range is enforced here.
     */
    public void setUserAge(int userAge) {
        UserAge = userAge;
    }

    public int getUserGender() {
        return UserGender;
    }

    public void setUserGender(int userGender) {
        UserGender = userGender;
    }
}
