/*
 * Gives the two URL fragments shared by the API classes: the host prefix picked by the
 * test-company flag, and the group's backend path.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

import java.util.Locale;

import vn.com.cyretro.qlchconsultant.networking.ApiManager;

public class ApiUrls {

    public static String getApiPrefix() {
        return ApiManager.getInstance().isTestCompany() ? "testapi" : "api";
    }

    public static String getBackendBaseUrl() {
        // Example: group id "g2" gives "backendg2/api"; no default is substituted when the group
        // id is empty.
        return String.format(Locale.US, "backend%s/api", ApiManager.getInstance().getGroupId());
    }
}
