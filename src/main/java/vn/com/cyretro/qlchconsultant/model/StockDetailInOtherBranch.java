/*
 * Describes how much of one inventory item a stock in some branch holds. It combines the stock's
 * branch, ID, code and name with the item's ID and three quantities. No constructor is declared,
 * so every field starts null and is filled only through the setters.
 */
package vn.com.cyretro.qlchconsultant.model;

public class StockDetailInOtherBranch {
    private String BranchID;
    private String InventoryItemID;
    private String InventoryItemNameHash;
    /**
     * The quantities are boxed Double, so an unset one is null rather than 0.0, and unboxing it
     * into a double throws NullPointerException.
     */
    private Double Quantity;
    private Double QuantityAfterConvert;
    private Double QuantityOfPurchase;
    private String StockCode;
    private String StockID;
    private String StockName;


    public String getBranchID() {
        return BranchID;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getInventoryItemNameHash() {
        return InventoryItemNameHash;
    }

    /**
     * Returns the stored Double without a null check, so compare it to null before doing
     * arithmetic with it.
     */
    public Double getQuantity() {
        return Quantity;
    }

    public Double getQuantityAfterConvert() {
        return QuantityAfterConvert;
    }

    public Double getQuantityOfPurchase() {
        return QuantityOfPurchase;
    }


    public String getStockCode() {
        return StockCode;
    }

    public String getStockID() {
        return StockID;
    }

    public String getStockName() {
        return StockName;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setInventoryItemNameHash(String inventoryItemNameHash) {
        InventoryItemNameHash = inventoryItemNameHash;
    }

    public void setQuantity(Double quantity) {
        Quantity = quantity;
    }

    public void setQuantityAfterConvert(Double quantityAfterConvert) {
        QuantityAfterConvert = quantityAfterConvert;
    }

    public void setQuantityOfPurchase(Double quantityOfPurchase) {
        QuantityOfPurchase = quantityOfPurchase;
    }

    public void setStockCode(String stockCode) {
        StockCode = stockCode;
    }

    public void setStockID(String stockID) {
        StockID = stockID;
    }

    public void setStockName(String stockName) {
        StockName = stockName;
    }
}
