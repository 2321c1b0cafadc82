/*
 * Declares the three roles of the order history screen. The repository fetches pages and stores
 * filter settings; the presenter holds filter and paging state and calls into the view; the view
 * only renders what it is told.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history;

import java.util.Date;
import java.util.List;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.enums.OrderStatusFilter;
import vn.com.cyretro.qlchconsultant.enums.TimeRangeType;
import vn.com.cyretro.qlchconsultant.model.FromDateToDate;
import vn.com.cyretro.qlchconsultant.model.GetOrderHistorySetting;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.service.GetOrderHistoryParam;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

/**
 * Description: Contract cho man hinh danh sach mua hang
 */
public interface OrderHistoryContract {

    interface OrderHistoryRepository {
        /**
         * The result arrives through requestCallback, not as a return value.
         */
        void fetchOrders(GetOrderHistoryParam params, RequestCallback requestCallback) throws JSONException;

        GetOrderHistorySetting getSetting();

        void saveSetting(GetOrderHistorySetting setting);
    }

    interface OrderHistoryView extends MessageView {
        /**
         * loadMore true means data is appended to the rows already shown; false means it replaces
         * them.
         */
        void showOrders(List<SAOrder> data, int total, boolean loadMore);

        void showError(CallResultStatus callResultStatus);

        void showLoading();

        void hideLoading();
    }

    interface OrderHistoryPresenter extends BasePresenter<OrderHistoryView> {
        /**
         * isSilent suppresses showLoading; isLoadMore asks for the next page instead of page one.
         */
        void loadOrders(boolean isSilent, boolean isLoadMore);

        boolean hasMore();

        void setOrderStatusFilter(OrderStatusFilter item);

        /**
         * dateRange supplies the actual bounds; timeType is kept for labelling and saving.
         */
        void setTimeFilter(TimeRangeType timeType, FromDateToDate dateRange);

        TimeRangeType getTimeType();

        Date getFromDate();

        Date getToDate();

        OrderStatusFilter getOrderStatus();
    }
}
