package vn.com.cyretro.qlchconsultant.enums;

/**
 * LicenseInfo.LicenseType as the server sends it (a numeric string).
 */
public enum LicenseType {
    ALL(1),
    OCM(2);

    private int value;

    LicenseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
