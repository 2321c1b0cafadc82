/*
 * Mutable notification entry with creator and modifier metadata, a modification date, read and
 * show-price flags, a notification type and a data ID. Data is held as a plain String, and nothing
 * in this class parses it into another type. The fields are package-private and start null, 0 or
 * false.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.Date;

public class MshopNotifyModel {

    /**
     * BakEditMode and EditMode are two separate integers; no method here copies one into the
     * other.
     */
    int BakEditMode;
    String CreatedBy;
    String Data;
    int EditMode;
    boolean IsAutoGenPrimaryKey;
    /**
     * Starts false and changes only through setRead.
     */
    boolean IsRead;
    boolean IsShowPrice;
    String ModifiedBy;
    /**
     * The getter returns the stored Date object itself, so mutating the returned Date changes this
     * entry's value as well.
     */
    Date ModifiedDate;
    String NotificationDataId;
    int NotificationType;

    public int getBakEditMode() {
        return BakEditMode;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getData() {
        return Data;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getNotificationDataId() {
        return NotificationDataId;
    }

    public int getNotificationType() {
        return NotificationType;
    }

    /**
     * Each boolean getter drops the Is prefix of its field; for example, IsAutoGenPrimaryKey is
     * read by isAutoGenPrimaryKey and written by setAutoGenPrimaryKey.
     */
    public boolean isAutoGenPrimaryKey() {
        return IsAutoGenPrimaryKey;
    }

    public boolean isRead() {
        return IsRead;
    }

    public boolean isShowPrice() {
        return IsShowPrice;
    }

    public void setAutoGenPrimaryKey(boolean autoGenPrimaryKey) {
        IsAutoGenPrimaryKey = autoGenPrimaryKey;
    }

    public void setBakEditMode(int bakEditMode) {
        BakEditMode = bakEditMode;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setNotificationDataId(String notificationDataId) {
        NotificationDataId = notificationDataId;
    }

    public void setNotificationType(int notificationType) {
        NotificationType = notificationType;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    public void setShowPrice(boolean showPrice) {
        IsShowPrice = showPrice;
    }
}
