/*
 * Two amount kinds, each carrying an int code; getType maps 1 and 2 back to them and any other
 * code to null.
 */
package vn.com.cyretro.qlchconsultant.customview.calculator;

public enum AmountType {

    AMOUNT(1),
    TOTAL_AMOUNT(2);

    private final int value;

    AmountType(int value) {
        this.value = value;
    }

    public static AmountType getType(int value) {
        switch (value) {
            case 1:
                return AMOUNT;
            case 2:
                return TOTAL_AMOUNT;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }
}
