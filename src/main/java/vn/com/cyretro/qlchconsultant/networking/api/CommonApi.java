/*
 * Builds requests for notifications, version checks and customer lists. The URLs are made from
 * ApiUrls fragments and ApiManager state. Notification and version calls go through ApiManager's
 * common request method with an ApiCallback. Customer calls bypass ApiManager's dispatch: they
 * send a JSON body directly through RequestManager, with headers built from the current access
 * token. Each method only queues the request; results arrive through the callback.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.misalib.http.RequestBodyType;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.misalib.http.RequestManager;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.enums.ClientAppType;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;

public class CommonApi {

    /**
     * Appends the id as a query parameter to the group's backend path and addresses the current
     * company's own domain.
     */
    public static void getNotificationDetail(int notificationID, ApiCallback callback) throws Exception {
        String url = ApiUrls.getBackendBaseUrl().concat("/Notification/GetNotificationDetail")
                .concat("?notificationID=").concat(String.valueOf(notificationID));

        String domain = ApiManager.getInstance().getCompanyCode();

        url = ApiManager.buildUrl(domain, url);
        ApiManager.getInstance().sendMisaCommonRequest(0, url, null, null, callback);
    }

    /**
     * Queries the version service to decide whether this client must update. The host is
     * "testcommonapi" for test companies and "commonapi" otherwise.
     */
    public static void checkVersion(String saleBranchID, String feVersion, String longFEVerion,
                                    ApiCallback callback) {
        String companyCode = ApiManager.getInstance().getCompanyCode();

        String url = "";
        if (ApiManager.getInstance().isTestCompany()) {
            url = ApiManager.buildUrl("testcommonapi", "api/Version/CheckForceVersion");
        } else {
            url = ApiManager.buildUrl("commonapi", "api/Version/CheckForceVersion");
        }

        // The query values are concatenated without encoding, so callers pass plain values.
        // AppType comes from ClientAppType.Android_POC and the product id is fixed.
        url = url + "?ProductID=MShopKeeper"
                + "&CompanyCode=" + companyCode
                + "&BranchID=" + saleBranchID
                + "&AppType=" + ClientAppType.Android_POC.getValue()
                + "&FEVersion=" + feVersion
                + "&LongFEVersion=" + longFEVerion;

        ApiManager.getInstance().sendMisaCommonRequest(0, url, null, null, callback);
        Log.d("CommonApi", "checkVersion Url= " + url);
    }

    /**
     * Fetches notifications pushed after the given date for the current company domain, with a
     * fixed application id and a fixed long front-end version.
     */
    public static void getListNotification(Date date, ApiCallback callback) throws Exception {
        String domain = ApiManager.getInstance().getCompanyCode();

        // The pattern gives seconds-precision text in the default time zone with no zone suffix,
        // so the server reads it as local time.
        String dateText = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);

        String url = ApiUrls.getBackendBaseUrl().concat("/Notification/GetListNotification")
                .concat("?applicationID=").concat("MShopKeeper")
                .concat("&longFEVersion=").concat(String.valueOf(202108052))
                .concat("&lastPushDate=").concat(dateText)
                .concat("&domain=").concat(CommonUtils.getEmptyString());

        url = ApiManager.buildUrl(domain, url);

        ApiManager.getInstance().sendMisaCommonRequest(0, url, null, null, callback);
    }

    /**
     * Sends a paged customer search as a JSON body. JSONException can come from the body puts.
     */
    public static void getCustomers(String keyword, int pageIndex, int pageSize, RequestCallback callback) throws JSONException {
        String url = ApiUrls.getBackendBaseUrl() + "/MobileCommon/GetCustomers";
        String domain = ApiUrls.getApiPrefix();
        url = ApiManager.buildUrl(domain, url);

        JSONObject body = new JSONObject();
        body.put("Keyword", keyword);
        body.put("PageIndex", pageIndex);
        body.put("PageSize", pageSize);

        // The authorization headers are rebuilt from the current access token on every call, so a
        // token refreshed in ApiManager is picked up by the next request.
        HashMap<String, String> headers = ApiManager.getInstance().getAccessTokenHeader(ApiManager.getInstance().getAccessToken());

        RequestManager.getInstance().sendRequest(url, body.toString(), "", headers, null,
                RequestBodyType.JSON, callback, 1);
    }

    /**
     * Serialises the whole Customer with the shared Gson instance, so the field names in the
     * request body follow Customer's Gson mapping.
     */
    public static void addCustomers(Customer customer, RequestCallback callback) throws JSONException {
        String url = ApiUrls.getBackendBaseUrl() + "/MobileCommon/AddCustomers";
        String domain = ApiUrls.getApiPrefix();
        url = ApiManager.buildUrl(domain, url);

        HashMap<String, String> headers = ApiManager.getInstance().getAccessTokenHeader(ApiManager.getInstance().getAccessToken());
        RequestManager.getInstance().sendRequest(url, GsonHelper.getGson().toJson(customer), "", headers, null,
                RequestBodyType.JSON, callback, 1);
    }

    /**
     * Same request shape as getCustomers: keyword, page index and page size in a JSON body, sent
     * with token headers to the GetCustomerCategory path.
     */
    public static void getCustomerCategory(String keyword, int pageIndex, int pageSize, RequestCallback callback) throws JSONException {
        String url = ApiUrls.getBackendBaseUrl() + "/MobileCommon/GetCustomerCategory";
        String domain = ApiUrls.getApiPrefix();
        url = ApiManager.buildUrl(domain, url);

        JSONObject body = new JSONObject();
        body.put("Keyword", keyword);
        body.put("PageIndex", pageIndex);
        body.put("PageSize", pageSize);

        HashMap<String, String> headers = ApiManager.getInstance().getAccessTokenHeader(ApiManager.getInstance().getAccessToken());

        RequestManager.getInstance().sendRequest(url, body.toString(), "", headers, null,
                RequestBodyType.JSON, callback, 1);
    }
}
