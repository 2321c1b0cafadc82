package vn.com.cyretro.ismaclibrary.listener;

import java.util.List;

import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;

/**
 * Told of the new notifications of each pull (called on the pull's worker thread).
 */
public interface OnReceivedNotification {
    void onReceiced(List<NotificationEntity> notifications);
}
