/*
 * Mutable holder that gathers, for one item, a branch list, available colors and sizes, lists of
 * InventoryItemInAll, InventoryItemInBranch and InventoryItemInStock entries, and a single
 * quantity. Every list field starts null, so callers must null-check before iterating. The setters
 * store the given list references directly, so changes to a passed list stay visible through the
 * matching getter. Quantity is stored as given and is not computed from any of the lists.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.List;

public class ItemConsultant {
    private List<Branch> ListBranch;
    private List<String> ListColor;
    private List<InventoryItemInAll> ListInventoryItemInAll;
    private List<InventoryItemInBranch> ListInventoryItemInBranch;

    private List<String> ListSize;
    private List<InventoryItemInStock> ListInventoryItemInStock;
    /**
     * Independent of the lists; nothing here sums the branch or stock entries into it.
     */
    private double Quantity;

    public List<Branch> getListBranch() {
        return ListBranch;
    }

    public List<String> getListColor() {
        return ListColor;
    }

    public List<InventoryItemInAll> getListInventoryItemInAll() {
        return ListInventoryItemInAll;
    }

    public List<InventoryItemInBranch> getListInventoryItemInBranch() {
        return ListInventoryItemInBranch;
    }

    public List<InventoryItemInStock> getListInventoryItemInStock() {
        return ListInventoryItemInStock;
    }

    public List<String> getListSize() {
        return ListSize;
    }

    public double getQuantity() {
        return Quantity;
    }

    public void setListBranch(List<Branch> listBranch) {
        ListBranch = listBranch;
    }

    public void setListColor(List<String> listColor) {
        ListColor = listColor;
    }

    public void setListInventoryItemInAll(List<InventoryItemInAll> listInventoryItemInAll) {
        ListInventoryItemInAll = listInventoryItemInAll;
    }

    public void setListInventoryItemInBranch(List<InventoryItemInBranch> listInventoryItemInBranch) {
        ListInventoryItemInBranch = listInventoryItemInBranch;
    }

    public void setListInventoryItemInStock(List<InventoryItemInStock> listInventoryItemInStock) {
        ListInventoryItemInStock = listInventoryItemInStock;
    }

    public void setListSize(List<String> listSize) {
        ListSize = listSize;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }
}
