/*
 * Item sort orders with numeric codes 0 to 3, read through getValue.
 */
package vn.com.cyretro.qlchconsultant.enums;

public enum ItemSortType {
    ITEM_NAME(0), NEW_ITEM(1), BEST_SALE(2), PROMOTION_ITEM(3);

    private int value;

    ItemSortType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
