/*
 * Requests the database options for one branch from the current company's domain and logs the
 * built URL.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

import android.util.Log;

import java.util.Locale;

import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;

public class DBOptionApi {
    private static final String TAG = "DBOptionApi";

    public static void getDbOption(String branchId, ApiCallback callback) {
        String url = String.format(Locale.US, "branchID=%s", branchId);
        // The branch id is inserted as given, without URL encoding, after the group's DBOptions
        // path.
        url = ApiManager.buildUrl(ApiManager.getInstance().getCompanyCode(), "backend" + ApiManager.getInstance().getGroupId() + "/api/DBOptions/DBOptionMobileByBranchID") + "?" + url;
        ApiManager.getInstance().sendAuthorized(0, url, null, null, callback);
        Log.d(TAG, "getDBOption Url= " + url);
    }
}
