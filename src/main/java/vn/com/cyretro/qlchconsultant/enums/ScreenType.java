package vn.com.cyretro.qlchconsultant.enums;

/**
 * The screen that opens the fingerprint dialog.
 */
public enum ScreenType {
    LOGIN(0);

    private int type;

    ScreenType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
