/*
 * Carries one lot record for an inventory item: identifiers tying it to a lot and to an item, a
 * lot number, a buy price, quantities, dates and status flags. It has no logic, only
 * package-visible fields with matching getters and setters. A field that is never set keeps Java's
 * default of 0, false or null.
 */
package vn.com.cyretro.qlchconsultant.model.service;

import java.util.Date;

public class LotDetail {
    /**
     * Both edit-mode values are bare ints with no range check, so any integer is stored as given.
     */
    int BakEditMode;
    /**
     * The price and both quantities are doubles, so fractional amounts are allowed and sums may
     * carry floating-point rounding.
     */
    double BuyPrice;
    int EditMode;
    /**
     * Date objects are mutable and the getters return the stored instance, so changing a returned
     * date also changes this lot.
     */
    Date ExpiryDate;
    String InventoryItemID;
    String LotDetailID;
    String LotID;
    String LotNo;
    double Quantity;
    double QuantityOfPurchase;
    Date SellBeforeDate;
    int SortOrder;
    boolean Inactive;
    /**
     * This Is-prefixed field pairs with isAutoGenPrimaryKey and setAutoGenPrimaryKey, whose names
     * drop the Is prefix.
     */
    boolean IsAutoGenPrimaryKey;

    public int getBakEditMode() {
        return BakEditMode;
    }

    public double getBuyPrice() {
        return BuyPrice;
    }

    public int getEditMode() {
        return EditMode;
    }

    public Date getExpiryDate() {
        return ExpiryDate;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getLotDetailID() {
        return LotDetailID;
    }

    public String getLotID() {
        return LotID;
    }

    public String getLotNo() {
        return LotNo;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getQuantityOfPurchase() {
        return QuantityOfPurchase;
    }

    public Date getSellBeforeDate() {
        return SellBeforeDate;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public boolean isAutoGenPrimaryKey() {
        return IsAutoGenPrimaryKey;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public void setAutoGenPrimaryKey(boolean autoGenPrimaryKey) {
        IsAutoGenPrimaryKey = autoGenPrimaryKey;
    }

    public void setBakEditMode(int bakEditMode) {
        BakEditMode = bakEditMode;
    }

    public void setBuyPrice(double buyPrice) {
        BuyPrice = buyPrice;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setExpiryDate(Date expiryDate) {
        ExpiryDate = expiryDate;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setLotDetailID(String lotDetailID) {
        LotDetailID = lotDetailID;
    }

    public void setLotID(String lotID) {
        LotID = lotID;
    }

    public void setLotNo(String lotNo) {
        LotNo = lotNo;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setQuantityOfPurchase(double quantityOfPurchase) {
        QuantityOfPurchase = quantityOfPurchase;
    }

    public void setSellBeforeDate(Date sellBeforeDate) {
        SellBeforeDate = sellBeforeDate;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }
}
