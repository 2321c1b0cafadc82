/*
 * Single entry point to the back end. login posts credentials as a form and stores the raw reply
 * JSON and the trimmed company code in PreferencesCache. Later calls read those values back to
 * build the Authorization, CompanyCode and BranchID headers. Every request passes through the
 * private send method, which hands it to RequestManager and maps Volley failures to ErrorType.
 * Token and branch are reread on each call, so requests sent before login and setBranch carry
 * empty header values.
 */
package vn.com.cyretro.qlchconsultant.networking;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import java.util.HashMap;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.misalib.http.RequestBodyType;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.misalib.http.RequestManager;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.BranchInfo;
import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;

/**
 * Builds the back end's URLs and headers and sends its requests. The login reply (token, group id)
 * and the chosen branch are kept in preferences, so they hold across restarts.
 */
public class ApiManager {
    /**
     * Setting that points every host at one server, e.g. "http://127.0.0.1:8089": URLs then read
     * "{server}/{hostPrefix}/{path}". Unset, the hosts are "https://{hostPrefix}.{subDomain}".
     */
    public static final String SERVER_URL_SETTING = "qlch.server.url";
    private static final String DEFAULT_SUB_DOMAIN = "shopapp-vn.example";
    private static final String KEY_LOGIN = "API_LOGIN_INFO";
    private static final String KEY_COMPANY = "API_COMPANY_CODE";
    private static final String KEY_BRANCH = "API_BRANCH_ID";
    /**
     * Created lazily in getInstance; the class keeps no other state, since everything else lives
     * in preferences.
     */
    private static ApiManager instance;

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public static String getSubDomain() {
        String subDomain = PreferencesCache.getInstance().getStringOrNull("CACHE_SUB_DOMAIN");
        return TextUtils.isEmpty(subDomain) ? DEFAULT_SUB_DOMAIN : subDomain;
    }

    public static String buildUrl(String hostPrefix, String path) {
        String server = System.getProperty(SERVER_URL_SETTING);
        if (!TextUtils.isEmpty(server)) {
            return server + "/" + hostPrefix + "/" + path;
        }
        return "https://" + hostPrefix + "." + getSubDomain() + "/" + path;
    }

    public void login(String companyCode, String userName, String password, final ApiCallback callback) {
        // Keeps only the part before the first dot, so "test.shop" becomes "test"; that code names
        // both the host and the CompanyCode header.
        final String code = companyCode.contains(".") ? companyCode.substring(0, companyCode.indexOf('.')) : companyCode;
        HashMap<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("username", userName);
        params.put("password", password);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("CompanyCode", code);
        // Method 1 is Volley's POST; the credentials travel as form fields, not JSON.
        send(1, buildUrl(code, "token"), null, headers, params, RequestBodyType.FORM, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                LoginResponse loginResponse = GsonHelper.getGson().fromJson(response, LoginResponse.class);
                // Only a parsed reply with an empty error field is stored. The caller's onSuccess
                // still runs for every reply, so it must check the error itself.
                if (loginResponse != null && TextUtils.isEmpty(loginResponse.getError())) {
                    PreferencesCache.getInstance().putString(KEY_LOGIN, response);
                    PreferencesCache.getInstance().putString(KEY_COMPANY, code);
                }
                callback.onSuccess(response);
            }

            @Override
            public void onError(ErrorType error, int httpStatus, String message) {
                callback.onError(error, httpStatus, message);
            }
        });
    }

    /**
     * Returns null until a login reply has been stored.
     */
    public LoginResponse getLoginInfo() {
        String json = PreferencesCache.getInstance().getStringOrNull(KEY_LOGIN);
        return json == null ? null : GsonHelper.getGson().fromJson(json, LoginResponse.class);
    }

    public void setBranch(BranchInfo branch) {
        PreferencesCache.getInstance().putString(KEY_BRANCH, branch.getBranchID());
    }

    public String getBranchId() {
        return PreferencesCache.getInstance().getString(KEY_BRANCH, "");
    }

    public String getCompanyCode() {
        return PreferencesCache.getInstance().getString(KEY_COMPANY, "");
    }

    public String getGroupId() {
        LoginResponse info = getLoginInfo();
        // Empty string when no login is stored or the reply has no group id.
        return info == null || info.getGroupId() == null ? "" : info.getGroupId();
    }

    public boolean isTestCompany() {
        // A company code stored as "testshop" counts as a test company, which switches
        // getDownloadApiPrefix to "testdownload".
        return getCompanyCode().startsWith("test");
    }

    public String getDownloadApiPrefix() {
        return isTestCompany() ? "testdownload" : "download";
    }

    public String getAccessToken() {
        LoginResponse info = getLoginInfo();
        return info == null || info.getAccessToken() == null ? "" : info.getAccessToken();
    }

    public String getAccessTokenHeader() {
        // Blank rather than "Bearer " when no token is stored. The stored login is read and parsed
        // twice here.
        return TextUtils.isEmpty(getAccessToken()) ? "" : "Bearer " + getAccessToken();
    }

    /**
     * Unlike the no-argument form, this takes the token from the caller and adds a JSON content
     * type to the stored company and branch headers.
     */
    public HashMap<String, String> getAccessTokenHeader(String token) {
        HashMap<String, String> headers = buildHeaders("Bearer " + token);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    public HashMap<String, String> buildHeaders(String authHeader) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authHeader);
        headers.put("CompanyCode", getCompanyCode());
        headers.put("BranchID", getBranchId());
        return headers;
    }

    public void sendRequest(int method, String url, String body, HashMap<String, String> headers,
                            HashMap<String, String> params, ApiCallback callback) {
        send(method, url, body, headers, params, RequestBodyType.JSON, callback);
    }

    public void sendAuthorized(int method, String url, HashMap<String, String> headers,
                               HashMap<String, String> params, ApiCallback callback) {
        // With no headers given, the stored token, company and branch are sent. Passing params
        // switches the body type to FORM, and the body is always null.
        send(method, url, null, headers != null ? headers : buildHeaders(getAccessTokenHeader()), params,
                params != null ? RequestBodyType.FORM : RequestBodyType.JSON, callback);
    }

    public void sendMisaCommonRequest(int method, String url, String body, HashMap<String, String> params,
                                      ApiCallback callback) {
        // Sends an empty header map, so no token, company or branch goes with these requests.
        send(method, url, body, new HashMap<String, String>(), params, RequestBodyType.JSON, callback);
    }

    private void send(int method, String url, String body, HashMap<String, String> headers,
                      HashMap<String, String> params, RequestBodyType type, final ApiCallback callback) {
        RequestManager.getInstance().sendRequest(url, body, "", headers, params, type, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // No network response means the server never answered; status 0 then maps to
                // NO_CONNECTION.
                int status = error.networkResponse == null ? 0 : error.networkResponse.statusCode;
                // Prefers the server's body text, decoded with the platform charset, and otherwise
                // falls back to the error's own description.
                String message = error.networkResponse == null || error.networkResponse.data == null
                        ? error.toString() : new String(error.networkResponse.data);
                callback.onError(ErrorType.fromStatus(status), status, message);
            }

            @Override
            public void onException(Exception exp) {
                CommonUtils.logException(exp);
                // A thrown exception is reported as INTERNAL_SERVER_ERROR with status 0, unlike
                // fromStatus(0). The try stops an exception raised by the callback itself from
                // escaping into the request layer.
                try {
                    callback.onError(ErrorType.INTERNAL_SERVER_ERROR, 0, exp.toString());
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        }, method);
    }
}
