/*
 * Pairs a display name with a ManageType value and a selection flag. The flag starts false and
 * changes only through setSelected. Neither the constructor nor the setters reject a null name or
 * type.
 */
package vn.com.cyretro.qlchconsultant.model;

import vn.com.cyretro.qlchconsultant.enums.ManageType;

public class ManageTypeItem {
    private ManageType itemManager;
    private String name;
    private boolean isSelected;

    public ManageTypeItem(String name, ManageType itemManager) {
        this.name = name;
        this.itemManager = itemManager;
    }

    public ManageType getItemManager() {
        return itemManager;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setItemManager(ManageType itemManager) {
        this.itemManager = itemManager;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
