/*
 * Groups the three roles of the order detail screen. The presenter is what the fragment calls to
 * load or cancel an order. The view is what the presenter calls back with data, errors and the
 * loading and progress state. The service issues the detail and cancel HTTP requests, reporting
 * through a RequestCallback.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history.detail;

import java.util.List;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.enums.OrderSyncError;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public interface OrderInfoContract {
    interface OrderInfoPresenter extends BasePresenter<OrderInfoView> {
        /**
         * Expected to answer through showLoading, hideLoading, showOrderDetail or showError on the
         * attached view.
         */
        void loadOrder(String orderId);

        void cancelOrder(String orderID, String reason);
    }

    interface OrderInfoView extends MessageView {

        void showError(CallResultStatus result);

        void showErrorMessage(OrderSyncError error);

        void showOrderDetail(SAOrder order, List<OrderDetailWrapper> wrappers);

        void hideLoading();

        /**
         * Receives the reason the user typed, so the view can pass it upward.
         */
        void onCancelled(String reason);

        void showLoading();

        void hideProgress();

        void showProgress();

    }

    interface OrderInfoService {

        /**
         * Both service calls declare JSONException, so callers must handle a failure to build or
         * parse JSON.
         */
        void requestDetail(String orderID, RequestCallback callback) throws JSONException;

        void requestCancel(String orderID, String reason, RequestCallback callback) throws JSONException;

    }
}
