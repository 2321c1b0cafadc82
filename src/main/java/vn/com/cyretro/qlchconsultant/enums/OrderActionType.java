/*
 * Order action codes 32 to 34, read through getValue.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum OrderActionType {
    ORDER_CANCELED(32),
    ORDER_EXECUTED(33),
    ORDER_REJECT(34);

    int value;

    OrderActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
