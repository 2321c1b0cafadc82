/*
 * Groups one parent InventoryItem with a list of child InventoryItem entries. The no-argument
 * constructor leaves both null. The two-argument constructor and setListChild store the given list
 * reference itself, so later changes to that list show through getListChild.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.List;

public class InventoryItemWrapper {
    private InventoryItem parent;
    private List<InventoryItem> listChild;

    public InventoryItemWrapper(){}
    public InventoryItemWrapper(InventoryItem parent, List<InventoryItem> listChild) {
        this.parent = parent;
        this.listChild = listChild;
    }

    public List<InventoryItem> getListChild() {
        return listChild;
    }

    public InventoryItem getParent() {
        return parent;
    }

    public void setListChild(List<InventoryItem> listChild) {
        this.listChild = listChild;
    }

    public void setParent(InventoryItem parent) {
        this.parent = parent;
    }
}
