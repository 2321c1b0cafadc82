/*
 * Wraps one NotificationEntity from a notification-detail call along with its status fields; with
 * no name annotations, a reflective JSON mapper binds keys spelled exactly like the capitalised
 * field names.
 */
package vn.com.cyretro.qlchconsultant.networking.model;

import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;

public class GetMShopNotificationDetailResponse {
    /**
     * Code is text here, while AccountResponse and DBOptionResponse hold it as an int.
     */
    private String Code;

    private NotificationEntity Data;

    private String Environment;

    private boolean Success;

    /**
     * Total is a double, so a whole count such as 3 reads back as 3.0.
     */
    private double Total;

    public String getCode() {
        return Code;
    }

    public NotificationEntity getData() {
        return Data;
    }

    public String getEnvironment() {
        return Environment;
    }

    public double getTotal() {
        return Total;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setData(NotificationEntity data) {
        Data = data;
    }

    public void setEnvironment(String environment) {
        Environment = environment;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(double total) {
        Total = total;
    }
}
