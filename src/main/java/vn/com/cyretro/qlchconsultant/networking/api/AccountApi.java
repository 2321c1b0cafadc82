/*
 * Builds account endpoint URLs from the group id, the test-company flag and the company code, then
 * sends them through ApiManager. The company-code check and the mobile confirmation pass the
 * company code in a header and fall back to group "g1" when none is stored. The password change
 * instead uses the company code as the domain and goes through sendAuthorized with a parameter
 * map.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;

public class AccountApi {
    private static final String TAG = "AccountApi";

    /**
     * Example: with no stored group id on a non-test company, the path becomes
     * "backendg1/api/Common/CheckExistsCompanyCode" on domain "api", and the code being checked
     * travels only in the CompanyCode header.
     */
    public static void checkCompanyCode(String companyCode, ApiCallback callback) {
        String groupId = ApiManager.getInstance().getGroupId();

        if (TextUtils.isEmpty(groupId)) {
            groupId = "g1";
        }

        String url = "backend" + groupId + "/api/Common/CheckExistsCompanyCode";

        String domain = ApiManager.getInstance().isTestCompany() ? "testapi" : "api";

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("CompanyCode", companyCode);
        headerParams.put("Content-Type", "application/json");

        url = ApiManager.buildUrl(domain, url);
        ApiManager.getInstance().sendRequest(0, url, null, headerParams, null, callback);
    }

    public static void changePassword(String oldPassword, String newPassword, ApiCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("NewPassword", newPassword);
        params.put("OldPassword", oldPassword);
        params.put("FEVersion", AppConstants.feVersion);

        // The group id is used exactly as ApiManager returns it, with no "g1" fallback, unlike the
        // other two methods here.
        String companyCode = ApiManager.getInstance().getCompanyCode();
        String url = String.format("backend%s/api/Employee/ChangePassword", ApiManager.getInstance().getGroupId());

        // A non-test company addresses its own domain (the company code) rather than the shared
        // "api" prefix.
        String domain = ApiManager.getInstance().isTestCompany() ? "testapi" : companyCode;
        url = ApiManager.buildUrl(domain, url);

        ApiManager.getInstance().sendAuthorized(1, url, null, params, callback);
        Log.d(TAG, "changePassword Url= " + url);
    }

    public static void confirmMobile(String companyCode, String userName, ApiCallback callback) {
        // Uri.encode escapes reserved characters, so a user name "a b" becomes "userName=a%20b".
        String param = "userName=".concat(Uri.encode(userName));
        // The group id comes from the stored preference rather than from ApiManager, and an empty
        // or missing value falls back to "g1".
        String groupId = PreferencesCache.getInstance().getStringOrNull("PREF_GROUP_ID");
        if (TextUtils.isEmpty(groupId)) {
            groupId = "g1";
        }
        String url = String.format("backend%s/api/ForgotPassword/ConfirmMobile", groupId);
        String domain = ApiManager.getInstance().isTestCompany() ? "testapi" : "api";

        url = ApiManager.buildUrl(domain, url) + "?" + param;

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("CompanyCode", companyCode);
        headerParams.put("Content-Type", "application/json");

        ApiManager.getInstance().sendRequest(1, url, null, headerParams, null, callback);
    }
}
