/*
 * Holds one line of an order as a Parcelable record linked to its order by OrderID: the item, its
 * unit, quantity, price, amount, discount and promotion. Values are set and read through plain
 * accessors with no checks or computation. Only part of the state goes into a Parcel:
 * writeToParcel and the Parcel constructor share one sequence of seventeen fields. The other five
 * fields come back at their defaults after a round trip.
 */
package vn.com.cyretro.qlchconsultant.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the order class, the no-argument constructor sets nothing, so every field starts null, 0
 * or 0.0.
 */
public class SAOrderDetail implements Parcelable {
    private String OrderDetailID;
    private String ParentID;
    private String OrderID;
    private String InventoryItemID;
    private int InventoryItemType;
    private String SKUCode;
    private String InventoryItemName;
    private String Extension;
    private String UnitID;
    private String UnitName;
    /**
     * Quantity is a double, so fractional quantities are kept as given. Amount is stored
     * separately and is never computed here from Quantity and UnitPrice.
     */
    private double Quantity;
    private double UnitPrice;
    private double Amount;
    private double DiscountAmount;
    private double DiscountRate;
    private String PromotionName;
    private int SortOrder;
    private String CustomData;
    private String PictureID;
    private int PictureType;

    /**
     * Lower-case unlike the other fields, though its accessors follow the same get/set pattern; it
     * is not written to the Parcel.
     */
    private double quantityInCombo;

    private String ChannelItemId;

    /**
     * Reads the seventeen parcelled fields in writeToParcel's order. Extension, UnitName,
     * PictureID, PictureType and quantityInCombo are not read, so an instance rebuilt from a
     * Parcel has them null or 0 even if the sender had set them.
     */
    protected SAOrderDetail(Parcel in) {
        OrderDetailID = in.readString();
        ParentID = in.readString();
        OrderID = in.readString();
        InventoryItemID = in.readString();
        InventoryItemType = in.readInt();
        SKUCode = in.readString();
        InventoryItemName = in.readString();
        UnitID = in.readString();
        Quantity = in.readDouble();
        UnitPrice = in.readDouble();
        Amount = in.readDouble();
        DiscountAmount = in.readDouble();
        DiscountRate = in.readDouble();
        PromotionName = in.readString();
        SortOrder = in.readInt();
        CustomData = in.readString();
        // Read last, after CustomData, to match its place as the final write.
        ChannelItemId = in.readString();
    }

    /**
     * createFromParcel passes the Parcel to the protected constructor, and newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Creator<SAOrderDetail> CREATOR = new Creator<SAOrderDetail>() {
        @Override
        public SAOrderDetail createFromParcel(Parcel in) {
            return new SAOrderDetail(in);
        }

        @Override
        public SAOrderDetail[] newArray(int size) {
            return new SAOrderDetail[size];
        }
    };

    public static Parcelable.Creator<SAOrderDetail> getCREATOR() {
        return CREATOR;
    }

    public double getAmount() {
        return Amount;
    }

    public String getChannelItemId() {
        return ChannelItemId;
    }

    public String getCustomData() {
        return CustomData;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public double getDiscountRate() {
        return DiscountRate;
    }

    public String getExtension() {
        return Extension;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getInventoryItemName() {
        return InventoryItemName;
    }

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getParentID() {
        return ParentID;
    }

    public String getPictureID() {
        return PictureID;
    }

    public int getPictureType() {
        return PictureType;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getQuantityInCombo() {
        return quantityInCombo;
    }

    public String getSKUCode() {
        return SKUCode;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getUnitID() {
        return UnitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setChannelItemId(String channelItemId) {
        ChannelItemId = channelItemId;
    }

    public void setCustomData(String customData) {
        CustomData = customData;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setDiscountRate(double discountRate) {
        DiscountRate = discountRate;
    }

    public void setExtension(String extension) {
        Extension = extension;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        InventoryItemName = inventoryItemName;
    }

    public void setInventoryItemType(int inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public void setPictureID(String pictureID) {
        PictureID = pictureID;
    }

    public void setPictureType(int pictureType) {
        PictureType = pictureType;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setQuantityInCombo(double quantityInCombo) {
        this.quantityInCombo = quantityInCombo;
    }

    public void setSKUCode(String SKUCode) {
        this.SKUCode = SKUCode;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public SAOrderDetail() {
    }

    /**
     * Returns 0 because no parcelled field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seventeen fields in the constructor's read order and ignores flags. For example,
     * a UnitName set before parcelling is absent from the stream, so getUnitName on the rebuilt
     * copy returns null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OrderDetailID);
        dest.writeString(ParentID);
        dest.writeString(OrderID);
        dest.writeString(InventoryItemID);
        dest.writeInt(InventoryItemType);
        dest.writeString(SKUCode);
        dest.writeString(InventoryItemName);
        dest.writeString(UnitID);
        dest.writeDouble(Quantity);
        dest.writeDouble(UnitPrice);
        dest.writeDouble(Amount);
        dest.writeDouble(DiscountAmount);
        dest.writeDouble(DiscountRate);
        dest.writeString(PromotionName);
        dest.writeInt(SortOrder);
        dest.writeString(CustomData);
        dest.writeString(ChannelItemId);
    }
}
