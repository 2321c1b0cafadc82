/*
 * Sends order history requests through SAOrderApi and keeps the screen's filter settings as one
 * JSON string in PreferencesCache under a single key. getSetting returns a new
 * GetOrderHistorySetting when nothing has been saved yet; otherwise it returns the parsed copy of
 * the last saved one.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history;

import org.json.JSONException;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.common.PreferenceKeys;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.GetOrderHistorySetting;
import vn.com.cyretro.qlchconsultant.model.service.GetOrderHistoryParam;
import vn.com.cyretro.qlchconsultant.networking.api.SAOrderApi;

/**
 * Description: Triển khai repository lấy API mua hàng
 */
class OrderHistoryRepositoryImpl implements OrderHistoryContract.OrderHistoryRepository {
    @Override
    public void fetchOrders(GetOrderHistoryParam params, RequestCallback requestCallback) throws JSONException {
        // Passes params and the callback straight to SAOrderApi.
        SAOrderApi.getOrderHistory(params, requestCallback);
    }

    @Override
    public GetOrderHistorySetting getSetting() {
        GetOrderHistorySetting setting;

        // Only a present key is read and parsed; otherwise a default-constructed setting is
        // returned.
        if (PreferencesCache.getInstance().containsKey(PreferenceKeys.orderHistoryCacheKey)) {
            String stringSetting = PreferencesCache.getInstance().getStringOrNull(PreferenceKeys.orderHistoryCacheKey);
            setting = GsonHelper.getGson().fromJson(stringSetting, GetOrderHistorySetting.class);
        } else {
            setting = new GetOrderHistorySetting();
        }

        return setting;
    }

    @Override
    public void saveSetting(GetOrderHistorySetting setting) {
        // Overwrites the previous snapshot; getSetting reads it back with the same GsonHelper.
        PreferencesCache.getInstance().putString(PreferenceKeys.orderHistoryCacheKey, GsonHelper.getGson().toJson(setting));
    }
}
