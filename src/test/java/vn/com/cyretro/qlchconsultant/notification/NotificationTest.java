/*
 * Robolectric tests of notification flows against TestBackend. They cover the order-notification
 * list (paging, marking read, merging with news and the ISMAC library's rows), the detail screens,
 * the library's pull-to-refresh list, its force-read pop-up and XML store, push messages posted as
 * system notifications, and push-token registration. The helpers read NotificationActivity's
 * RecyclerView adapter, whose items mix several kinds; orderRows keeps only the MshopNotifyModel
 * ones, in list order. Tests edit backend.server.data() before building a screen, so the backend
 * serves the changed rows.
 */
package vn.com.cyretro.qlchconsultant.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.UserISMAC;
import vn.com.cyretro.ismaclibrary.notification.NotificationDetail;
import vn.com.cyretro.ismaclibrary.notification.NotificationDetailDialog;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;
import vn.com.cyretro.ismaclibrary.notification.XMLHelper;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.TestBackend;
import vn.com.cyretro.qlchconsultant.common.NotificationHelper;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.firebaseservice.MyFirebaseInstanceIDService;
import vn.com.cyretro.qlchconsultant.firebaseservice.MyFirebaseMessagingService;
import vn.com.cyretro.qlchconsultant.model.MshopNotifyModel;
import vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications.ISMACNotificationListActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications.NotificationActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.mshopnotification.MShopNotificationDetailActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.splash.SplashActivity;

/**
 * Notifications against the stand-in back end and notification server, from a stored login of
 * lan (branch br-hk).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private TestBackend backend;

    @Before
    public void setUp() {
        backend = new TestBackend();
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvData);
    }

    private static List<?> items(Activity activity) {
        // The adapter holds items of several types, so the list is returned untyped.
        return ((MultiTypeAdapter) list(activity).getAdapter()).getItems();
    }

    private static List<MshopNotifyModel> orderRows(Activity activity) {
        List<MshopNotifyModel> rows = new ArrayList<>();
        for (Object row : items(activity)) {
            if (row instanceof MshopNotifyModel) rows.add((MshopNotifyModel) row);
        }
        return rows;
    }

    @Test
    public void listShowsOrderRowsOfTheBranchAndARowOpensTheOrder() {
        // a newest row without Data is skipped, the rest of the page is kept
        JsonObject bare = backend.server.data().getAsJsonArray("notifications").get(0).getAsJsonObject().deepCopy();
        bare.remove("Data");
        bare.addProperty("NotificationDataId", "n-0");
        bare.addProperty("ModifiedDate", LocalDateTime.now().withSecond(30).withNano(0).toString());
        backend.server.data().getAsJsonArray("notifications").add(bare);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestBackend.waitFor(() -> !orderRows(activity).isEmpty());
        // Of the two order rows, only n-1 (the one with Data) is kept.
        assertEquals(1, orderRows(activity).size());
        assertEquals("n-1", orderRows(activity).get(0).getNotificationDataId());
        // Positions count every item, so the order row's index is looked up in the full list
        // rather than in orderRows.
        int position = items(activity).indexOf(orderRows(activity).get(0));
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("OrderInfoFragment") != null);
        JsonObject n1 = backend.server.data().getAsJsonArray("notifications").get(0).getAsJsonObject();
        // Opening the row marks it read on the backend: its ReadBy array grows to one entry.
        TestBackend.waitFor(() -> n1.getAsJsonArray("ReadBy").size() == 1);
        assertTrue(orderRows(activity).get(0).isRead());

        // the news and the notification server's rows pulled meanwhile are local rows of the next list
        TestBackend.waitFor(() -> NotificationHelper.getCachedNotifications().size() == 2
                && new XMLHelper().getAllNotifications(activity).size() == 2);
        NotificationActivity again = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestBackend.waitFor(() -> !orderRows(again).isEmpty());
        // 5 items = 2 news rows + 2 library rows + 1 order row.
        assertEquals(5, items(again).size());
        // newest first across news (today, yesterday), the notification server's rows (yesterday, 5 days ago) and orders
        assertEquals("Bảo trì hệ thống", ((NotificationEntity) items(again).get(0)).getTitle());
        assertEquals("Mẹo sử dụng", ((NotificationEntity) items(again).get(1)).getTitle());
        assertEquals("Chào mừng", ((NotificationEntity) items(again).get(4)).getTitle());
    }

    private static String webContent(Activity activity) {
        WebView web = activity.findViewById(R.id.wvContentDetail);
        // Returns an empty string until the web view has loaded data, so the polling contains()
        // checks never meet null.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void detailScreensShowTheContentFromTheServer() {
        Context app = RuntimeEnvironment.getApplication();
        // Opening a news detail lowers the stored total by one, from 3 to 2.
        ISMAC.SetTotalNotification(app, 3);
        Intent news = new Intent(app, MShopNotificationDetailActivity.class).putExtra("ID", 102).putExtra("TITLE", "Bảo trì hệ thống");
        Activity mshop = Robolectric.buildActivity(MShopNotificationDetailActivity.class, news).setup().get();
        TestBackend.waitFor(() -> webContent(mshop).contains("Hệ thống tạm dừng"));
        assertEquals(View.VISIBLE, mshop.findViewById(R.id.tvShowMoreInfo).getVisibility());
        assertEquals(2, ISMAC.GetTotalNotification(app));

        Intent ismac = new Intent(app, NotificationDetail.class).putExtra("TITLE", "Chào mừng")
                .putExtra("DETAILURI", backend.server.getBaseUrl() + "/NotificationDetail.aspx?NotificationID=201");
        Activity detail = Robolectric.buildActivity(NotificationDetail.class, ismac).setup().get();
        TestBackend.waitFor(() -> webContent(detail).contains("Cảm ơn bạn đã sử dụng ứng dụng."));
        // The library's detail screen hides show-more for this notification.
        assertEquals(View.GONE, detail.findViewById(R.id.tvShowMoreInfo).getVisibility());
        // Opening the detail marks the stored entry as read.
        assertTrue(new XMLHelper().getAllNotifications(app).get(0).isRead());
    }

    @Test
    public void pullStoresAndCountsNewNotificationsAndTheLibraryListShowsThem() {
        ActivityController<vn.com.cyretro.ismaclibrary.notification.NotificationActivity> controller =
                Robolectric.buildActivity(vn.com.cyretro.ismaclibrary.notification.NotificationActivity.class).setup();
        Activity activity = controller.get();
        // A one-element array lets the anonymous receiver write the count the test waits on.
        int[] badge = {0};
        NotificationHelper.registerNotificationReceiver(activity, "Main", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                badge[0] = ISMAC.GetTotalNotification(context);
            }
        });
        ListView list = activity.findViewById(R.id.pull_to_refresh_listview);
        long now = SystemClock.uptimeMillis();
        // A touch-down near the top and a lift 390 px lower, 300 ms later, drag the list down to
        // start the pull; the wait on the badge confirms the pull counted 2 new rows.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 400, 0));
        TestBackend.waitFor(() -> badge[0] == 2);

        NotificationEntity first = new XMLHelper().getAllNotifications(activity).get(0);
        // Adding an entry that is already stored must leave the total at 2.
        new XMLHelper().addNoteXMLFileNotificaiton(activity, first);
        assertEquals(2, ISMAC.GetTotalNotification(activity));
        // Pausing and resuming reloads the list from the XML store.
        controller.pause().resume();
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Mẹo sử dụng", ((NotificationEntity) list.getAdapter().getItem(0)).getTitle());
        Activity merged = Robolectric.buildActivity(ISMACNotificationListActivity.class).setup().get();
        // The merged list's title shows the unread count of 2.
        assertEquals(merged.getString(R.string.title_notification_with_num_of_unread_notification, "2"),
                ((TextView) merged.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aForceReadNotificationPopsUpWhenPulled() {
        JsonObject welcome = backend.server.data().getAsJsonArray("ismac").get(0).getAsJsonObject();
        // Marking the first library row as force-read makes a pull show it as a pop-up.
        welcome.addProperty("IsForceRead", true);
        Activity activity = Robolectric.buildActivity(vn.com.cyretro.ismaclibrary.notification.NotificationActivity.class).setup().get();
        ISMAC.getNotificationFromiSMAC(activity, new UserISMAC(0, 1, "vi-VN"), null, "QLCH_Consultant");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.wvContentDetail);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Cảm ơn bạn đã sử dụng ứng dụng."));

        // a cancelled pop-up shows again, and its show-more opens the current link
        NotificationDetailDialog popup = new NotificationDetailDialog(activity, "Tin", "<a href=\"https://news.example/1\">Xem</a>");
        popup.show();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // After a cancel, new content can be set and the same pop-up shown again; show-more then
        // opens the link from the latest content, not the first.
        popup.setContentDetail("<a href=\"https://news.example/2\">Xem</a>");
        popup.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvShowMoreInfo).performClick();
        assertEquals("https://news.example/2", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aForceReadNotificationStoredWithoutDetailIsMarkedRead() throws Exception {
        backend.server.data().getAsJsonArray("ismac").get(0).getAsJsonObject().addProperty("IsForceRead", true);
        Activity activity = Robolectric.buildActivity(vn.com.cyretro.ismaclibrary.notification.NotificationActivity.class).setup().get();
        // an entry of a list kept without ContentDetail, which the list reader allows
        Files.write(new File(activity.getApplicationInfo().dataDir, "listnotificaiton.xml").toPath(),
                ("<iSMACNotification><Notification NotificationID=\"201\" Title=\"Chào mừng\" SubContent=\"\""
                        + " DetailUri=\"\" IsRead=\"false\" IsForceRead=\"true\"/></iSMACNotification>").getBytes("UTF-8"));
        ISMAC.getNotificationFromiSMAC(activity, new UserISMAC(0, 1, "vi-VN"), null, "QLCH_Consultant");
        // read back as the list screen does; a read while the file is being written finds nothing
        List<NotificationEntity> stored = new ArrayList<>();
        TestBackend.waitFor(() -> {
            stored.clear();
            stored.addAll(new XMLHelper().getAllNotifications(activity));
            return !stored.isEmpty() && stored.get(0).isRead();
        });
        // The pull filled in the content from the backend.
        assertEquals("<p>Cảm ơn bạn đã sử dụng ứng dụng.</p>", stored.get(0).getContentDetail());
    }

    @Test
    public void pushShowsASystemNotificationOnlyWhenLoggedIn() {
        // Without the login flag, a push posts no system notification.
        PreferencesCache.getInstance().remove("KEY_IS_LOGIN");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle message = new Bundle();
        message.putString("ReportType", "1");
        message.putString("alert", "Lan đã xử lý đơn DH000002");
        message.putString("Data", "{\"CashierName\":\"Lan\",\"RefNo\":\"DH000002\",\"TotalAmount\":700000,\"RefID\":\"o-2\"}");
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(0, shadowOf(manager).size());

        PreferencesCache.getInstance().putBoolean("KEY_IS_LOGIN", true);
        service.onMessageReceived(new RemoteMessage(message));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Lan đã xử lý đơn DH000002", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("DH000002", open.getStringExtra("REF_NO"));
        // The open intent goes through the splash screen and carries the order's reference number.
        assertEquals(1, open.getIntExtra("KEY_NOTIFICATION", 0));

        // a push without a numeric type is dropped; a later push reuses the one channel
        Bundle untyped = new Bundle();
        untyped.putString("alert", "Không rõ loại");
        service.onMessageReceived(new RemoteMessage(untyped));
        assertEquals(1, shadowOf(manager).size());
        // The clock moves 1 s before the repeat push; the repeat then counts as a second
        // notification rather than replacing the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(2, shadowOf(manager).size());
        // Both notifications share a single channel.
        assertEquals(1, shadowOf(manager).getNotificationChannels().size());
    }

    @Test
    public void aRefreshedPushTokenIsRegisteredWithTheBackEnd() {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        // Once registration is done, the new token is kept as DEVICE_OLD_TOKEN, and the backend's
        // device row holds the same token.
        TestBackend.waitFor(() -> token.equals(PreferencesCache.getInstance().getStringOrNull("DEVICE_OLD_TOKEN")));
        JsonObject device = backend.server.data().getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals(token, device.get("DeviceToken").getAsString());
    }

    @Test
    public void theListLoadsFurtherPagesOfTwentyWhileScrolledToItsEnd() {
        JsonArray rows = backend.server.data().getAsJsonArray("notifications");
        // 21 copies plus the seeded row make 22 order rows, each dated one minute older than the
        // last so the order is fixed.
        for (int i = 0; i < 21; i++) {
            JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
            row.addProperty("NotificationDataId", "p-" + i);
            row.addProperty("ModifiedDate", LocalDateTime.now().withSecond(30).withNano(0).minusMinutes(i).toString());
            rows.add(row);
        }
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The first page holds 20 rows, and the last item is not an order row while more rows
        // remain.
        TestBackend.waitFor(() -> orderRows(activity).size() == 20);
        List<?> items = items(activity);
        assertFalse(items.get(items.size() - 1) instanceof MshopNotifyModel);
        list(activity).scrollToPosition(items.size() - 1);
        // Scrolling to the end loads the other 2 rows. The check on `items` uses the list read
        // before the scroll, so the adapter appends to that same list.
        TestBackend.waitFor(() -> orderRows(activity).size() == 22);
        assertTrue(items.get(items.size() - 1) instanceof MshopNotifyModel);
        // A refresh starts again from the first page of 20.
        activity.onRefresh();
        TestBackend.waitFor(() -> orderRows(activity).size() == 20);
    }
}
