/*
 * Reads the installed version name and builds a one-line device summary for display or reporting;
 * both methods log failures through CommonUtils and return an empty string instead of throwing.
 */
package vn.com.cyretro.qlchconsultant.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

public class AppInfoHelper {
    /**
     * Asks the package manager about this app's own package; any failure, such as a missing
     * package entry, is logged and yields "".
     */
    public static final String getAppVersionName(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return "";

    }

    public static final String getDeviceInfo(Context context) {
        String info = "";
        try {
            String deviceName = Build.DEVICE;

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);

            String toatalMemory;

            // totalMem exists only from API 16, so older devices show "-"; the byte count is
            // divided by 1,000,000, so 3,000,000,000 bytes prints as "3000".
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                toatalMemory = String.valueOf(mi.totalMem / 1000000);
            } else {
                toatalMemory = "-";
            }

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            String screenPixels = dm.widthPixels + "*" + dm.heightPixels;

            info = "Device Name: " + deviceName + " - " +
                    "OS: Android: " + Build.VERSION.RELEASE + " - " +
                    "RAM: " + toatalMemory + "(MB)" + " - " +
                    "Display: " + screenPixels;

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        return info;
    }


}
