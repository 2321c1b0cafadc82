/*
 * Mutable record for one color option of an item, carrying a quantity plus the item's ID, barcode,
 * SKU code, price, stock locations, remaining quantity and a selection flag. The constructor fills
 * only color and quantity, and every other field keeps its Java default (null, 0, 0.0 or false)
 * until its setter runs. Callers reading barcode, price or location must therefore have set them
 * first. No method derives one field from another: quantity, QuantityOfPurchase and RemainQuantity
 * are stored and returned independently.
 */
package vn.com.cyretro.qlchconsultant.model;

public class ItemColor {

    /**
     * Khởi tạo thuộc tính
     */
    private String color;
    private double quantity;
    /**
     * Starts false and changes only through setSelected; selecting one instance does nothing to
     * any other instance.
     */
    private boolean isSelected;
    private String inventoryItemID;
    private String Barcode; // barcode
    private double QuantityOfPurchase; // số lượng mua
    private String SKUCode; // mã hàng
    /**
     * Reads 0 when never set, the same value as an explicit priority of 0, and the class itself
     * never orders entries by it.
     */
    private int Priority; // số thứ tự
    private double UnitPrice; // giá
    private String ShowLocation; // hiển thị vị trí kho
    private String StockLocation; // vị trí kho
    /**
     * Kept apart from quantity; setting either one never updates the other.
     */
    private double RemainQuantity; // số lượng tồn
    private String InventoryItemNameHash; //tên và màu



    /**
     * Leaves inventoryItemID, Barcode, SKUCode and the other extra fields unset, and stores a null
     * color as is.
     */
    public ItemColor(String color, double quantity) {
        this.color = color;
        this.quantity = quantity;
    }

    public String getBarcode() {
        return Barcode;
    }

    public String getColor() {
        return color;
    }

    public String getInventoryItemID() {
        return inventoryItemID;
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

    public void setColor(String color) {
        this.color = color;
    }

    public void setInventoryItemID(String inventoryItemID) {
        this.inventoryItemID = inventoryItemID;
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

    public void setStockLocation(String stockLocation) {
        StockLocation = stockLocation;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }
}
