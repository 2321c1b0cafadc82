/*
 * Plain holder for one item's figures within a single branch: the branch ID and name, the item's
 * ID and name hash, and two independent double quantities. Each has a getter and setter, and the
 * class has no logic.
 */
package vn.com.cyretro.qlchconsultant.model;

public class InventoryItemInBranch {
    private String BranchID;

    private String BranchName;

    private String InventoryItemID;

    private String InventoryItemNameHash;

    /**
     * Primitive doubles default to 0.0, so a row whose quantities were never set reads as zero
     * rather than as absent.
     */
    private double Quantity;

    private double QuantityOfPurchase;

    public String getBranchID() {
        return this.BranchID;
    }

    public String getBranchName() {
        return this.BranchName;
    }

    public String getInventoryItemID() {
        return this.InventoryItemID;
    }

    public String getInventoryItemNameHash() {
        return this.InventoryItemNameHash;
    }

    public double getQuantity() {
        return this.Quantity;
    }

    public double getQuantityOfPurchase() {
        return this.QuantityOfPurchase;
    }

    public void setBranchID(String value) {
        this.BranchID = value;
    }

    public void setBranchName(String value) {
        this.BranchName = value;
    }

    public void setInventoryItemID(String value) {
        this.InventoryItemID = value;
    }

    public void setInventoryItemNameHash(String value) {
        this.InventoryItemNameHash = value;
    }

    public void setQuantity(double value) {
        this.Quantity = value;
    }

    public void setQuantityOfPurchase(double value) {
        this.QuantityOfPurchase = value;
    }
}
