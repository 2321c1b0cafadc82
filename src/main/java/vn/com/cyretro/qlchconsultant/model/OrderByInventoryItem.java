/*
 * Pairs a display name with the ItemSortType it applies. Name and type are fixed at construction
 * and have no setters, while the selection flag can be toggled to mark the active sort option.
 */
package vn.com.cyretro.qlchconsultant.model;

import vn.com.cyretro.qlchconsultant.enums.ItemSortType;

/**
 * A named sort option of the item list. isSelected starts false.
 */
public class OrderByInventoryItem {
    private String name;
    private ItemSortType type;
    private boolean isSelected;

    public OrderByInventoryItem(String name, ItemSortType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ItemSortType getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
