package vn.com.cyretro.qlchconsultant.enums;

/**
 * The kind of an item, as its numeric InventoryItemType; getProductKind looks one up.
 */
public enum  ProductKind {
    UNKNOW(0),
    INVENTORY_ITEM(1),
    COMBO(2);

    int value;

    ProductKind(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * The kind of an item's numeric InventoryItemType; an unknown code gives UNKNOW.
     */
    public static ProductKind getProductKind(int value) {
        for (ProductKind kind : values()) {
            if (kind.value == value) {
                return kind;
            }
        }
        return UNKNOW;
    }
}
