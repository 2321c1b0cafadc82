/*
 * Discount application kinds with codes 1 to 3, looked up by getApplyType.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum DiscountApplyType {
    BY_RATE(1),
    BY_AMOUNT(2),
    SAME_PRICE(3);

    private int value;

    DiscountApplyType(int value) {
        this.value = value;
    }

    public static DiscountApplyType getApplyType(int value) {
        switch (value) {
            case 1:
                return BY_RATE;
            case 2:
                return BY_AMOUNT;
            case 3:
                return SAME_PRICE;
            // Unknown codes, including 0, fall back to BY_RATE.
            default:
                return BY_RATE;
        }
    }

    public int getValue() {
        return this.value;
    }
}
