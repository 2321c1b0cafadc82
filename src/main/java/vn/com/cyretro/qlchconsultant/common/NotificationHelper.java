package vn.com.cyretro.qlchconsultant.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.NotificationType;
import vn.com.cyretro.ismaclibrary.UserISMAC;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;
import vn.com.cyretro.ismaclibrary.notification.XMLHelper;
import vn.com.cyretro.misalib.common.DateUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.CommonApi;
import vn.com.cyretro.qlchconsultant.networking.model.GetMShopNotificationDetailResponse;
import vn.com.cyretro.qlchconsultant.networking.model.GetMShopNotificationResponse;

/**
 * Notifications come from two sources: the server, cached as JSON under LIST_NOTIFICATION_MSHOP,
 * and XMLHelper. Reads merge both.
 */
public class NotificationHelper {

    /**
     * This same name is sent to ISMAC in both fetchNotifications and registerNotificationReceiver.
     */
    private static String ismacAppName = "QLCH_Consultant";

    /**
     * Get danh sach notification duoc cache tren bo nho local
     *
     * @return danh sach notification, null neu loi
     */
    public static List<NotificationEntity> getCachedNotifications() {
        // Returns null only when parsing fails. An empty cache reads "[]" and gives an empty list.
        List<NotificationEntity> listNotification = null;
        try {
            String listNotificationJson = PreferencesCache.getInstance().getString("LIST_NOTIFICATION_MSHOP", "[]");
            listNotification = (List<NotificationEntity>) GsonHelper.getGson().fromJson(listNotificationJson,
                    new TypeToken<List<NotificationEntity>>() {
                    }.getType());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return listNotification;
    }


    /**
     * Get notification tu ISMAC va server, luu vao bo nho local,
     * tra ve danh sach notification cache kem notification tu kho
     *
     * @param context
     * @return
     */
    public static List<NotificationEntity> fetchNotifications(final Context context) {
        // The returned list is read from the cache right after the request is issued. It includes
        // what onSuccess saves only if that callback has already run.
        try {
            // Gui info user len ISMAC
            int userID = 0, companyID = 1;
            // These are the same fixed user, company and locale values that are sent in
            // registerNotificationReceiver.
            UserISMAC userISMAC = new UserISMAC(userID, companyID, "vi-VN");

            ISMAC.getNotificationFromiSMAC(context, userISMAC, null, ismacAppName);

            //lay danh sach notification
            Date fromDate = getLastPullDate();

            CommonApi.getListNotification(fromDate, new ApiCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            GetMShopNotificationResponse response = GsonHelper.getGson().fromJson(data, GetMShopNotificationResponse.class);
                            // The last pull date advances only on a successful response. Errors
                            // and empty data keep the old date, so the next fetch asks for the
                            // same range again.
                            if (response.isSuccess()) {

                                //save lastpull date
                                Date curDate = new Date();
                                // This uses device time and is saved even when the returned list
                                // is empty.
                                saveLastPullDate(curDate);


                                List<NotificationEntity> listNotification = response.getData();
                                NotificationEntity forceReadNotification = null;
                                if (listNotification != null && !listNotification.isEmpty()) {
                                    // If several items are force-read, the last one wins.
                                    for (NotificationEntity item : listNotification) {
                                        if (item.isForceRead()) {
                                            forceReadNotification = item;
                                        }
                                    }
                                    // This runs before saveNotifications, so a new item is not yet
                                    // in the cache and the read check in showNotificationDetail
                                    // does not skip it.
                                    if (forceReadNotification != null) {
                                        //đặt trạng thái là đã đọc
                                        forceReadNotification.setRead(true);
                                        //show màn hình detail của thông báo
                                        NotificationHelper.showNotificationDetail(forceReadNotification.getNotificationID(),
                                                forceReadNotification.getTitle());
                                    }
                                    // Lưu danh sách notification vào local
                                    NotificationHelper.saveNotifications(listNotification);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }

                // Failures are dropped, and the last pull date is unchanged.
                @Override
                public void onError(ErrorType errorType, int code, String message) {

                }
            });
            //reload lai list notification
            List<NotificationEntity> listCachedNotification = getCachedNotifications();

            //add them cac notifiacion tu kho
            if (listCachedNotification != null) {
                // XML notifications are appended on each read but never stored, so they do not
                // pile up in the cache.
                listCachedNotification.addAll(new XMLHelper().getAllNotifications(context));
            } else {
                listCachedNotification = new XMLHelper().getAllNotifications(context);
            }
            return listCachedNotification;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        // Never returns null.
        return new ArrayList<>();
    }

    /**
     * Get chi tiet notification tu server va show popup full screen
     *
     * @param notificationId
     * @param title
     */
    public static void showNotificationDetail(final int notificationId, final String title) {
        try {
            // Check đã đọc chưa, nếu chưa thì show màn hình detail của thông báo
            List<NotificationEntity> listCachedNotification = NotificationHelper.getCachedNotifications();
            if (listCachedNotification != null) {
                for (NotificationEntity item : listCachedNotification) {
                    // The detail is skipped only for a cached entry already marked read. Unknown
                    // ids and unread entries are fetched.
                    if (item.getNotificationID() == notificationId && item.isRead()) {
                        return;
                    }
                }
            }

            CommonApi.getNotificationDetail(notificationId, new ApiCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            GetMShopNotificationDetailResponse response = GsonHelper.getGson().fromJson(data, GetMShopNotificationDetailResponse.class);
                            // A popup appears only for non-empty content. Any other outcome shows
                            // nothing.
                            if (response.isSuccess() && response.getData() != null) {
                                String contentDetail = response.getData().getContentDetail();
                                if (!TextUtils.isEmpty(contentDetail)) {
                                    ISMAC.showPopupFullScreen(title, contentDetail);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }

                @Override
                public void onError(ErrorType errorType, int code, String message) {

                }
            });

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }


    /**
     * Gui view len ISMAC va dang ky receiver nhan su kien thay doi so luong thong bao
     */
    public static void registerNotificationReceiver(Context context, String title, BroadcastReceiver newNotificationReceiver) {

        // The caller owns the receiver and must unregister it from LocalBroadcastManager.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uname = sharedPreferences.getString("PREF_USERNAME", "");
        ISMAC.sendView(context, new UserISMAC(0, 1, "vi-VN"), title, ismacAppName,
                ApiManager.getInstance().getCompanyCode() + "." + ApiManager.getSubDomain() , uname);

        // Đăng ký receiver hứng sự kiện thay đổi số lượng thông báo
        LocalBroadcastManager.getInstance(context).registerReceiver(newNotificationReceiver,
                new IntentFilter("CountNotifycationChanged"));

    }

    /**
     * Luu danh sach notification vao cache, bo qua notification da co
     *
     * @param listNotification
     */
    public static void saveNotifications(List<NotificationEntity> listNotification) {
        // Duplicates are matched by notification ID against the cache only, so a duplicate inside
        // the incoming list is added twice. Cached entries keep their stored state, including the
        // read flag. Only newly added items are stamped MSHOP_ISMAC.
        try {
            if (listNotification != null) {
                List<NotificationEntity> listCachedNotification = getCachedNotifications();

                if (listCachedNotification != null) {
                    for (NotificationEntity item : listNotification) {
                        boolean isExisted = false;
                        for (NotificationEntity itemCached : listCachedNotification) {
                            if (itemCached.getNotificationID() == item.getNotificationID()) {
                                isExisted = true;
                                break;
                            }
                        }
                        if (!isExisted) {
                            item.setNotificationType(NotificationType.MSHOP_ISMAC.getValue());
                            listCachedNotification.add(item);
                        }
                    }
                    // New items are appended after the cached ones.
                    listNotification = listCachedNotification;
                }else{
                    for (NotificationEntity item : listNotification) {
                        item.setNotificationType(NotificationType.MSHOP_ISMAC.getValue());
                    }
                }

                // The whole list is rewritten on every save.
                PreferencesCache.getInstance().putString("LIST_NOTIFICATION_MSHOP", GsonHelper.getGson().toJson(listNotification));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }


    /**
     * Get lastpull date, dung de get notification
     * Neu chua co thi give lastpull date la truoc ngay hien tai 2 tuan
     *
     * @return Return last pull date
     * Neu bi exception se tra ve ngay hien tai
     */
    private static Date getLastPullDate() {
        try {
            String lastpullDateStr = PreferencesCache.getInstance().getString("LASTPULL_DATE_MSHOP", "");
            if (!MISAISMACCommon.isNullOrEmpty(lastpullDateStr)) {
                // The format must match the one used in saveLastPullDate, or parsing throws.
                return DateUtils.parseDate(lastpullDateStr, "yyyy-MM-dd'T'HH:mm:ss");
            } else {
                // Set về trước 14 ngày tới hiện tại
                Calendar today = Calendar.getInstance();
                // Calendar is lenient by default, so going before day 1 rolls into the previous
                // year. For example, 5 Jan minus 14 days gives 22 Dec.
                today.set(Calendar.DAY_OF_YEAR, today.get(Calendar.DAY_OF_YEAR) - 14);
                return today.getTime();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If reading fails, the request starts from the current moment.
        return new Date();
    }




    /**
     * Raise local broadcast de activity hien tai hoac cac icon hien thi so luong thong bao cap nhat
     *
     * @param context          Context
     */
    public static void notifyCountChanged(Context context) {
        MISAISMACCommon.raiseLocalBroadcast_CountNotifycation(context);
    }


    /**
     * Save last pull date
     *
     * @param lastpullDate Last pull date
     */
    private static void saveLastPullDate(Date lastpullDate) {
        try {
            String lastpullDateStr = DateUtils.formatDate(lastpullDate, "yyyy-MM-dd'T'HH:mm:ss");
            PreferencesCache.getInstance().putString("LASTPULL_DATE_MSHOP", lastpullDateStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
