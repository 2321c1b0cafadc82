/*
 * Display patterns for negative numbers, with codes 1 to 3 and a lookup.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum NegativePatternType {
    PARENTHESES(1),
    MINUS_BEFORE(2),
    MINUS_AFTER(3);

    private final int value;

    NegativePatternType(int value) {
        this.value = value;
    }

    public static NegativePatternType getNegativePatternStatus(int value) {
        if (value == 1) {
            return PARENTHESES;
        }
        if (value == 2) {
            return MINUS_BEFORE;
        }
        if (value == 3) {
            return MINUS_AFTER;
        }
        // Unknown codes, including 0, fall back to MINUS_BEFORE, the same as code 2.
        return MINUS_BEFORE;
    }

    public int getValue() {
        return value;
    }
}
