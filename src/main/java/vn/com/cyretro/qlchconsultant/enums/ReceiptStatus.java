/*
 * Receipt states with codes 0 to 2 and a lookup.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum ReceiptStatus {
    WAITTING(0),
    RECEIVED(1),
    CANCELLED(2);

    int value;

    ReceiptStatus(int value) {
        this.value = value;
    }

    public static ReceiptStatus getType(int value) {
        if (value == 0) {
            return ReceiptStatus.WAITTING;
        }
        if (value == 1) {
            return ReceiptStatus.RECEIVED;
        }

        // Every code other than 0 and 1 lands here, so 5 or -1 also give CANCELLED.
        return ReceiptStatus.CANCELLED;

    }

    public int getValue() {
        return value;
    }
}
