/*
 * Carries a list of DBOption records from the server together with status fields, filled by Gson
 * from the keys named in the annotations; callers read the list through getDbOptionList.
 */
package vn.com.cyretro.qlchconsultant.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.DBOption;

public class DBOptionResponse {

    @SerializedName("Code")
    private int code;

    /**
     * The server's Environment key is kept under the name groupId, and getGroupId and setGroupId
     * expose that same value.
     */
    @SerializedName("Environment")
    private String groupId;

    @SerializedName("Total")
    private int total;

    @SerializedName("Success")
    private boolean isSuccess;

    public int getCode() {
        return code;
    }

    public List<DBOption> getDbOptionList() {
        return dbOptionList;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDbOptionList(List<DBOption> dbOptionList) {
        this.dbOptionList = dbOptionList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Gson does not care that this field is declared after the accessors; the list stays null when
     * the response has no Data key.
     */
    @SerializedName("Data")
    private List<DBOption> dbOptionList;

}
