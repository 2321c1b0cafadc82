/*
 * Serves the list's CustomerApi by passing the search key, page index and page size unchanged to
 * CommonApi.getCustomers. The result arrives through the given callback.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.networking.api.CommonApi;

public class CustomerApiImpl implements ListCustomerContract.CustomerApi {
    @Override
    public void fetchCustomers(String searchKey, int pageIndex, int pageSize, RequestCallback requestCallback) throws JSONException {
        CommonApi.getCustomers(searchKey, pageIndex, pageSize, requestCallback);
    }
}
