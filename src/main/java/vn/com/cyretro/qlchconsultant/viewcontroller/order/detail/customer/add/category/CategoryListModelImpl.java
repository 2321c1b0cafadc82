/*
 * Forwards a paged customer-category search to CommonApi, passing the keyword, page number, page
 * size and callback unchanged; any JSONException goes to the caller.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.category;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.networking.api.CommonApi;

public class CategoryListModelImpl implements CustomerCategoryContract.CategoryListModel {
    @Override
    public void fetchCategories(String keyword, int page, int pageSize, RequestCallback callback) throws JSONException {
        CommonApi.getCustomerCategory(keyword, page, pageSize, callback);
    }
}
