package vn.com.cyretro.qlchconsultant.enums;

/**
 * The app a device or notification request belongs to, as the back end counts them.
 */
public enum AppType {
    CONSULTANT(3);

    private final int value;

    AppType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
