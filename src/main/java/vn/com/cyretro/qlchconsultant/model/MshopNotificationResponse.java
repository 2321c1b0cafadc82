/*
 * Result envelope holding a status code, a success flag, a total count and a list of
 * MshopNotifyModel entries. The fields are package-private and start null, 0 or false. Total is
 * stored separately and is not derived from the size of the list.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.List;

public class MshopNotificationResponse {
    int Code;
    List<MshopNotifyModel> Data;
    boolean Success;
    int Total;

    public int getCode() {
        return Code;
    }

    public List<MshopNotifyModel> getData() {
        return Data;
    }

    public int getTotal() {
        return Total;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(List<MshopNotifyModel> data) {
        Data = data;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
