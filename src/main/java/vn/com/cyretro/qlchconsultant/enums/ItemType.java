package vn.com.cyretro.qlchconsultant.enums;

/**
 * What the item detail screen shows: a plain item, a combo, or one component of a combo.
 */
public enum ItemType {
    NORMAL_INVENTORY_ITEM,
    PARENT_OF_COMBO,
    CHILD_OF_COMBO
}
