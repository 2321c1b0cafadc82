/*
 * Sends and lists user feedback on the shared "api" or "testapi" host. Both methods set the
 * Content-Type, CompanyCode and Authorization headers themselves, using the raw access token from
 * ApiManager. History is sent through ApiManager with an ApiCallback; sending goes straight to
 * RequestManager with a Gson-built JSON body.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

import android.net.Uri;

import java.util.HashMap;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.misalib.http.RequestBodyType;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.misalib.http.RequestManager;
import vn.com.cyretro.qlchconsultant.model.Feedback;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;

public class FeedbackApi {

    public static void getFeedbackHistory(String userName, ApiCallback callback) {
        // The user name is URI-encoded before it joins the query, so spaces and reserved
        // characters survive, for example "a b" becomes "UserName=a%20b".
        String param = "UserName=".concat(Uri.encode(userName));
        String url = ApiUrls.getBackendBaseUrl().concat("/Feedback").concat("/History");
        String domain = ApiUrls.getApiPrefix();
        url = ApiManager.buildUrl(domain, url) + "?" + param;

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Content-Type", "application/json");
        headerParams.put("CompanyCode", ApiManager.getInstance().getCompanyCode());
        // The token is put in the header as stored, with no scheme prefix added here.
        headerParams.put("Authorization", ApiManager.getInstance().getAccessToken());

        ApiManager.getInstance().sendRequest(0, url, null, headerParams, null, callback);
    }

    public static void sendFeedback(Feedback feedback, RequestCallback callback) {
        String url = ApiUrls.getBackendBaseUrl().concat("/Feedback").concat("/Send");
        String domain = ApiUrls.getApiPrefix();
        url = ApiManager.buildUrl(domain, url);

        // Passing Feedback.class makes Gson serialise by the declared type rather than any runtime
        // subclass.
        String json = GsonHelper.getGson().toJson(feedback, Feedback.class);

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Content-Type", "application/json");
        headerParams.put("Authorization", ApiManager.getInstance().getAccessToken());
        headerParams.put("CompanyCode", ApiManager.getInstance().getCompanyCode());

        RequestManager.getInstance().sendRequest(url, json, "", headerParams, null,
                RequestBodyType.JSON, callback, 1);
    }
}
