/*
 * Describes one item category in the shape Gson maps it. Each annotated field takes the JSON key
 * named in its @SerializedName, while isSelected has no annotation and is matched under its own
 * field name. The remaining values, such as parentID, sortOrder and grade, are plain fields with
 * getters and setters and no logic.
 */
package vn.com.cyretro.qlchconsultant.model;

import com.google.gson.annotations.SerializedName;

public class InventoryItemCategory {
    // region Properties
    @SerializedName("ClientID")
    private String clientID;

    @SerializedName("Description")
    private String description;

    @SerializedName("Inactive")
    private boolean inactive;

    @SerializedName("InventoryItemCategoryID")
    private String inventoryItemCategoryID;

    /**
     * The JSON key is the lowercase isAll, unlike the capitalised keys of the other fields, so
     * incoming JSON must use that exact spelling.
     */
    @SerializedName("isAll")
    private boolean isAll;

    private boolean isSelected;

    @SerializedName("ItemCategoryCode")
    private String itemCategoryCode;

    @SerializedName("ParentID")
    private String parentID;

    @SerializedName("SortOrder")
    private int sortOrder;

    @SerializedName("ItemCategoryName")
    private String itemCategoryName;

    @SerializedName("MISACode")
    private String misaCode;

    @SerializedName("Grade")
    private int grade;
    // endregion
    //region constructor
    public InventoryItemCategory(){}

    /**
     * Sets only itemCategoryName, misaCode and grade; every other String stays null, both booleans
     * stay false and sortOrder stays 0.
     */
    public InventoryItemCategory(String itemCategoryName, String misaCode, int grade) {
        this.itemCategoryName = itemCategoryName;
        this.misaCode = misaCode;
        this.grade = grade;
    }
    // endregion
    // region Get Set Properties
    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        // setAll writes the isAll flag; the class has no getIsAll or setIsAll.
        isAll = all;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }


    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    public String getInventoryItemCategoryID() {
        return inventoryItemCategoryID;
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        this.inventoryItemCategoryID = inventoryItemCategoryID;
    }

    public String getItemCategoryCode() {
        return itemCategoryCode;
    }

    public void setItemCategoryCode(String itemCategoryCode) {
        this.itemCategoryCode = itemCategoryCode;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    public String getMisaCode() {
        return misaCode;
    }

    public void setMisaCode(String misaCode) {
        this.misaCode = misaCode;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * When the JSON has no SortOrder key, the no-argument constructor leaves this at 0; nothing in
     * this class sorts by it.
     */
    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    //endregion
}
