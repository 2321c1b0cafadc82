/*
 * Holds one option setting whose fields Gson binds through @SerializedName to capitalised JSON
 * keys, for example "OptionValue" to optionValue, so Java names can differ from wire names. The
 * value itself is a String beside an int ValueType. Boolean flags mark the option as per branch,
 * per user, system or synchronized. Nothing here converts the value or checks the flags against
 * each other.
 */
package vn.com.cyretro.qlchconsultant.model;

import com.google.gson.annotations.SerializedName;

public class DBOption {

    @SerializedName("Description")
    private String description;

    @SerializedName("EditMode")
    private int editMode;

    @SerializedName("OptionID")
    private String optionId;

    @SerializedName("OptionValue")
    private String optionValue;

    @SerializedName("TableSchema")
    private String tableSchema;

    @SerializedName("ValueType")
    private int valueType;

    /**
     * Gson matches on the annotation string, not the field name, so renaming a field keeps its
     * JSON key while editing the string changes it.
     */
    @SerializedName("DBOptionID")
    private String dBOptionId;

    /**
     * Boolean fields named with an is prefix get setters without it, such as setBranchOption, and
     * getters that keep it.
     */
    @SerializedName("IsBranchOption")
    private boolean isBranchOption;

    @SerializedName("IsUserOption")
    private boolean isUserOption;

    @SerializedName("IsSystem")
    private boolean isSystem;

    @SerializedName("IsSynchronizeOption")
    private boolean isSynchronizeOption;

    public String getDescription() {
        return description;
    }

    public int getEditMode() {
        return editMode;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public String getTableSchema() {
        return tableSchema;
    }

    public int getValueType() {
        return valueType;
    }

    /**
     * The getter spells the id as getdBOptionId, with a lower-case d right after get.
     */
    public String getdBOptionId() {
        return dBOptionId;
    }

    public boolean isBranchOption() {
        return isBranchOption;
    }

    public boolean isSynchronizeOption() {
        return isSynchronizeOption;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public boolean isUserOption() {
        return isUserOption;
    }

    public void setBranchOption(boolean branchOption) {
        isBranchOption = branchOption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public void setSynchronizeOption(boolean synchronizeOption) {
        isSynchronizeOption = synchronizeOption;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    public void setTableSchema(String tableSchema) {
        this.tableSchema = tableSchema;
    }

    public void setUserOption(boolean userOption) {
        isUserOption = userOption;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public void setdBOptionId(String dBOptionId) {
        this.dBOptionId = dBOptionId;
    }
}
