/*
 * Mutable record for one size option of an item, with the same extra fields as ItemColor: IDs,
 * barcode, SKU code, price, stock locations, remaining quantity and a selection flag. The
 * constructor sets only size and quantity, so every other field reads null, 0 or false until its
 * setter is called. Each getter returns exactly what was last stored. quantity, QuantityOfPurchase
 * and RemainQuantity are independent values that are never recomputed.
 */
package vn.com.cyretro.qlchconsultant.model;

public class ItemSize {

    /**
     * khởi tạo thuộc tính.
     */
    private String size;
    private double quantity;
    /**
     * False by default and changed only through setSelected, with no link to other ItemSize
     * instances.
     */
    private boolean isSelected;
    private String InventoryItemID;
    private String Barcode; // barcode
    private double QuantityOfPurchase; // số lượng mua
    private String SKUCode; // mã hàng
    /**
     * An int that reads 0 when never set, which is indistinguishable from an explicit priority of
     * 0.
     */
    private int Priority; // số thứ tự
    private double UnitPrice; // giá
    private String ShowLocation; // hiển thị vị trí kho
    private String StockLocation; // vị trí kho
    /**
     * Separate from quantity and QuantityOfPurchase; updating one of them leaves the others
     * unchanged.
     */
    private double RemainQuantity; // số lượng tồn
    private String InventoryItemNameHash; //tên và màu

    /**
     * Stores a null size as is and fills no other field.
     */
    public ItemSize(String size, double quantity) {
        this.size = size;
        this.quantity = quantity;
    }

    public String getBarcode() {
        return Barcode;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getInventoryItemNameHash() {
        return InventoryItemNameHash;
    }

    public int getPriority() {
        return Priority;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getQuantityOfPurchase() {
        return QuantityOfPurchase;
    }

    public double getRemainQuantity() {
        return RemainQuantity;
    }

    public String getSKUCode() {
        return SKUCode;
    }

    public String getShowLocation() {
        return ShowLocation;
    }

    public String getSize() {
        return size;
    }

    public String getStockLocation() {
        return StockLocation;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setInventoryItemNameHash(String inventoryItemNameHash) {
        InventoryItemNameHash = inventoryItemNameHash;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setQuantityOfPurchase(double quantityOfPurchase) {
        QuantityOfPurchase = quantityOfPurchase;
    }

    public void setRemainQuantity(double remainQuantity) {
        RemainQuantity = remainQuantity;
    }

    public void setSKUCode(String SKUCode) {
        this.SKUCode = SKUCode;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowLocation(String showLocation) {
        ShowLocation = showLocation;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStockLocation(String stockLocation) {
        StockLocation = stockLocation;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }
}
