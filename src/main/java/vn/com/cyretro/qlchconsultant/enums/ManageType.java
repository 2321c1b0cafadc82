package vn.com.cyretro.qlchconsultant.enums;

/**
 * How an item is managed, sent as itemManager when searching (0 = all).
 */
public enum ManageType {
    ALL(0),
    SERIAL(1),
    LOT(2),
    NORMAL(3);

    private int value;

    ManageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
