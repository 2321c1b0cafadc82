/*
 * Mutable description of one component entry: its component number, inventory item ID and name,
 * unit ID, and two quantities. The fields have package-private access, so code in the same package
 * can read or write them directly without going through the setters. Strings start null and
 * numbers start at 0 until something assigns them.
 */
package vn.com.cyretro.qlchconsultant.model;

public class ItemInCombo {
    /**
     * A plain int, so 0 is both the default and a possible real value; an unset component cannot
     * be told apart from component ID 0.
     */
    int ComponentID; // ID thành phần
    String InventoryItemID; // ID hàng hóa
    String InventoryItemName; //Tên hàng hóa
    double Quantity; //Số lượng của hàng hóa
    double QuantityOfPurchase; //Số lượng mua của hàng hóa
    String UnitID; //ID đơn vị tính

    public int getComponentID() {
        return ComponentID;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getInventoryItemName() {
        return InventoryItemName;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getQuantityOfPurchase() {
        return QuantityOfPurchase;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setComponentID(int componentID) {
        ComponentID = componentID;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        InventoryItemName = inventoryItemName;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setQuantityOfPurchase(double quantityOfPurchase) {
        QuantityOfPurchase = quantityOfPurchase;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }
}
