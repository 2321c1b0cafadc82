/*
 * Describes one unit of measure for an inventory item: its conversion rate, cost and sale prices,
 * the roles it plays, audit fields and its display order. No constructor is declared, so an
 * instance starts with every field at its Java default and is filled one setter at a time. No
 * method computes anything from the values.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.Date;

public class UnitConvert {
    private String UnitConvertID;
    private String InventoryItemID;
    private String UnitID;
    private String UnitName;
    /**
     * ConvertRate is a primitive double, so an unset rate reads as 0.0, not null. Dividing a
     * double by it then yields Infinity or NaN rather than throwing.
     */
    private double ConvertRate;
    private double CostPrice;
    private double SalePrice;
    /**
     * The three role flags are independent booleans, and nothing here keeps them consistent: they
     * can all be true or all false at once.
     */
    private boolean IsBaseUnit;
    private boolean IsSaleUnit;
    private boolean IsCostUnit;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    private String Description;
    /**
     * Stored as a plain string beside ConvertRate; no method here reads it or applies it to the
     * rate.
     */
    private String ConvertRateOperator;
    /**
     * An int that defaults to 0, so records never given an order all share the same position.
     */
    private int SortOrder;

    public double getConvertRate() {
        return ConvertRate;
    }

    public String getConvertRateOperator() {
        return ConvertRateOperator;
    }

    public double getCostPrice() {
        return CostPrice;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    /**
     * Returns the stored Date object, not a copy.
     */
    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getDescription() {
        return Description;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getUnitConvertID() {
        return UnitConvertID;
    }

    public String getUnitID() {
        return UnitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public boolean isBaseUnit() {
        return IsBaseUnit;
    }

    public boolean isCostUnit() {
        return IsCostUnit;
    }

    public boolean isSaleUnit() {
        return IsSaleUnit;
    }

    public void setBaseUnit(boolean baseUnit) {
        IsBaseUnit = baseUnit;
    }

    public void setConvertRate(double convertRate) {
        ConvertRate = convertRate;
    }

    public void setConvertRateOperator(String convertRateOperator) {
        ConvertRateOperator = convertRateOperator;
    }

    public void setCostPrice(double costPrice) {
        CostPrice = costPrice;
    }

    public void setCostUnit(boolean costUnit) {
        IsCostUnit = costUnit;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    public void setSaleUnit(boolean saleUnit) {
        IsSaleUnit = saleUnit;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public void setUnitConvertID(String unitConvertID) {
        UnitConvertID = unitConvertID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }
}
