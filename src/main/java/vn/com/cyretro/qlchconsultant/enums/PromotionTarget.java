/*
 * Promotion target kinds with codes 1 to 4 and a lookup.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum PromotionTarget {
    ALL(1),
    CUSTOMER_CATEGORY(2),
    BIRTHDAY(3),
    MEMBER_LEVEL(4);

    private final int value;

    PromotionTarget(int value) {
        this.value = value;
    }

    public static PromotionTarget getPromotionObject(int value) {
        switch (value) {
            case 1:
                return ALL;
            case 2:
                return CUSTOMER_CATEGORY;
            case 3:
                return BIRTHDAY;
            case 4:
                return MEMBER_LEVEL;
            // Unknown codes, including 0, fall back to ALL.
            default:
                return ALL;
        }
    }

    public int getValue() {
        return value;
    }
}
