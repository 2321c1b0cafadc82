/*
 * Maps currency-position codes 0 to 3 to constants and back through getValue.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum CurrencyPosition {
    ND(1),
    DN(0),
    N_D(3),
    D_N(2);

    private int value;

    CurrencyPosition(int value) {
        this.value = value;
    }

    public static CurrencyPosition getPositionCurrency(int value) {
        switch (value) {
            case 1:
                return ND;
            case 0:
                return DN;
            case 3:
                return N_D;
            case 2:
                return D_N;
            // Any other code, such as 7 or -1, falls back to DN, the constant with code 0.
            default:
                return DN;
        }
    }

    public int getValue() {
        return this.value;
    }
}
