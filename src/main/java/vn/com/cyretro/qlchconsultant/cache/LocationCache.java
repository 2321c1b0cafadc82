/*
 * Builds and caches two location lists: city–district pairs and wards. loadLocations first reuses
 * lists already stored as JSON under the merge and ward keys in PreferencesCache. Otherwise it
 * reads the raw location JSON from preferences or the shipped asset, splits the entries by
 * AddressLevel kind, pairs each city with the districts whose IDs begin with the city's ID, and
 * writes both lists back. getMergedLocations and getWards fill the fields lazily: first from
 * preferences, then through loadLocations. getWardsByPrefix filters a copy of getWards, and
 * TimeZoneCache also uses readShipped.
 */
package vn.com.cyretro.qlchconsultant.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.enums.AddressLevel;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.MyApplication;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.LocationClient;
import vn.com.cyretro.qlchconsultant.model.LocationClientMerge;

public class LocationCache {

    /**
     * Preferences key for the raw location JSON; the same name plus .json is also the name of the
     * asset used as a fallback.
     */
    private final String locationKey = "VN_Location";
    private final String mergeCacheKey = "CACHE_LIST_LOCATION_MERGE";
    private final String wardCacheKey = "CACHE_LIST_WARD";
    /**
     * Both lists start empty rather than null and are filled lazily by the getters; the loaders
     * may replace them with null when the key holds no JSON.
     */
    private List<LocationClientMerge> mergedLocations = new ArrayList<>();
    private List<LocationClient> wards = new ArrayList<>();

    /**
     * Deserializes the merged list stored under mergeCacheKey; Gson yields null when
     * getStringOrNull finds no value.
     */
    private List<LocationClientMerge> loadMergedLocations() {
        Type tempType = new TypeToken<List<LocationClientMerge>>() {
        }.getType();
        return (List<LocationClientMerge>)
                GsonHelper.getGson()
                        .fromJson(
                                PreferencesCache.getInstance().getStringOrNull(mergeCacheKey),
                                tempType);
    }

    private List<LocationClient> loadWards() {
        Type tempType = new TypeToken<List<LocationClient>>() {
        }.getType();
        return (List<LocationClient>)
                GsonHelper.getGson()
                        .fromJson(PreferencesCache.getInstance().getStringOrNull(wardCacheKey), tempType);
    }

    /**
     * Get wards by prefix (code of city or district containing those wards)
     *
     * @param prefix - code
     * @return the wards whose location ID starts with the prefix
     */
    public List<LocationClient> getWardsByPrefix(final String prefix) {
        List<LocationClient> cachedWards = getWards();
        // Filter a copy so the cached ward list is left intact.
        List<LocationClient> wards = cachedWards == null ? null : new ArrayList<>(cachedWards);

        // With a null list, the collections4 filter does nothing, so null is returned.
        CollectionUtils.filter(
                wards,
                new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        // Plain prefix match on the ID: prefix 01 keeps 01001001 and drops
                        // 02001001.
                        return ((LocationClient) object)
                                .getLocationID()
                                .startsWith(prefix);
                    }
                });

        return wards;
    }

    void loadLocations() {
        // Either cache key being present is enough to skip rebuilding. Both lists are then read
        // from preferences, so a list whose key is missing becomes null.
        if (PreferencesCache.getInstance().containsKey(mergeCacheKey)
                || PreferencesCache.getInstance().containsKey(wardCacheKey)) {
            mergedLocations = loadMergedLocations();
            wards = loadWards();
            return;
        }

        Type tempType = new TypeToken<List<LocationClient>>() {
        }.getType();

        String json = PreferencesCache.getInstance().getStringOrNull(locationKey);
        // Source order is the raw JSON saved in preferences, then the shipped asset; with neither,
        // the fields stay as they were and nothing is cached.
        if (TextUtils.isEmpty(json)) {
            json = readShipped(locationKey + ".json");
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }

        List<LocationClient> temp = GsonHelper.getGson().fromJson(json, tempType);

        List<LocationClient> districts = new ArrayList<>();
        List<LocationClient> cities = new ArrayList<>();
        // These locals shadow the fields, which are replaced only after the split and pairing
        // finish.
        List<LocationClient> wards = new ArrayList<>();
        List<LocationClientMerge> mergedLocations = new ArrayList<>();

        // Entries whose kind is COUNTRY or any other code are dropped here.
        for (LocationClient locationClient : temp) {
            if (locationClient.getKind() == AddressLevel.CITY.value) {
                cities.add(locationClient);
            } else if (locationClient.getKind() == AddressLevel.DISTRICT.value) {
                districts.add(locationClient);
            } else if (locationClient.getKind() == AddressLevel.WARD.value) {
                wards.add(locationClient);
            }
        }

        // Pair each city with the districts whose ID starts with the city's ID.
        for (LocationClient city : cities) {
            // Walking backwards lets remove(i) run without skipping districts not yet visited.
            // Removing a matched district means each one pairs only with the first city, in list
            // order, whose ID prefixes it. Example: city 01 with districts 01001, 01002 and 02001
            // yields pairs 01002 and then 01001, leaving 02001 for city 02.
            for (int i = districts.size() - 1; i >= 0; i--) {
                if (districts.get(i).getLocationID().startsWith(city.getLocationID())) {
                    LocationClientMerge merge = new LocationClientMerge();
                    merge.setCity(city);
                    merge.setDistrict(districts.get(i));
                    // Search text joins the two names: city A and district B give "A - B".
                    merge.setNameSearch(city.getLocationName() + " - " + districts.get(i).getLocationName());
                    mergedLocations.add(merge);

                    districts.remove(i);
                }
            }
        }

        this.mergedLocations = mergedLocations;
        this.wards = wards;

        // Writing both keys makes later calls take the early-return branch instead of reparsing
        // the raw list.
        PreferencesCache.getInstance().putString(mergeCacheKey, GsonHelper.getGson().toJson(mergedLocations));
        PreferencesCache.getInstance().putString(wardCacheKey, GsonHelper.getGson().toJson(wards));
    }

    /**
     * A list shipped with the app in assets (VN_Location.json, timezone.json); null when it can't
     * be read.
     */
    static String readShipped(String fileName) {
        // The \\A delimiter makes next() return the whole stream; an empty asset makes next()
        // throw, which also ends in null.
        try (Scanner scanner = new Scanner(MyApplication.getInstance().getAssets().open(fileName), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } catch (Exception e) {
            CommonUtils.logException(e);
            return null;
        }
    }

    public List<LocationClientMerge> getMergedLocations() {
        // An empty in-memory list is retried from preferences and then rebuilt. If the stored list
        // is itself empty, loadLocations only reloads it, so the result can stay empty or become
        // null.
        if (mergedLocations == null || mergedLocations.isEmpty()) {
            mergedLocations = loadMergedLocations();
            if (mergedLocations == null || mergedLocations.isEmpty()) {
                loadLocations();
            }
        }

        return mergedLocations;
    }

    public List<LocationClient> getWards() {
        // Follows the same lazy path as getMergedLocations; a rebuild here also replaces the
        // merged list.
        if (wards == null || wards.isEmpty()) {
            wards = loadWards();
            if (wards == null || wards.isEmpty()) {
                loadLocations();
            }
        }

        return wards;
    }
}
