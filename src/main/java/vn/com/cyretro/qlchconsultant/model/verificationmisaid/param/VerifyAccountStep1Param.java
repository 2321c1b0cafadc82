/*
 * Collects the first-step account-verification input: a code, contact details and a name, followed
 * by a second group describing the client's IP, user agent, browser, OS and device. Every field is
 * a String with a plain getter and setter and no validation, so any field left unset stays null.
 */
package vn.com.cyretro.qlchconsultant.model.verificationmisaid.param;

public class VerifyAccountStep1Param {

    String Code;
    String Email;
    String FirstName;
    String LastName;
    String PhoneNumber;

    /**
     * The client and device details are grouped apart from the identity fields, and each is stored
     * verbatim.
     */
    String ClientIP;
    String UserAgent;
    String Browser;
    String OSName;
    String DeviceName;
    String DeviceType;

    public String getBrowser() {
        return Browser;
    }

    public String getClientIP() {
        return ClientIP;
    }

    public String getCode() {
        return Code;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getOSName() {
        return OSName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getUserAgent() {
        return UserAgent;
    }

    public void setBrowser(String browser) {
        Browser = browser;
    }

    public void setClientIP(String clientIP) {
        ClientIP = clientIP;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it, the assignment
     * would set the parameter to itself.
     */
    public void setOSName(String OSName) {
        this.OSName = OSName;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setUserAgent(String userAgent) {
        UserAgent = userAgent;
    }
}
