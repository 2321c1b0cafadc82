/*
 * Holds the filters and paging state for the order history screen and turns them into paged
 * requests of 20 rows. The constructor restores the filters from the repository; each filter
 * change saves them back and reloads page one. loadOrders either restarts at page one or asks for
 * the next page. Responses are parsed from JSON and sent to whichever view is attached at that
 * moment. The loading flag allows one request at a time, and every failure path undoes a
 * load-more's page increment.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history;

import java.util.Date;
import java.util.List;

import com.android.volley.VolleyError;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.DateFormatter;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.enums.OrderStatusFilter;
import vn.com.cyretro.qlchconsultant.enums.TimeRangeType;
import vn.com.cyretro.qlchconsultant.model.FromDateToDate;
import vn.com.cyretro.qlchconsultant.model.GetOrderHistorySetting;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.service.GetListOrderHistoryResponse;
import vn.com.cyretro.qlchconsultant.model.service.GetOrderHistoryParam;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.util_common.GsonHelper;

/**
 * Description: trien khai Presenter cho man dang mua hang
 */
class OrderHistoryPresenterImpl implements OrderHistoryContract.OrderHistoryPresenter {
    private OrderHistoryContract.OrderHistoryView view;
    private OrderHistoryContract.OrderHistoryRepository repository;

    /**
     * loading is true from the start of a request until a callback clears it; moreAvailable
     * records whether the last page was full.
     */
    private boolean loading, moreAvailable;
    /**
     * 1-based number of the last page requested.
     */
    private int pageIndex;

    /**
     * Defaults that loadSettings replaces with the saved values.
     */
    private OrderStatusFilter orderStatus = OrderStatusFilter.ALL;
    private TimeRangeType timeType = TimeRangeType.TODAY;
    private Date fromDate, toDate;

    public OrderHistoryPresenterImpl(OrderHistoryRepositoryImpl repository) {
        this.repository = repository;
        // Restores the saved filters at once, so the getters return them before any view is
        // attached.
        loadSettings();
    }

    @Override
    public void attachView(OrderHistoryContract.OrderHistoryView view) {
        this.view = view;
    }

    @Override
    public void loadOrders(boolean isSilent, final boolean isLoadMore) {
        try {
            // neu dang loading thi return
            if (loading) {
                return;
            }

            // A load-more advances the page only when the last page was full; otherwise it returns
            // without a request. A fresh load resets to page 1 and shows the overlay unless it is
            // silent.
            if (isLoadMore) {
                if (moreAvailable) {
                    pageIndex++;
                } else {
                    return;
                }
            } else {
                pageIndex = 1;
                if (!isSilent) {
                    if (view != null) {
                        view.showLoading();
                    }
                }
            }

            loading = true;

            GetOrderHistoryParam params = new GetOrderHistoryParam();
            params.setPageIndex(pageIndex);
            // Page size; the fullness test in onSuccess compares against the same 20, so the two
            // must change together.
            params.setPageSize(20);
            params.setSAOrderType(orderStatus.getValue());
            params.setFromDate(fromDate);
            params.setToDate(toDate);
            params.setBranchID(ApiManager.getInstance().getBranchId());

            repository.fetchOrders(params, new RequestCallback() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loading = false;
                    if (isLoadMore) {
                        // Undoing the increment keeps the next load-more on the same page: if page
                        // 3 fails, pageIndex returns to 2 and a retry asks for 3 again.
                        pageIndex--;
                    }
                    if (view != null) {
                        view.showError(CallResultStatus.SERVICE_ERROR);
                    }
                }

                @Override
                public void onException(Exception e) {
                    loading = false;
                    if (isLoadMore) {
                        pageIndex--;
                    }
                    if (view != null) {
                        view.showError(CallResultStatus.SERVICE_ERROR);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        loading = false;
                        // With no view attached, the response is not parsed and moreAvailable
                        // keeps its previous value.
                        if (view != null) {
                            GetListOrderHistoryResponse historyResponse = GsonHelper.createGson().fromJson(response, GetListOrderHistoryResponse.class);

                            List<SAOrder> data = historyResponse.getData();

                            // A response counts only when its success flag is set and it carries a
                            // data list; an empty list still counts, and showOrders handles that
                            // case.
                            if (historyResponse.isSuccess() && data != null) {
                                view.hideLoading();
                                // a full page means more pages may follow
                                moreAvailable = data.size() >= 20;

                                // moreAvailable is set before this call, and the view reads it
                                // through hasMore: 20 rows on page 2 allow page 3, while 7 rows
                                // stop further load-more requests.
                                view.showOrders(data, historyResponse.getTotal(), isLoadMore);
                            } else {
                                if (isLoadMore) {
                                    pageIndex--;
                                }
                                view.showError(CallResultStatus.FAIL);
                            }
                        }
                    } catch (Exception e) {
                        if (isLoadMore) {
                            pageIndex--;
                        }
                        if (view != null) {
                            view.showError(CallResultStatus.EXCEPTION);
                        }
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building or sending the request throws, for example the JSONException
            // that fetchOrders declares.
            loading = false;
            if (isLoadMore) {
                pageIndex--;
            }
            if (view != null) {
                view.showError(CallResultStatus.EXCEPTION);
            }
            CommonUtils.logException(e);
        }
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void setOrderStatusFilter(OrderStatusFilter item) {
        this.orderStatus = item;

        // Settings are saved before the reload, so the choice is kept even if the request fails.
        saveSettings();

        loadOrders(false, false);
    }

    @Override
    public void setTimeFilter(TimeRangeType timeType, FromDateToDate dateRange) {
        this.timeType = timeType;

        // Its bounds replace the stored ones; dateRange is dereferenced here, so it must not be
        // null.
        fromDate = dateRange.getFromDate();
        toDate = dateRange.getToDate();

        saveSettings();

        loadOrders(false, false);
    }

    @Override
    public TimeRangeType getTimeType() {
        return timeType;
    }

    @Override
    public OrderStatusFilter getOrderStatus() {
        return orderStatus;
    }

    @Override
    public Date getFromDate() {
        return fromDate;
    }

    @Override
    public Date getToDate() {
        return toDate;
    }

    private void loadSettings() {
        GetOrderHistorySetting setting = repository.getSetting();

        this.orderStatus = setting.getFilterOrderType();
        this.timeType = setting.getTimeType();

        // Preset types are recomputed from today, so a range saved on an earlier day is not
        // reused; only OTHER keeps the stored dates. For example, a saved THIS_WEEK gives the
        // current week's bounds.
        if (setting.getTimeType() == TimeRangeType.OTHER) {
            fromDate = setting.getFromDate();
            toDate = setting.getToDate();
        } else {
            FromDateToDate dateRange = DateFormatter.getDateRange(new Date(), setting.getTimeType());
            fromDate = dateRange.getFromDate();
            toDate = dateRange.getToDate();
        }
    }

    private void saveSettings() {
        // Writes a full snapshot of all four filter values each time.
        GetOrderHistorySetting setting = new GetOrderHistorySetting();
        setting.setFilterOrderType(orderStatus);
        setting.setTimeType(timeType);
        setting.setFromDate(fromDate);
        setting.setToDate(toDate);

        repository.saveSetting(setting);
    }
}
