/*
 * Holds a reply whose payload is a single yes-or-no result, plus the server's code, message,
 * detail text, total and success flag, each bound by Gson from its annotated key.
 */
package vn.com.cyretro.qlchconsultant.networking.model;

import com.google.gson.annotations.SerializedName;

public class POCResponse {
    @SerializedName("Code")
    private int code;
    /**
     * The Message key lands in a field named error, which is read through getError.
     */
    @SerializedName("Message")
    private String error;
    @SerializedName("MessageDetail")
    private String messageDetail;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    /**
     * Data maps to a boolean, so a missing key reads as false, the same as an explicit false.
     */
    @SerializedName("Data")
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getMessageDetail() {
        return messageDetail;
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

    public void setError(String error) {
        this.error = error;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @SerializedName("Total")
    private int total;

    @SerializedName("Success")
    private boolean isSuccess;
}
