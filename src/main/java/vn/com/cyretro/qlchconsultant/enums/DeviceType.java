/*
 * Each constant carries the number the back end uses for that platform, read through getValue.
 */
package vn.com.cyretro.qlchconsultant.enums;

/**
 * Platform of a registered device.
 */
public enum DeviceType {
    ANDROID(1);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
