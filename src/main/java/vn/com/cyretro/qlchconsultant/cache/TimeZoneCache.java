/*
 * Serves time-zone data and checks the device offset against the server's. loadTimeZones reads the
 * parsed list from its cache key in PreferencesCache. If that list is empty, it falls back to the
 * raw time-zone JSON in preferences or the shipped asset, which it copies into the cache key.
 * getTimeZoneDesc looks up the description for the code held by AppConfig, and isTimeZoneSynced
 * compares the device's offset in minutes with the server's offset string.
 */
package vn.com.cyretro.qlchconsultant.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.common.AppConfig;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.TimeZoneInfo;

public class TimeZoneCache {

    private static TimeZoneCache instance;

    /**
     * Created on the first call and reused by every later call.
     */
    public static TimeZoneCache getInstance() {
        if (instance == null) {
            instance = new TimeZoneCache();
        }
        return instance;
    }

    /**
     * Key of the raw time-zone JSON; the same name plus .json also names the asset fallback.
     */
    private final String timeZoneKey = "timezone";
    private final String cacheKey = "CACHE_LIST_TIME_ZONE";

    private List<TimeZoneInfo> loadTimeZones() {
        String temp = PreferencesCache.getInstance().getStringOrNull(cacheKey);

        Type tempType = new TypeToken<List<TimeZoneInfo>>() {
        }.getType();
        List<TimeZoneInfo> timeZones = new ArrayList<>();
        // Without cached text the list stays empty, which sends control to the fallback below.
        if (temp != null) {
            timeZones = GsonHelper.getGson().fromJson(temp, tempType);
        }

        if (timeZones.isEmpty()) {
            String timeZonesJson = PreferencesCache.getInstance().getStringOrNull(timeZoneKey);
            if (timeZonesJson == null) {
                timeZonesJson = LocationCache.readShipped(timeZoneKey + ".json");
            }
            if (timeZonesJson != null) {
                // The raw text is stored unchanged under cacheKey, so the next call parses it in
                // the first branch; if both sources are missing, an empty list is returned.
                PreferencesCache.getInstance().putString(cacheKey, timeZonesJson);
                timeZones = GsonHelper.getGson().fromJson(timeZonesJson, tempType);
            }
        }

        return timeZones;
    }

    public boolean isTimeZoneSynced() {
        TimeZone tz = TimeZone.getDefault();

        // Without login info there is nothing to compare, so the device counts as synced.
        if (AppConfig.getInstance().getLoginInfo() == null) {
            return true;
        }

        String serverUTC = AppConfig.getInstance().getServerUtcOffset();
        if (serverUTC != null) {
            long utc = CommonUtils.getTimeZoneOffsetMinutes(tz);
            // The offset is written in minutes with a plus sign only when positive: 420 gives
            // +420, -300 gives -300, 0 gives 0. The server string must match exactly.
            String deviceUTC = (utc > 0) ? "+" + utc : "" + utc;

            return TextUtils.equals(deviceUTC, serverUTC);
        } else {//chua co thong tin gi ve server tra ve
            return true;
        }
    }

    public String getTimeZoneDesc() {
        List<TimeZoneInfo> timeZones = loadTimeZones();

        String desc = "";
        // The list is reloaded on every call. The last entry matching the configured code wins,
        // and no match leaves an empty string.
        for (TimeZoneInfo timeZone : timeZones) {
            if (TextUtils.equals(timeZone.gettZCode(), AppConfig.getInstance().getTimeZoneCode())) {
                desc = timeZone.gettZDesc();
            }
        }
        return desc;
    }


}
