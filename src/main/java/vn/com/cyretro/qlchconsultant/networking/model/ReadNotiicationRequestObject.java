/*
 * Pairs a notification id with a user id; the field names serve as the keys when serialized.
 */
package vn.com.cyretro.qlchconsultant.networking.model;

public class ReadNotiicationRequestObject {
    String NotificationDataId;
    String UserID;

    public ReadNotiicationRequestObject(String notificationDataId, String userId) {
        NotificationDataId = notificationDataId;
        UserID = userId;
    }


}
