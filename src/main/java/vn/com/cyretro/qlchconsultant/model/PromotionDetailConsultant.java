/*
 * Mutable record linking a promotion ID to an inventory item and a unit, with a discount amount, a
 * discount rate and a flag named IsConditionQuantity. The two discount values are stored
 * independently. Nothing here computes one from the other or applies either to a price.
 */
package vn.com.cyretro.qlchconsultant.model;

public class PromotionDetailConsultant {
    private double DiscountAmount;
    private double DiscountRate;
    private String InventoryItemID;
    private boolean IsConditionQuantity;
    private String PromotionID;
    private String UnitID;

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public double getDiscountRate() {
        return DiscountRate;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getPromotionID() {
        return PromotionID;
    }

    /**
     * This accessor pair spells UnitId in its names, while the field it reads and writes is
     * UnitID.
     */
    public String getUnitId() {
        return UnitID;
    }

    public boolean isConditionQuantity() {
        return IsConditionQuantity;
    }

    public void setConditionQuantity(boolean conditionQuantity) {
        IsConditionQuantity = conditionQuantity;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setDiscountRate(double discountRate) {
        DiscountRate = discountRate;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setPromotionID(String promotionID) {
        PromotionID = promotionID;
    }

    public void setUnitId(String unitId) {
        UnitID = unitId;
    }

}
