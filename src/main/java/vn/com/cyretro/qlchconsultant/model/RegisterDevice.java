/*
 * Carries a device registration: device type, current and previous token, and language, with the
 * app type fixed to the consultant code.
 */
package vn.com.cyretro.qlchconsultant.model;

public class RegisterDevice {

    /**
     * Fully qualified because the int field AppType hides the enum's simple name here; it has no
     * accessor in this class, so it keeps that value.
     */
    private int AppType = vn.com.cyretro.qlchconsultant.enums.AppType.CONSULTANT.getValue();

    private int DeviceType;

    private String DeviceToken;

    private String Language;

    private String OldDeviceToken;

    public String getDeviceToken() {
        return DeviceToken;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public String getLanguage() {
        return Language;
    }

    public String getOldDeviceToken() {
        return OldDeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setOldDeviceToken(String oldDeviceToken) {
        OldDeviceToken = oldDeviceToken;
    }
}
