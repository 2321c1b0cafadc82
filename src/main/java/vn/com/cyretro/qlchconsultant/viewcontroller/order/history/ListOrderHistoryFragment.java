/*
 * Shows a paged, pull-to-refresh list of orders filtered by a time range and an order status,
 * together with a total count. The fragment only renders: every user action (swipe, scrolling to
 * the bottom, a spinner choice, the date picker, a retry tap) goes to an OrderHistoryContract
 * presenter. The presenter fetches a page and calls back showLoading, hideLoading, showOrders or
 * showError. The presenter is created and attached in onAttach and detached in onDetach, and
 * initViews reads its filter state to label both spinners, so it must exist before the views are
 * set up. The adapter draws one shared Items list that holds the orders plus an optional trailing
 * loading row.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.DateFormatter;
import vn.com.cyretro.qlchconsultant.customview.EndlessRecyclerOnScrollListener;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.adapter.Items;
import vn.com.cyretro.qlchconsultant.customview.adapter.LoadMoreBinder;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.customview.datepicker.FilterDatePickerDialog;
import vn.com.cyretro.qlchconsultant.customview.materialspinner.MaterialSpinner;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.enums.EcomOrderStatus;
import vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications.LoadMoreItem;
import vn.com.cyretro.qlchconsultant.enums.OrderStatusFilter;
import vn.com.cyretro.qlchconsultant.enums.TimeRangeType;
import vn.com.cyretro.qlchconsultant.model.FromDateToDate;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.viewcontroller.FragmentCallback;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.history.detail.OrderInfoFragment;

public class ListOrderHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OrderHistoryContract.OrderHistoryView {
    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.viewLoading)
    LoadingHolderLayout viewLoading;
    @BindView(R.id.tvTotalQuantity)
    TextView tvTotalQuantity;
    @BindView(R.id.spnTimeType)
    MaterialSpinner spnTimeType;
    @BindView(R.id.spnOrderStatus)
    MaterialSpinner spnOrderStatus;

    /**
     * Backing list shared with the adapter below; every change to it needs a notify call before
     * the RecyclerView redraws.
     */
    private Items items = new Items();
    /**
     * Single footer instance, appended after the orders while the presenter reports more pages;
     * reusing one instance lets remove() find and drop it before each append.
     */
    private LoadMoreItem loadingItem = new LoadMoreItem();
    private MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    private OrderHistoryContract.OrderHistoryPresenter presenter;

    /**
     * The arguments bundle is empty; all filter state comes from the presenter's saved settings.
     */
    public static ListOrderHistoryFragment newInstance() {
        ListOrderHistoryFragment fragment = new ListOrderHistoryFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_history;
    }

    @Override
    protected void initViews(View rootView) {
        try {
            rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            // Each item class in items gets its own binder: order rows open the detail screen on
            // click, and LoadMoreItem draws the footer.
            adapter.register(SAOrder.class, new OrderHistoryAdapter(new ValueCallback<SAOrder>() {
                @Override
                public void accept(SAOrder order) {
                    openOrderInfo(order);
                }
            }));
            adapter.register(LoadMoreItem.class, new LoadMoreBinder());

            rcvContent.setAdapter(adapter);

            // Must run after setLayoutManager above, because the endless-scroll listener receives
            // the layout manager cast to LinearLayoutManager.
            setupListeners();

            setupTimeSpinner();
            setupStatusSpinner();

            // First load, not silent, so the full loading overlay appears; it goes straight to the
            // presenter, so the connectivity check in the private loadOrders does not run here.
            presenter.loadOrders(false, false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Joins both dates as day/month/year text separated by " - ". It uses the util_common
     * DateFormatter by full name because the imported DateFormatter is the app's common class.
     */
    private String formatDateRange(Date fromDate, Date toDate) {
        return vn.com.cyretro.util_common.DateFormatter.format(fromDate, "dd/MM/yyyy") + " - " + vn.com.cyretro.util_common.DateFormatter.format(toDate, "dd/MM/yyyy");
    }

    /**
     * Opens the detail screen only when the host activity implements FragmentCallback; otherwise
     * the click does nothing. The callback handed to the detail screen receives a cancel reason
     * and updates this same SAOrder object in place, so the row already in items shows the
     * cancelled status after the full refresh, with no new request.
     */
    private void openOrderInfo(SAOrder order) {
        try {
            if (getActivity() instanceof FragmentCallback) {
                ((FragmentCallback) getActivity()).showFragment(OrderInfoFragment.newInstance(order.getOrderID(), order.getOrderNo(), new ValueCallback<String>() {
                    @Override
                    public void accept(String reason) {
                        order.setEcomOrderStatus(EcomOrderStatus.MOBILE_CANCELED.getValue());
                        order.setCancelReason(reason);

                        adapter.notifyDataSetChanged();
                    }
                }));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showMessage(String message) {
        CommonUtils.showWarningToast(getContext(), message);
    }

    @Override
    public void showOrders(final List<SAOrder> data, final int total, final boolean loadMore) {
        try {
            if (!loadMore) {
                // An empty first page shows a retry panel with the no-data message; the presenter
                // has already called hideLoading by this point, so showRetry brings the overlay
                // back. An empty load-more page only updates the footer.
                if (data.isEmpty()) {
                    viewLoading.showRetry(getString(R.string.common_msg_no_data), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadOrders(false, false);
                        }
                    });
                }
            }

            tvTotalQuantity.setText(String.valueOf(total));

            // The list edit is posted to the RecyclerView's queue, so it runs later on the UI
            // thread rather than inside this call.
            rcvContent.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!loadMore) {
                            items.clear();
                        }
                        // Drops the old footer (a no-op when it is absent) so new orders land
                        // after the earlier ones and a re-added footer stays last. hasMore is read
                        // when this runs, after the presenter has set it from this response: a
                        // full page of 20 re-adds the footer, while 13 orders leave it off.
                        items.remove(loadingItem);
                        items.addAll(data);
                        if (presenter.hasMore()) {
                            items.add(loadingItem);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showError(CallResultStatus status) {
        try {
            // Only NETWORK_ERROR gets the no-network text; SERVICE_ERROR, FAIL and EXCEPTION all
            // show the generic error.
            String message = status == CallResultStatus.NETWORK_ERROR ? getString(R.string.login_msg_not_network) : getString(R.string.common_msg_unexpected_error);
            // Stops the pull-to-refresh spinner, because the presenter calls hideLoading only on
            // success.
            swipeRefresh.setRefreshing(false);
            // The retry always reloads page one non-silently, even when the failed request was a
            // load-more, so the list is replaced.
            viewLoading.showRetry(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        loadOrders(false, false);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Entry point for user-triggered loads: silent skips the overlay, and isLoadMore asks for the
     * next page. With no activity attached, the connectivity check is skipped and the request goes
     * ahead; with no network, it shows the no-network retry panel and sends nothing.
     */
    private void loadOrders(boolean silent, boolean isLoadMore) {
        try {
            if (getActivity() != null && !CommonUtils.isConnectedToNetwork(getActivity())) {
                showError(CallResultStatus.NETWORK_ERROR);
                return;
            }
            if (presenter != null) {
                presenter.loadOrders(silent, isLoadMore);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            viewLoading.showLoading();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Clears both indicators, since a load may have started from either the swipe gesture
            // or the overlay.
            swipeRefresh.setRefreshing(false);
            viewLoading.hide();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A swipe goes to onRefresh. Reaching the bottom of the list asks for the next page, which the
     * presenter ignores while a request is running or after a page that held fewer than 20 rows.
     */
    public void setupListeners() {
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener(this);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_primary),
                        getResources().getColor(R.color.green),
                        getResources().getColor(R.color.orange),
                        getResources().getColor(R.color.red));
            }

            if (rcvContent != null) {
                rcvContent.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) rcvContent.getLayoutManager()) {
                    @Override
                    public void onLoadMore() {
                        loadOrders(false, true);
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onRefresh() {
        // Silent page-one reload: the swipe spinner replaces the overlay, and hideLoading or
        // showError later stops it.
        loadOrders(true, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fresh presenter is built on every attach; its constructor reads the saved filters, so
        // the spinners set up later start from the last stored choice.
        presenter = new OrderHistoryPresenterImpl(new OrderHistoryRepositoryImpl());
        presenter.attachView(this);
    }

    private void setupTimeSpinner() {
        try {
            spnTimeType.setSelected(true);
            spnTimeType.setItemDataSource(new MaterialSpinner.ItemDataSource<TimeRangeType>() {
                @Override
                public String getItemText(TimeRangeType item) {
                    return getString(item.getTitle());
                }

                @Override
                public Boolean isItemSelected(TimeRangeType item) {
                    // Marks the entry that matches the presenter's current type, so the highlight
                    // follows the stored filter.
                    return item == presenter.getTimeType();
                }
            });

            spnTimeType.setOnItemSelectedListener(new MaterialSpinner.ItemSelectedListener<TimeRangeType>() {
                @Override
                public void onItemSelected(MaterialSpinner spinner, int position, long id, TimeRangeType item) {
                    // OTHER applies no filter by itself; only accepting the date picker does, so
                    // cancelling the picker leaves the previous range in force.
                    if (item == TimeRangeType.OTHER) {
                        showDatePicker();
                    } else {
                        spnTimeType.setText(item.getTitle());
                        // Preset ranges are computed from the current moment; the presenter then
                        // saves them and reloads page one.
                        presenter.setTimeFilter(item, DateFormatter.getDateRange(new Date(), item));
                    }
                }
            });

            // This local list shadows the items field; it only holds the spinner's choices, in
            // display order.
            List<TimeRangeType> items = new ArrayList<>();
            items.add(TimeRangeType.TODAY);
            items.add(TimeRangeType.YESTERDAY);
            items.add(TimeRangeType.BEFORE_YESTERDAY);
            items.add(TimeRangeType.THIS_WEEK);
            items.add(TimeRangeType.LAST_WEEK);
            items.add(TimeRangeType.THIS_MONTH);
            items.add(TimeRangeType.LAST_MONTH);
            items.add(TimeRangeType.OTHER);

            spnTimeType.setItems(items);

            // A custom range has no fixed title, so the stored dates are shown instead, in the
            // same format the picker uses.
            if (presenter.getTimeType() == TimeRangeType.OTHER) {
                String dateText = formatDateRange(presenter.getFromDate(), presenter.getToDate());
                spnTimeType.setText(dateText);
            } else {
                spnTimeType.setText(presenter.getTimeType().getTitle());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void setupStatusSpinner() {
        try {
            spnOrderStatus.setSelected(true);
            spnOrderStatus.setItemDataSource(new MaterialSpinner.ItemDataSource<OrderStatusFilter>() {
                @Override
                public String getItemText(OrderStatusFilter item) {
                    return getString(item.getTitle());
                }

                @Override
                public Boolean isItemSelected(OrderStatusFilter item) {
                    return item == presenter.getOrderStatus();
                }
            });

            spnOrderStatus.setOnItemSelectedListener(new MaterialSpinner.ItemSelectedListener<OrderStatusFilter>() {
                @Override
                public void onItemSelected(MaterialSpinner spinner, int position, long id, OrderStatusFilter item) {
                    // Saving and reloading page one both happen inside setOrderStatusFilter.
                    spnOrderStatus.setText(item.getTitle());
                    presenter.setOrderStatusFilter(item);
                }
            });

            List<OrderStatusFilter> items = new ArrayList<>();
            items.add(OrderStatusFilter.ALL);
            items.add(OrderStatusFilter.SENT);
            items.add(OrderStatusFilter.REJECTED);
            items.add(OrderStatusFilter.EXCUTED);
            items.add(OrderStatusFilter.CANCELED);

            spnOrderStatus.setItems(items);
            spnOrderStatus.setText(presenter.getOrderStatus().getTitle());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showDatePicker() {
        try {
            // The picker opens on the presenter's current range.
            new FilterDatePickerDialog(new FilterDatePickerDialog.FilterDialogCallback() {
                @Override
                public void onCancel(FilterDatePickerDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onAccept(FilterDatePickerDialog dialog, Date fromDate, Date toDate) {
                    dialog.dismiss();

                    String dateRangeText = formatDateRange(fromDate, toDate);

                    spnTimeType.setText(dateRangeText);

                    // Widens the chosen days to the start of the first day and the end of the last
                    // day so both whole days are covered; the presenter then saves the range as
                    // OTHER and reloads.
                    presenter.setTimeFilter(TimeRangeType.OTHER, new FromDateToDate(DateFormatter.getStartOfDay(fromDate), DateFormatter.getEndOfDay(toDate)));
                }
            }, presenter.getFromDate(), presenter.getToDate()).showDialog(getChildFragmentManager());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.btnBack)
    void onClick(View view) {
        // Only btnBack is bound to this handler; it passes the press to the activity's back
        // handling.
        switch (view.getId()) {
            case R.id.btnBack:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the presenter's view reference; responses that arrive later are dropped, because
        // the presenter checks for a null view before each call.
        presenter.detachView();
    }
}
