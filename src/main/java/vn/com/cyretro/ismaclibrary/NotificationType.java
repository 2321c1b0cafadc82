package vn.com.cyretro.ismaclibrary;

/**
 * Source of a NotificationEntity: the notification server (ISMAC) or the shop back end's news
 * (MSHOP_ISMAC, stamped by NotificationHelper.saveNotifications).
 */
public enum NotificationType {
    ISMAC(0),
    MSHOP_ISMAC(1);

    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
