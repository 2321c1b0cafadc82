/*
 * Implements the order detail service by forwarding detail and cancel requests, with the caller's
 * callback, straight to SAOrderApi. Any JSONException raised while building a request propagates
 * to the presenter, which catches it.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history.detail;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.networking.api.SAOrderApi;

class OrderDetailRemoteSource implements OrderInfoContract.OrderInfoService
{

    @Override
    public void requestCancel(String orderId, String reason, RequestCallback callBack) throws JSONException {
        SAOrderApi.cancelOrder(orderId, reason, callBack);
    }

    @Override
    public void requestDetail(String orderId, RequestCallback callback) throws JSONException {
        SAOrderApi.getOrderDetail(orderId, callback);
    }

}
