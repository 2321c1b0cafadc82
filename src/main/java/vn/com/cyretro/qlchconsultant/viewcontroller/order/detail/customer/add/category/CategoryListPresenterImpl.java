/*
 * Loads customer categories page by page for the category list and hands each page to the view.
 * The loading flag blocks a second request while one is in flight. hasFullPage decides whether
 * another page may exist, and page tracks the last page asked for. When a load-more request fails,
 * page is rolled back so a retry asks for the same page.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.category;

import com.android.volley.VolleyError;

import java.util.List;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.model.CustomerCategory;
import vn.com.cyretro.qlchconsultant.model.service.GetListCustomerCategoryResponse;
import vn.com.cyretro.util_common.GsonHelper;

public class CategoryListPresenterImpl implements CustomerCategoryContract.CategoryListPresenter {
    private CustomerCategoryContract.CategoryListView view;
    private CustomerCategoryContract.CategoryListModel model;

    /**
     * True when the last page returned at least 20 items; a shorter page means the end has been
     * reached.
     */
    private boolean hasFullPage;
    private boolean loading;
    private int page;

    public CategoryListPresenterImpl(CustomerCategoryContract.CategoryListModel model) {
        this.model = model;
    }

    @Override
    public void loadCategories(String keyword, boolean isSwipe, final boolean loadMore) {
        try {
            if (loading) return;
            if (loadMore) {
                if (!hasFullPage) return;
                page++;
            } else {
                page = 1;
                // A swipe refresh skips the full loading view, because the swipe layout shows its
                // own spinner.
                if (!isSwipe && view != null) {
                    view.showLoading();
                }
            }
            loading = true;
            int pageSize = 20;

            model.fetchCategories(keyword, page, pageSize, new RequestCallback() {
                @Override
                public void onSuccess(String responseData) {

                    // Cleared before the view check, so a reply that arrives after detachView
                    // still lets the next load run.
                    loading = false;
                    if (view == null) return;
                    GetListCustomerCategoryResponse getListCustomerCategoryResponse = GsonHelper.createGson().fromJson(responseData, GetListCustomerCategoryResponse.class);
                    List<CustomerCategory> data = getListCustomerCategoryResponse.getData().getData();
                    if (!getListCustomerCategoryResponse.isSuccess() || data == null) {
                        if (loadMore) page--;
                        view.showError(CallResultStatus.FAIL);
                        return;
                    }
                    view.hideLoading();

                    // 20 matches the page size requested above.
                    hasFullPage = data.size() >= 20;

                    view.showCategories(data, loadMore);
                }

                @Override
                public void onErrorResponse(VolleyError errorResponse) {
                    loading = false;
                    if (loadMore) page--;
                    if (view == null) return;
                    view.showError(CallResultStatus.SERVICE_ERROR);
                }

                @Override
                public void onException(Exception e) {
                    loading = false;
                    if (loadMore) page--;
                    if (view == null) return;
                    view.showError(CallResultStatus.SERVICE_ERROR);
                }
            });
        } catch (Exception e) {
            // Resets the flag so a call that threw before sending does not block every later load.
            loading = false;
            if (view != null) {
                view.showError(CallResultStatus.EXCEPTION);
            }
            CommonUtils.logException(e);
        }
    }

    @Override
    public void attachView(CustomerCategoryContract.CategoryListView view) {
        this.view = view;
    }

    @Override
    public boolean hasMore() {
        return hasFullPage;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
