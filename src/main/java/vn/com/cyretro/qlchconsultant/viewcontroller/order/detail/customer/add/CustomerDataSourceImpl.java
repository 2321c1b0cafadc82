/*
 * Backs the add-customer presenter. It stores one customer category as JSON in PreferencesCache
 * under a fixed key, and sends new customers through CommonApi.addCustomers.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.model.CustomerCategory;
import vn.com.cyretro.qlchconsultant.networking.api.CommonApi;
import vn.com.cyretro.util_common.GsonHelper;

public class CustomerDataSourceImpl implements CustomerAddContract.CustomerAddModel {
    @Override
    public CustomerCategory getCategory() {
        String data;
        CustomerCategory category = null;
        // With no cached entry the result is null. setCategory(null) stores the JSON text null,
        // which Gson also reads back as null.
        if (PreferencesCache.getInstance().containsKey("CACHE_CUSTOMER_CATEGORY")) {
            data = PreferencesCache.getInstance().getString("CACHE_CUSTOMER_CATEGORY", "");
            category = GsonHelper.createGson().fromJson(data, CustomerCategory.class);
        }
        return category;
    }

    @Override
    public void addCustomer(Customer customer, RequestCallback requestCallback) throws JSONException {
        // Delegates the network call; any JSONException is left to the caller, as the signature
        // declares.
        CommonApi.addCustomers(customer, requestCallback);
    }

    @Override
    public void setCategory(CustomerCategory category) {
        PreferencesCache.getInstance().putString("CACHE_CUSTOMER_CATEGORY", GsonHelper.createGson().toJson(category));
    }
}
