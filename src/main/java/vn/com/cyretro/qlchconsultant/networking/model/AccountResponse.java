/*
 * Holds the result of an account call as Gson reads it: each field takes the JSON key named in its
 * annotation, and the error code is turned straight into a ServiceActionResult.ErrorType constant.
 */
package vn.com.cyretro.qlchconsultant.networking.model;

import com.google.gson.annotations.SerializedName;

public class AccountResponse {

    @SerializedName("Code")
    private int code;

    /**
     * Gson picks the constant whose serialized name equals the JSON value, so 201 gives
     * OLD_PASSWORD_NOT_MATCH; there is no setter for this field.
     */
    @SerializedName("ErrorType")
    private ServiceActionResult.ErrorType ErrorType;

    @SerializedName("Total")
    private int total;

    @SerializedName("Success")
    private boolean isSuccess;

    public int getCode() {
        return code;
    }

    public ServiceActionResult.ErrorType getErrorType() {
        return ErrorType;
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

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
