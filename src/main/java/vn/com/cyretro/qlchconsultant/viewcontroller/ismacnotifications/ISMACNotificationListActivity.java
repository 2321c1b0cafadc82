package vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.NotificationType;
import vn.com.cyretro.ismaclibrary.notification.NotificationDetail;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.NotificationHelper;
import vn.com.cyretro.qlchconsultant.model.GetListNotifyRequestObject;
import vn.com.cyretro.qlchconsultant.networking.api.NotificationApi;
import vn.com.cyretro.qlchconsultant.networking.model.GetMShopNotificationResponse;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.mshopnotification.MShopNotificationDetailActivity;
import vn.com.cyretro.util_common.GsonHelper;

/**
 * Shows the ISMAC notifications kept on the device in reversed stored order, then appends the
 * first page fetched from the server. Tapping a row opens the matching detail screen.
 */
public class ISMACNotificationListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NotificationAdapter.OnNotificationClickListener {

    @BindView(R.id.rvData)
    RecyclerView rvNotificationList;
    @BindView(R.id.srlNotificationList)
    SwipeRefreshLayout swpSwipeRefresh;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private NotificationAdapter notificationAdapter;

    /**
     * Returns a new list in flipped order and leaves the input as it is. For example, A, B, C
     * becomes C, B, A, and an empty list gives an empty list.
     */
    private List<NotificationEntity> reverseList(List<NotificationEntity> notifications) {
        List<NotificationEntity> notificationEntities = new ArrayList<>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            NotificationEntity notificationEntity = notifications.get(i);
            notificationEntities.add(notificationEntity);
        }
        return notificationEntities;
    }

    private void openNotificationDetail(NotificationEntity notificationEntity) {
        try {
            // Only MSHOP_ISMAC notifications go to the MShop detail screen; every other type opens
            // the library's NotificationDetail screen.
            boolean isMshop = NotificationType.MSHOP_ISMAC.getValue() == notificationEntity.getNotificationType();
            Intent intent = new Intent(ISMACNotificationListActivity.this, isMshop ? MShopNotificationDetailActivity.class : NotificationDetail.class);
            intent.putExtra("ID", notificationEntity.getNotificationID());
            intent.putExtra("TITLE", notificationEntity.getTitle());
            intent.putExtra("DETAILURI", notificationEntity.getDetailUri());
            intent.putExtra("ISFORCEREAD", notificationEntity.isForceRead());
            // blank content is passed on as an empty string
            String message = "";
            if (notificationEntity.getContentDetail() != null && notificationEntity.getContentDetail().trim().length() != 0) {
                message = notificationEntity.getContentDetail();
            }
            // The content detail is passed through ISMAC.SetContentDetail rather than the intent,
            // and it is stored before the detail screen starts.
            ISMAC.SetContentDetail(this, message);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive unread count is shown inside the title; zero or less falls back to the plain
     * title.
     */
    private void updateTitle() {
        if (ISMAC.GetTotalNotification(this) > 0) {
            String title = String.format(getString(R.string.title_notification_with_num_of_unread_notification), String.valueOf(ISMAC.GetTotalNotification(this)));
            tvTitle.setText(title);
        } else {
            tvTitle.setText(getString(R.string.title_notification));
        }
    }

    @Override
    public void onItemClick(NotificationEntity notificationEntity, int position) {
        openNotificationDetail(notificationEntity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ismac_notifcation_list;
    }

    @Override
    public void initViews() {
        try {
            tvTitle.setText(getString(R.string.title_notification));
            initRecyclerView();
            initSwipeRefresh();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void initSwipeRefresh() {
        try {
            if (swpSwipeRefresh != null) {
                swpSwipeRefresh.setOnRefreshListener(this);
                swpSwipeRefresh.setRefreshing(false);
                // The refresh spinner cycles through these four colors.
                swpSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue),

                        getResources().getColor(R.color.green),

                        getResources().getColor(R.color.orange),

                        getResources().getColor(R.color.red));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // The spinner is stopped after a fixed 2000 ms, however long the reload below takes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (swpSwipeRefresh != null) {
                        swpSwipeRefresh.setRefreshing(false);
                    }
                }
            }, 2000);
            // Pull-to-refresh reads only the local store; the server request is made once, in
            // initRecyclerView.
            notificationAdapter.setNotifications(reverseList(NotificationHelper.fetchNotifications(ISMACNotificationListActivity.this)));
            updateTitle();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void initRecyclerView() {
        try {
            rvNotificationList.setLayoutManager(new LinearLayoutManager(ISMACNotificationListActivity.this, LinearLayoutManager.VERTICAL, false));
            List<NotificationEntity> notifications = NotificationHelper.fetchNotifications(ISMACNotificationListActivity.this);
            if (notifications != null) {

                updateTitle();
                notificationAdapter = new NotificationAdapter(reverseList(notifications), ISMACNotificationListActivity.this);
                notificationAdapter.setOnNotificationClickListener(this);
                rvNotificationList.setAdapter(notificationAdapter);
            }

            // Requests page 1 from the server. A successful, non-empty result is added to the rows
            // already shown, and errors and exceptions leave the local list as it is.
            NotificationApi.getNotifications(new GetListNotifyRequestObject(1),new RequestCallback(){

                @Override
                public void onSuccess(String response) {
                    if (!MISAISMACCommon.isNullOrEmpty(response)) {
                        GetMShopNotificationResponse getMShopNotificationResponse = GsonHelper.createGson().fromJson(response, GetMShopNotificationResponse.class);
                        if (getMShopNotificationResponse != null && getMShopNotificationResponse.isSuccess()) {
                            List<NotificationEntity> notificationEntities = getMShopNotificationResponse.getData();
                            if (notificationEntities != null && !notificationEntities.isEmpty()) {
                                notificationAdapter.addNotifications(notificationEntities);
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }

                @Override
                public void onException(Exception e) {
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * No view id is given here; the binding class attaches this handler to ivHome.
     */
    @OnClick
    void onClickButtonHome() {
        try {
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            // Runs each time the screen comes back to the front, so the title count and the rows
            // are redrawn after a detail screen closes.
            super.onResume();
            NotificationHelper.notifyCountChanged(this);
            updateTitle();
            notificationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

}
