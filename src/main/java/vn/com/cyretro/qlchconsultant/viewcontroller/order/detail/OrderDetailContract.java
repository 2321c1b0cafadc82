/*
 * Declares the roles for the order-detail screen. OrderDetailView is what the fragment displays,
 * and OrderDetailPresenter holds the order, its lines, customer and note and reacts to user
 * actions. OrderDetailInteractor receives the order when the screen saves or sends it.
 * OrderSubmitCallback submits an order with its detail rows and reports the result through a
 * RequestCallback.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail;

import java.util.List;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public interface OrderDetailContract {

    interface OrderDetailView extends MessageView {

        /**
         * Totals over all lines; the view formats quantity and money separately.
         */
        void showTotals(double totalQuantity, double totalAmount);

        void setPosition(int position);

        /**
         * position identifies the row the change concerns and is passed on to the adapter.
         */
        void showOrderDetails(final List<OrderDetailWrapper> orderDetails, final int position);

        void showError(CallResultStatus status);

        void showCustomer(Customer customer);

        void showLoading();

        void hideLoading();

        void onOrderSent();

    }

    interface OrderDetailPresenter extends BasePresenter<OrderDetailView> {

        void sendOrder();

        void selectCustomer(Customer customer);

        void updateItemQuantity(OrderDetailWrapper item, double addQuantity, int position);

        void removeItem(OrderDetailWrapper item, int position);

        /**
         * Called by the view with the order and its lines before other actions rely on them.
         */
        void init(SAOrder order, List<OrderDetailWrapper> saOrderDetails);

        void setNote(String note);

        Customer getSelectedCustomer();

        String getNote();

        SAOrder getOrder();

        List<OrderDetailWrapper> getOrderDetails();

    }

    interface OrderDetailInteractor {

        void sendOrder();

        /**
         * Receives the presenter's current order and lines when the screen is closed without
         * sending.
         */
        void saveOrder(SAOrder order, List<OrderDetailWrapper> orderDetails);

    }

    interface OrderSubmitCallback {

        /**
         * Declared to throw JSONException, so callers must handle a failure to build the JSON
         * request.
         */
        void submitOrder(SAOrder saOrder, List<SAOrderDetail> saOrderDetails, RequestCallback callback) throws JSONException;

    }

}
