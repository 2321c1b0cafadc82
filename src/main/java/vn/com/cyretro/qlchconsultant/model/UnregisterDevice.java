/*
 * Bundles a device token and a numeric device type with a fixed app type value taken from the
 * CONSULTANT enum constant.
 */
package vn.com.cyretro.qlchconsultant.model;

public class UnregisterDevice {
    private String DeviceToken;
    private int DeviceType;
    // Qualified because the field name hides the enum type
    private int AppType = vn.com.cyretro.qlchconsultant.enums.AppType.CONSULTANT.getValue();

    /**
     * AppType is not a parameter and has no accessor, so every instance carries the CONSULTANT
     * value set by its initializer.
     */
    public UnregisterDevice(String deviceToken, int deviceType) {
        DeviceToken = deviceToken;
        DeviceType = deviceType;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }
}
