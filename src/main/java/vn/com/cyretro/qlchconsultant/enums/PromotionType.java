/*
 * Maps promotion kinds to the numbers the server sends.
 */
package vn.com.cyretro.qlchconsultant.enums;

/**
 * PromotionWrapper.PromotionType as the server sends it.
 */
public enum PromotionType {
    DISCOUNT_ITEM(1),
    DONATE(2),
    BUY_N_DONATE_M(3),
    BY_LEVEL(4);

    private int value;

    PromotionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Searches the constants in order. A number with no constant, such as 0 or 5, gives null,
     * which callers must handle.
     */
    public static PromotionType getPromotionType(int value) {
        for (PromotionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
