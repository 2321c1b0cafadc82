/*
 * Sends sales-order requests to the backend: cancel an order, fetch one order's detail, create an
 * order and list order history. Each method joins the prefix and the backend base into a URL and
 * gets headers from ApiManager.buildHeaders with the current access token. It then passes a JSON
 * body and the caller's callback to RequestManager. Nothing is caught here, so an exception while
 * building a request, such as a JSONException from org.json, reaches the caller and the callback
 * never fires.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.misalib.http.RequestBodyType;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.misalib.http.RequestManager;
import vn.com.cyretro.qlchconsultant.enums.EcomOrderStatus;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.model.service.CreateOrderParam;
import vn.com.cyretro.qlchconsultant.model.service.GetOrderHistoryParam;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;

public class SAOrderApi {
    /**
     * API cập nhật trạng thái đơn hàng thành Hủy trên Server.
     *
     * @param orderId     ID đơn hàng BE
     * @param cancelReason Lý do hủy đơn hàng
     * @param callback    Đối tượng lắng nghe callback
     */
    public static void cancelOrder(String orderId,
                                   String cancelReason,
                                   RequestCallback callback) throws JSONException {
        String path = ApiUrls.getBackendBaseUrl() + "/MobileSAOrder/UpdateSAOrderInfo";
        String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), path);

        // Cancellation is sent as a status update to MOBILE_CANCEL on the UpdateSAOrderInfo
        // endpoint. org.json drops a key whose value is null, so a null reason leaves CancelReason
        // out of the body.
        JSONObject params = new JSONObject();
        params.put("OrderID", orderId);
        params.put("EcomOrderStatus", EcomOrderStatus.MOBILE_CANCEL.getValue());
        params.put("CancelReason", cancelReason);

        HashMap<String, String> headers =
                ApiManager.getInstance().buildHeaders(ApiManager.getInstance().getAccessTokenHeader());

        RequestManager.getInstance().sendRequest(
                url,
                params.toString(),
                "",
                headers,
                null,
                RequestBodyType.JSON,
                callback,
                1);
    }

    /**
     * Fetches one order's detail. The order ID goes under the key MasterID rather than OrderID as
     * in cancelOrder, and a null ID leaves the key out entirely.
     */
    public static void getOrderDetail(String orderId, RequestCallback callback) throws JSONException {
        String path = ApiUrls.getBackendBaseUrl() + "/MobileSAOrder/GetSAOrderDetail";
        String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), path);

        JSONObject params = new JSONObject();
        params.put("MasterID", orderId);

        HashMap<String, String> headers =
                ApiManager.getInstance().buildHeaders(ApiManager.getInstance().getAccessTokenHeader());

        RequestManager.getInstance().sendRequest(
                url,
                params.toString(),
                "",
                headers,
                null,
                RequestBodyType.JSON,
                callback,
                1);
    }

    /**
     * API tạo đơn hàng
     *
     * @param saOrder      đơn hàng
     * @param saOrderDetails list sản phẩm trong đơn hàng
     * @param callback      Đối tượng lắng nghe callback
     */
    public static void createOrder(SAOrder saOrder,
                                   List<SAOrderDetail> saOrderDetails,
                                   RequestCallback callback) throws JSONException {
        String path = ApiUrls.getBackendBaseUrl() + "/MobileSAOrder/CreateOrder";
        String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), path);

        HashMap<String, String> headers =
                ApiManager.getInstance().buildHeaders(ApiManager.getInstance().getAccessTokenHeader());
        // The order and its detail lines go together in one CreateOrderParam, so the body is a
        // single object holding both, serialized with the shared Gson settings.
        CreateOrderParam createOrderParam = new CreateOrderParam(saOrder, saOrderDetails);
        String body = GsonHelper.getGson().toJson(createOrderParam);
        RequestManager.getInstance().sendRequest(
                url,
                body,
                "",
                headers,
                null,
                RequestBodyType.JSON,
                callback,
                1);
    }

    /**
     * Serializes the caller's GetOrderHistoryParam as it is and sends it to
     * /MobileSAOrder/GetSAOrder; any paging or filtering comes from that object alone.
     */
    public static void getOrderHistory(
            GetOrderHistoryParam param,
            RequestCallback callback) throws JSONException {
        String path = ApiUrls.getBackendBaseUrl() + "/MobileSAOrder/GetSAOrder";
        String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), path);

        HashMap<String, String> headers =
                ApiManager.getInstance().buildHeaders(ApiManager.getInstance().getAccessTokenHeader());
        String body = GsonHelper.getGson().toJson(param);
        RequestManager.getInstance().sendRequest(
                url,
                body,
                "",
                headers,
                null,
                RequestBodyType.JSON,
                callback,
                1);
    }
}
