/*
 * Holds one stock record as plain mutable state: identifiers tying it to a branch, a code and
 * name, an address, flags, and audit fields for who created and last changed it. Three
 * constructors fill none, three or thirteen of the fields. Every field can then be read or
 * replaced through its own getter and setter, with no checks or conversion.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.Date;

public class Stock {
    private String StockID;
    private String BranchID;
    private String StockCode;
    private String StockName;
    private String Address;
    private boolean Inactive;
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    private int StockType;
    private boolean IsSystem;
    private String Description;
    /**
     * IsDefault is in no constructor, so it stays false until setDefault is called, even after the
     * thirteen-argument constructor.
     */
    private boolean IsDefault;


    /**
     * Sets every field except IsDefault and stores values as passed, so a null date or string
     * stays null.
     */
    public Stock(String stockID, String branchID, String stockCode, String stockName, String address, boolean inactive, Date createdDate, String createdBy, Date modifiedDate, String modifiedBy, int stockType, boolean isSystem, String description) {
        StockID = stockID;
        BranchID = branchID;
        StockCode = stockCode;
        StockName = stockName;
        Address = address;
        Inactive = inactive;
        CreatedDate = createdDate;
        CreatedBy = createdBy;
        ModifiedDate = modifiedDate;
        ModifiedBy = modifiedBy;
        StockType = stockType;
        IsSystem = isSystem;
        Description = description;
    }


    /**
     * Leaves all fields at Java defaults: strings and dates null, booleans false, StockType 0.
     */
    public Stock() {
    }

    /**
     * Fills only the ID, branch ID and name. Code, address, audit fields and dates stay null,
     * flags stay false and StockType stays 0.
     */
    public Stock(String stockID, String branchID, String stockName) {
        StockID = stockID;
        BranchID = branchID;
        StockName = stockName;
    }

    public String getAddress() {
        return Address;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this record.
     */
    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getDescription() {
        return Description;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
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

    public int getStockType() {
        return StockType;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public boolean isSystem() {
        return IsSystem;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * The parameter is called aDefault because default is a reserved word in Java.
     */
    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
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

    public void setStockType(int stockType) {
        StockType = stockType;
    }

    public void setSystem(boolean system) {
        IsSystem = system;
    }
}
