/*
 * Wraps the list form of the notification reply: the same status fields as the detail response,
 * but Data holds a List of NotificationEntity, bound by field name since nothing is annotated.
 */
package vn.com.cyretro.qlchconsultant.networking.model;

import java.util.List;

import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;

public class GetMShopNotificationResponse {
    private String Code;

    /**
     * Left null if the payload has no Data key, so check it before iterating.
     */
    private List<NotificationEntity> Data;

    private String Environment;

    private boolean Success;

    private double Total;

    public String getCode() {
        return Code;
    }

    public List<NotificationEntity> getData() {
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

    public void setData(List<NotificationEntity> data) {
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
