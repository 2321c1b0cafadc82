/*
 * Implements the order-submit callback by handing the order, its flattened detail lines and the
 * request callback straight to SAOrderApi.createOrder; a JSONException goes back to the caller.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail;

import java.util.List;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.networking.api.SAOrderApi;

public class OrderApiSubmitter implements OrderDetailContract.OrderSubmitCallback {
    @Override
    public void submitOrder(SAOrder order, List<SAOrderDetail> details, RequestCallback callback) throws JSONException {
        SAOrderApi.createOrder(order, details, callback);
    }
}
