/*
 * Lists confirmation kinds, each tied to a fixed integer from 1 to 5 that getValue returns; for
 * example, FORGOT_PASSWORD gives 3.
 */
package vn.com.cyretro.qlchconsultant.model.verificationmisaid.param;

public enum EConfirmType {
    ACTIVE(1),
    REGISTER(2),
    FORGOT_PASSWORD(3),
    TWO_FACTOR_AUTHEN(4),
    CONFIRM_ACCOUNT(5);

    private final int value;

    EConfirmType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
