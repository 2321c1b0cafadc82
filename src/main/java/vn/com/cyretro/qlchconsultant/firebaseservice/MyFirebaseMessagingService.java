/*
 * Turns incoming Firebase data messages into tapable notifications, but only while KEY_IS_LOGIN is
 * true. The ReportType value picks an MshopNotifyType. The JSON in Data is parsed into
 * MshopNotifyData, whose fields go into a Bundle on an intent for SplashActivity. That intent is
 * wrapped in a PendingIntent and shown through CommonUtils.showNotification.
 */
package vn.com.cyretro.qlchconsultant.firebaseservice;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import vn.com.cyretro.qlchconsultant.enums.MshopNotifyType;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.MshopNotifyData;
import vn.com.cyretro.qlchconsultant.viewcontroller.splash.SplashActivity;
import vn.com.cyretro.assistantmanager.common.GsonHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Request code shared by every notification's PendingIntent.
     */
    public static int NOTIFICATION_REQUEST_CODE = 101;

    private void showNotification(String title, String data, MshopNotifyType notifyType){
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            // A unique action makes each intent differ under Intent equality, so a new
            // notification does not reuse an earlier PendingIntent that has the same request code.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_NOTIFICATION", notifyType.getValue());
            // When Data parses to null, only the notification type goes into the bundle.
            MshopNotifyData mshopNotifyData = GsonHelper.getGson().fromJson(data, MshopNotifyData.class);
            if (mshopNotifyData != null) {
                bundle.putString("CASHIER_NAME", mshopNotifyData.getCashierName());
                bundle.putString("REF_NO", mshopNotifyData.getRefNo());
                bundle.putDouble("TOTAL_AMOUNT", mshopNotifyData.getTotalAmount());
                bundle.putString("CUSTOMER_NAME", mshopNotifyData.getCustomerName());
                bundle.putString("REF_ID", mshopNotifyData.getRefID());
            }
            intent.putExtras(bundle);
            // FLAG_UPDATE_CURRENT replaces the extras of any matching PendingIntent, and
            // FLAG_IMMUTABLE stops receivers from changing the intent.
            PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            CommonUtils.showNotification(this, title, contentIntent);
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // When the user is logged out, messages are dropped silently.
        if(PreferencesCache.getInstance().getBooleanOrFalse("KEY_IS_LOGIN")) {
            // ReportType must be present and numeric. Otherwise Integer.valueOf throws here,
            // and the message is logged and dropped.
            try {
                MshopNotifyType notifyType = MshopNotifyType.getType(Integer.valueOf(remoteMessage.getData().get("ReportType")));
                showNotification(remoteMessage.getData().get("alert"), remoteMessage.getData().get("Data"),notifyType);
            } catch (NumberFormatException e) {
                CommonUtils.logException(e);
            }
        }
    }
}
