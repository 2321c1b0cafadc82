/*
 * Plain data holder for an inventory item's identity, codes, picture reference, locations, size,
 * color, price, dimensions and two quantities, with a getter and setter per field and no logic.
 * The dimension fields are boxed Double and may hold null, while the quantities and UnitPrice are
 * primitive doubles that read 0.0 when never set. It shares InventoryItemID,
 * InventoryItemNameHash, Quantity and QuantityOfPurchase with InventoryItemInBranch. Unlike
 * InventoryItem, it is not Parcelable.
 */
package vn.com.cyretro.qlchconsultant.model;

public class InventoryItemInAll {

    private String Barcode;

    private String Color;

    private String Description;

    private String Extension;

    /**
     * Boxed, so getHeight may return null, and unboxing that result into a double throws
     * NullPointerException; Length, Weight and Width behave the same way.
     */
    private Double Height;

    private String InventoryItemID;

    private String InventoryItemName;

    /**
     * Set and read as given; nothing in this class computes it from InventoryItemName.
     */
    private String InventoryItemNameHash;

    private Double Length;

    private String PictureID;

    /**
     * PictureType is an int that defaults to 0; nothing here interprets it.
     */
    private int PictureType;

    private double Quantity;

    /**
     * Independent of Quantity; neither setter changes the other field.
     */
    private double QuantityOfPurchase;

    private String SKUCode;

    private String ShowLocation;

    private String Size;

    private String StockLocation;

    /**
     * Primitive, so an item with no price set reads 0.0, which cannot be told apart from a price
     * of zero.
     */
    private double UnitPrice;

    /**
     * Mã đơn vị
     */
    String UnitID;

    private Double Weight;

    private Double Width;

    public String getBarcode() {
        return this.Barcode;
    }

    public String getColor() {
        return this.Color;
    }

    public String getDescription() {
        return this.Description;
    }

    public String getExtension() {
        return this.Extension;
    }

    public Double getHeight() {
        return this.Height;
    }

    public String getInventoryItemID() {
        return this.InventoryItemID;
    }

    public String getInventoryItemName() {
        return this.InventoryItemName;
    }

    public String getInventoryItemNameHash() {
        return this.InventoryItemNameHash;
    }

    public Double getLength() {
        return this.Length;
    }

    public String getPictureID() {
        return this.PictureID;
    }

    public int getPictureType() {
        return this.PictureType;
    }

    public double getQuantity() {
        return this.Quantity;
    }

    public double getQuantityOfPurchase() {
        return this.QuantityOfPurchase;
    }

    public String getSKUCode() {
        return this.SKUCode;
    }

    public String getShowLocation() {
        return this.ShowLocation;
    }

    public String getSize() {
        return this.Size;
    }

    public String getStockLocation() {
        return this.StockLocation;
    }

    /**
     * UnitID has package access rather than private, so other classes in this package can change
     * it without going through setUnitID.
     */
    public String getUnitID() {
        return UnitID;
    }

    public double getUnitPrice() {
        return this.UnitPrice;
    }

    public Double getWeight() {
        return this.Weight;
    }

    public Double getWidth() {
        return this.Width;
    }

    public void setBarcode(String value) {
        this.Barcode = value;
    }

    public void setColor(String value) {
        this.Color = value;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public void setExtension(String value) {
        this.Extension = value;
    }

    /**
     * Accepts null, which getHeight then returns unchanged.
     */
    public void setHeight(Double value) {
        this.Height = value;
    }

    public void setInventoryItemID(String value) {
        this.InventoryItemID = value;
    }

    public void setInventoryItemName(String value) {
        this.InventoryItemName = value;
    }

    public void setInventoryItemNameHash(String value) {
        this.InventoryItemNameHash = value;
    }

    public void setLength(Double value) {
        this.Length = value;
    }

    public void setPictureID(String value) {
        this.PictureID = value;
    }

    public void setPictureType(int value) {
        this.PictureType = value;
    }

    public void setQuantity(double value) {
        this.Quantity = value;
    }

    public void setQuantityOfPurchase(double value) {
        this.QuantityOfPurchase = value;
    }

    public void setSKUCode(String value) {
        this.SKUCode = value;
    }

    public void setShowLocation(String value) {
        this.ShowLocation = value;
    }

    public void setSize(String value) {
        this.Size = value;
    }

    public void setStockLocation(String value) {
        this.StockLocation = value;
    }

    public void setUnitID(String value) {
        this.UnitID = value;
    }

    public void setUnitPrice(double value) {
        this.UnitPrice = value;
    }

    public void setWeight(Double value) {
        this.Weight = value;
    }

    public void setWidth(Double value) {
        this.Width = value;
    }
}
