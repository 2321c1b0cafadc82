/*
 * Mutable holder pairing one inventory item's ID and InventoryItemNameHash with a stock's ID and
 * name, plus two quantity figures. Every field keeps its Java default (null strings, 0.0
 * quantities) until a setter assigns it. Nothing ties Quantity to QuantityOfPurchase, and no
 * method requires either ID to be non-null.
 */
package vn.com.cyretro.qlchconsultant.model;

public class InventoryItemInStock {
    private String InventoryItemID;
    private String InventoryItemNameHash;
    /**
     * Stored as a double, so a fractional quantity is kept exactly as given, and no setter rejects
     * a negative value.
     */
    private double Quantity;
    private double QuantityOfPurchase;
    private String StockID;
    private String StockName;

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getInventoryItemNameHash() {
        return InventoryItemNameHash;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getQuantityOfPurchase() {
        return QuantityOfPurchase;
    }

    public String getStockID() {
        return StockID;
    }

    public String getStockName() {
        return StockName;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setInventoryItemNameHash(String inventoryItemNameHash) {
        InventoryItemNameHash = inventoryItemNameHash;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setQuantityOfPurchase(double quantityOfPurchase) {
        QuantityOfPurchase = quantityOfPurchase;
    }

    public void setStockID(String stockID) {
        StockID = stockID;
    }

    public void setStockName(String stockName) {
        StockName = stockName;
    }
}
