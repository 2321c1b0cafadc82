package vn.com.cyretro.qlchconsultant.enums;

/**
 * InventoryItemType of an item as the server sends it (the same codes as ProductKind).
 */
public enum InventoryItemType {
    INVENTORY_ITEM(1),
    COMBO(2);

    private int value;

    InventoryItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static InventoryItemType getInventoryItemType(int value) {
        for (InventoryItemType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return INVENTORY_ITEM;
    }
}
