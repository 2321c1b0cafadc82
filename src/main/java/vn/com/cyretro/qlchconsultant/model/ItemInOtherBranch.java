/*
 * Mutable record of how much of one inventory item a given branch and stock hold, along with the
 * branch's display name. Every field starts null or 0.0 and is written only through the setters.
 * The quantity is a double and is never checked for sign.
 */
package vn.com.cyretro.qlchconsultant.model;

public class ItemInOtherBranch {
    private String branchId;
    private String branchName;
    private String inventoryItemId;
    private double quantity;
    private String stockId;

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getStockId() {
        return stockId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setInventoryItemId(String inventoryItemId) {
        this.inventoryItemId = inventoryItemId;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }
}
