/*
 * Sends notification requests through RequestManager, each as a JSON body with Content-Type,
 * Authorization and CompanyCode headers taken from ApiManager. getNotifications passes the reply
 * to the caller's callback, while markNotificationRead discards it. An exception thrown while
 * building a request is logged and not passed on.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

import com.android.volley.VolleyError;

import java.util.HashMap;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.misalib.http.RequestBodyType;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.misalib.http.RequestManager;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.GetListNotifyRequestObject;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.model.ReadNotiicationRequestObject;

public class NotificationApi {

  /**
   * Marks one notification as read for the current user, whose ID is read from ApiManager's login
   * info at call time. All three callback methods are empty, so the caller cannot tell success
   * from failure.
   */
  public static void markNotificationRead(String notificationId) {
    try {
      String userId = ApiManager.getInstance().getLoginInfo().getUserId();
      String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), ApiUrls.getBackendBaseUrl().concat("/Mobiles/ReadNoti"));
      ReadNotiicationRequestObject readNotiicationRequestObject = new ReadNotiicationRequestObject(notificationId, userId);
      String body = GsonHelper.getGson().toJson(readNotiicationRequestObject);
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Content-Type", "application/json");
      headers.put("Authorization", ApiManager.getInstance().getAccessTokenHeader());
      headers.put("CompanyCode", ApiManager.getInstance().getCompanyCode());
      RequestManager.getInstance()
          .sendRequest(
              url,
              body,
              "",
              headers,
              null,
              RequestBodyType.JSON, new RequestCallback() {
                @Override
                public void onException(Exception e) {

                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onSuccess(String response) {

                }
              }, 1);
    } catch (Exception e) {
      CommonUtils.logException(e);
    }
  }

  /**
   * Serializes the request with the shared Gson and sends it to /Mobiles/ListNoti. The reply or
   * error goes to requestCallback, which is never called if building the request throws.
   */
  public static void getNotifications(
      GetListNotifyRequestObject request,
      RequestCallback requestCallback) {
    try{
      String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), ApiUrls.getBackendBaseUrl().concat("/Mobiles/ListNoti"));
      String body = GsonHelper.getGson().toJson(request);
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Content-Type", "application/json");
      headers.put("Authorization", ApiManager.getInstance().getAccessTokenHeader());
      headers.put("CompanyCode", ApiManager.getInstance().getCompanyCode());
      RequestManager.getInstance()
          .sendRequest(
              url,
              body,
              "",
              headers,
              null,
              RequestBodyType.JSON, requestCallback, 1);
    } catch (Exception e) {
      CommonUtils.logException(e);
    }
  }
}
