package vn.com.cyretro.qlchconsultant.enums;

/**
 * The DB option QuantityCheckPolicy: ALLOW lets an order exceed the stock without asking.
 */
public enum QuantityCheckPolicy {
    ALLOW(0);

    private int value;

    QuantityCheckPolicy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
