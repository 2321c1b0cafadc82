package vn.com.cyretro.qlchconsultant.enums;

/**
 * Verification state of the account, kept as CACHE_ACCOUNT_STATUS.
 */
public enum AccountStatus {
    NONE(0),
    VERIFIED(1);

    private int value;

    AccountStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
