/*
 * Shows one list that mixes notifications stored on the device with paged notifications from the
 * server, sorted newest first. initViews reads the stored ones, sets up swipe refresh and the
 * RecyclerView with a delegate for each row type, then requests page 1. A scroll listener requests
 * later pages, and handleResponse rebuilds or extends the shared items list that the adapter
 * draws. The fields page, hasMore and loading are shared by the scroll listener, loadNotifications
 * and handleResponse, so only one request runs at a time and paging stops after a short page.
 * Tapping a server row marks it read and opens an order fragment; tapping a stored row opens a
 * detail activity.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.NotificationType;
import vn.com.cyretro.ismaclibrary.notification.NotificationDetail;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.NotificationHelper;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.enums.MshopNotifyType;
import vn.com.cyretro.qlchconsultant.model.GetListNotifyRequestObject;
import vn.com.cyretro.qlchconsultant.model.MshopNotificationResponse;
import vn.com.cyretro.qlchconsultant.model.MshopNotifyModel;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.api.NotificationApi;
import vn.com.cyretro.qlchconsultant.viewcontroller.FragmentCallback;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.mshopnotification.MShopNotificationDetailActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.history.detail.OrderInfoFragment;

public class NotificationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FragmentCallback {

    /**
     * Picks the delegate for each row by the row object's class, using the three registrations in
     * initRecyclerView.
     */
    MultiTypeAdapter adapter;

    /**
     * A single marker object put at the end of items while more pages may exist. Because the same
     * instance is reused, indexOf can find it again when it has to be removed.
     */
    private LoadMoreItem loadMoreItem;

    /**
     * The rows on screen: stored NotificationEntity objects, server MshopNotifyModel objects and
     * possibly the trailing load-more marker.
     */
    List<Object> items;

    /**
     * Gates the scroll listener. It is set false when a page returns fewer than 20 entries and set
     * back to true by onRefresh.
     */
    boolean hasMore = true;

    /**
     * One-based page number sent to the server. The scroll listener increments it before a
     * load-more request and a full reload resets it to 1. Both loadNotifications and
     * handleResponse treat -1 as the end of the list.
     */
    int page = 1;

    /**
     * True while a request is in flight, so scrolling cannot start a second request. It is cleared
     * in handleResponse, which every callback path reaches.
     */
    boolean loading = false;

    @BindView(R.id.rvData)
    RecyclerView rvData;

    @BindView(R.id.ivHome)
    ImageView ivHome;

    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;

    @BindView(R.id.srlNotificationList)
    SwipeRefreshLayout swpSwipeRefresh;

    private RecyclerView.OnScrollListener scrollListener;


    /**
     * Stops the refresh spinner and shows a retry prompt. Retry performs a full reload from page
     * 1, not a load-more.
     */
    private void showError(final String error) {
        try {
            swpSwipeRefresh.setRefreshing(false);
            loadingHolderLayout.showRetry(error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        loadNotifications(false);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * MSHOP_ISMAC notifications open MShopNotificationDetailActivity and all others open
     * NotificationDetail. The content detail goes through ISMAC.SetContentDetail rather than as an
     * intent extra.
     */
    private void openNotificationDetail(NotificationEntity notificationEntity) {
        try {
            boolean isMshop = NotificationType.MSHOP_ISMAC.getValue() == notificationEntity.getNotificationType();
            Intent intent = new Intent(this, isMshop ? MShopNotificationDetailActivity.class : NotificationDetail.class);
            intent.putExtra("ID", notificationEntity.getNotificationID());
            intent.putExtra("TITLE", notificationEntity.getTitle());
            intent.putExtra("DETAILURI", notificationEntity.getDetailUri());
            intent.putExtra("ISFORCEREAD", notificationEntity.isForceRead());
            // blank content is passed on as an empty string
            String message = "";
            if (notificationEntity.getContentDetail() != null && notificationEntity.getContentDetail().trim().length() != 0) {
                message = notificationEntity.getContentDetail();
            }
            ISMAC.SetContentDetail(this, message);
            startActivity(intent);
        } catch (Exception e) {
            // Failures here are only printed, so a bad entity leaves the user on the list.
            e.printStackTrace();
        }
    }

    /**
     * With isLoadMore true, the caller has already moved page forward and the result is appended.
     * With false, page returns to 1 and the list is replaced. A missing body, unparsable JSON,
     * isSuccess false, a network error or an exception all reach handleResponse(null), which
     * clears loading and shows the retry prompt.
     */
    private void loadNotifications(boolean isLoadMore) {
        try {
            loading = true;

            if (isLoadMore) {
                // page -1 means there is nothing more to load
                if (page == -1) {
                    loading = false;
                    // No request is made here, so the marker has to be removed directly or it
                    // would stay on screen.
                    int i = items.indexOf(loadMoreItem);
                    if (i > -1) {
                        items.remove(i);
                        rvData.stopScroll();
                        adapter.notifyItemRemoved(i);
                    }
                    return;
                }
            } else {
                page = 1;
            }

            NotificationApi.getNotifications(new GetListNotifyRequestObject(page), new RequestCallback() {

                @Override
                public void onSuccess(final String response) {
                    MshopNotificationResponse mshopNotificationResponse = null;
                    try {
                        // A parse failure is only logged; the response stays null and takes the
                        // error path below.
                        if (!MISAISMACCommon.isNullOrEmpty(response)) {
                            mshopNotificationResponse = GsonHelper.getGson().fromJson(response, MshopNotificationResponse.class);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                    if (mshopNotificationResponse != null && mshopNotificationResponse.isSuccess()) {
                        handleResponse(mshopNotificationResponse, isLoadMore);
                    } else {
                        handleResponse(null, isLoadMore);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    handleResponse(null, isLoadMore);
                }

                @Override
                public void onException(Exception e) {
                    handleResponse(null, isLoadMore);
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Stored notifications, fetched once in initViews. Every full reload and refresh puts them
     * back at the start of items before server rows are added.
     */
    List<NotificationEntity> notifications;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ismac_notifcation_list;
    }

    @Override
    public void initViews() {
        // Order matters: the stored list must exist before initRecyclerView copies it, and items
        // and the adapter must exist before loadNotifications, whose callback uses both.
        notifications = NotificationHelper.fetchNotifications(this);
        initSwipeRefresh();
        initRecyclerView();
        loadNotifications(false);
    }

    private void initSwipeRefresh() {
        try {
            if (swpSwipeRefresh != null) {
                swpSwipeRefresh.setOnRefreshListener(this);
                swpSwipeRefresh.setRefreshing(false);
                // The spinner cycles through these four colours while refreshing.
                swpSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue),

                        getResources().getColor(R.color.green),

                        getResources().getColor(R.color.orange),

                        getResources().getColor(R.color.red));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private Object getLoadMoreItem() {
        if (loadMoreItem == null) {
            loadMoreItem = new LoadMoreItem();
        }
        return loadMoreItem;
    }

    private void initRecyclerView() {
        try {
            // Stored notifications appear straight away, before any server response.
            items = new ArrayList<>();
            if (notifications != null && !notifications.isEmpty()) {
                items.addAll(notifications);
            }
            adapter = new MultiTypeAdapter();
            adapter.setItems(items);
            adapter.register(LoadMoreItem.class, new LoadMoreDelegate());
            adapter.register(NotificationEntity.class, new IsmacNotifyDelegate(this, new IsmacNotifyDelegate.NotificationClickListener() {
                @Override
                public void onItemClick(NotificationEntity notificationEntity, int position) {
                    openNotificationDetail(notificationEntity);
                }
            }));

            adapter.register(MshopNotifyModel.class, new MshopNotifyDelegate(this, new MshopNotifyDelegate.MshopNotifyClickListener() {
                @Override
                public void onItemClick(final String orderId, final String orderNo, int position) {
                    try {

                        // The tapped row is looked up by position in items. It is marked read
                        // locally and redrawn before the server is told. If that row is not an
                        // MshopNotifyModel, notificationId stays empty.
                        Object item = items.get(position);
                        String notificationId = "";
                        if (item instanceof MshopNotifyModel) {
                            MshopNotifyModel mshopNotifyModel = (MshopNotifyModel) item;
                            notificationId = mshopNotifyModel.getNotificationDataId();
                            if (!mshopNotifyModel.isRead()) {
                                mshopNotifyModel.setRead(true);
                                adapter.notifyItemChanged(position);
                            }
                        }
                        NotificationApi.markNotificationRead(notificationId);
                        // The callback passed to the fragment ignores the value it receives.
                        showFragment(OrderInfoFragment.newInstance(orderId, orderNo, new ValueCallback<String>() {
                            @Override
                            public void accept(String id) {

                            }
                        }));
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }));


            rvData.setAdapter(adapter);
            rvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    try {
                        if (hasMore) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            int totalItemCount = layoutManager.getItemCount();
                            int visibleItemCount = layoutManager.getChildCount();
                            // The load-more row counts in the total. For example, 20 rows plus the
                            // marker gives a total of 21; with the first visible row at 15 and 6
                            // rows visible, 15 + 6 >= 21 and page 2 is requested.
                            int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            // load the next page once the end of the list is reached
                            if (!loading) {
                                if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                                    ++page;
                                    loadNotifications(true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            };
            rvData.addOnScrollListener(scrollListener);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    void handleResponse(MshopNotificationResponse mshopNotificationResponse, boolean isLoadMore) {
        try {
            // Clearing loading first lets scrolling request pages again, even when this response
            // is a failure.
            loadingHolderLayout.hide();
            loading = false;

            if (swpSwipeRefresh != null && swpSwipeRefresh.isRefreshing()) {
                swpSwipeRefresh.setRefreshing(false);
            }

            // Load-more keeps the existing rows and only drops the marker. A full reload goes back
            // to just the stored notifications, so old server rows are removed even if this
            // request failed.
            if (isLoadMore) {
                int i = items.indexOf(loadMoreItem);
                if (i > -1) {
                    items.remove(i);
                    rvData.stopScroll();
                }
            } else {
                items.clear();
                if (notifications != null && !notifications.isEmpty()) {
                    items.addAll(notifications);
                }
            }
            if (mshopNotificationResponse != null && mshopNotificationResponse.isSuccess()) {
                List<MshopNotifyModel> mshopNotifyModels = mshopNotificationResponse.getData();
                if (mshopNotifyModels != null && !mshopNotifyModels.isEmpty()) {
                    // Rows whose Data is not valid JSON are skipped. Branch ids are compared
                    // without regard to case, and a row without BranchID matches only when the
                    // current branch id is null or empty.
                    final String branchId = CommonUtils.firstNonNull(ApiManager.getInstance().getBranchId(), "");
                    // keep only known notifications of the current branch, without duplicates
                    List<MshopNotifyModel> filters = new ArrayList<>();
                    for (MshopNotifyModel notifyModel : mshopNotifyModels) {
                        JSONObject data;
                        try {
                            data = new JSONObject(notifyModel.getData());
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                            continue;
                        }
                        final String currentBranchId = CommonUtils.firstNonNull(data.optString("BranchID", null), "").toLowerCase();
                        if (branchId.toLowerCase().equalsIgnoreCase(currentBranchId)) {
                            // Rows of unknown type are dropped. Duplicates by NotificationDataId
                            // are removed only within this page, not against rows already in
                            // items, and each new row scans the kept ones, so the cost grows with
                            // the square of the page size.
                            if (MshopNotifyType.getType(notifyModel.getNotificationType()) != MshopNotifyType.UNKNOW) {
                                boolean isExist = false;
                                for (MshopNotifyModel model : filters) {
                                    isExist = TextUtils.equals(model.getNotificationDataId(), notifyModel.getNotificationDataId());
                                    if (isExist) {
                                        break;
                                    }
                                }
                                if (!isExist) {
                                    filters.add(notifyModel);
                                }
                            }
                        }
                    }
                    items.addAll(filters);
                }
                // newest first
                Collections.sort(items, new Comparator<Object>() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        try {
                            if ((o1 instanceof MshopNotifyModel || o1 instanceof NotificationEntity) && (o2 instanceof MshopNotifyModel || o2 instanceof NotificationEntity)) {
                                Date dateO1 = null;
                                if (o1 instanceof MshopNotifyModel) {
                                    dateO1 = ((MshopNotifyModel) o1).getModifiedDate();
                                } else {
                                    dateO1 = NotificationAdapter.parseCreateDate((NotificationEntity) o1);
                                }
                                Date dateO2 = null;
                                if (o2 instanceof MshopNotifyModel) {
                                    dateO2 = ((MshopNotifyModel) o2).getModifiedDate();
                                } else {
                                    dateO2 = NotificationAdapter.parseCreateDate((NotificationEntity) o2);
                                }
                                if (dateO1 == null && dateO2 == null) {
                                    return 0;
                                } else if (dateO2 == null) {
                                    return -1;
                                } else if (dateO1 == null) {
                                    return 1;
                                } else {
                                    // Reversed order: when o1 is later than o2 the result is
                                    // negative, so newer rows come first. Rows without a date sort
                                    // after all dated rows.
                                    return dateO2.compareTo(dateO1);
                                }
                            }
                            return -1;
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                        return -1;
                    }
                });

                // a full page of 20 items means there may be more to load
                if (page == -1 || mshopNotificationResponse.getData() == null || mshopNotificationResponse.getData().size() < 20) {
                    hasMore = false;
                } else {
                    hasMore = true;
                    items.add(getLoadMoreItem());
                }

                // Stops any fling so the scroll listener does not fire on the old layout while the
                // list is being replaced.
                rvData.stopScroll();
            } else {
                showError(getString(R.string.common_msg_unexpected_error));
            }
            // One full redraw covers both the success and failure paths, since items may have been
            // cleared or extended above.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        try {
            if (fragment != null) {
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                fragmentManager.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out)
                        .add(R.id.frContent, fragment, fragment.getClass().getSimpleName())
                ;
                fragmentManager.addToBackStack(fragment.getClass().getSimpleName()).commit();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * No view id is given here; the click on ivHome is wired to this method in
     * NotificationActivity_ViewBinding.
     */
    @OnClick
    void onBack() {
        try {
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Before the request is sent, the list is reset to just the stored notifications and redrawn,
     * so older server rows disappear at once.
     */
    @Override
    public void onRefresh() {
        try {
            hasMore = true;
            items.clear();
            if (notifications != null && !notifications.isEmpty()) {
                items.addAll(notifications);
            }
            adapter.notifyDataSetChanged();
            page = 1;
            loadNotifications(false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Nothing happens here when a fragment calls close.
     */
    @Override
    public void close() {

    }
}
