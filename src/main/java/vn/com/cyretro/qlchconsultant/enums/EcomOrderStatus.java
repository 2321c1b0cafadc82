package vn.com.cyretro.qlchconsultant.enums;

/**
 * Order status on the back end's e-commerce side (SAOrder.EcomOrderStatus).
 */
public enum EcomOrderStatus {
    MOBILE_SENT(1),
    MOBILE_RECEIPT(2),
    MOBILE_REJECT(3),
    MOBILE_CANCEL(4),
    MOBILE_CANCELED(5);

    int value;

    EcomOrderStatus(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives null.
     */
    public static EcomOrderStatus getEcomOrderStatus(int value) {
        for (EcomOrderStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
