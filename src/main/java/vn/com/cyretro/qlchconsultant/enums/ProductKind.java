package vn.com.cyretro.qlchconsultant.enums;

/**
 * There is no lookup from an int.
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
}
