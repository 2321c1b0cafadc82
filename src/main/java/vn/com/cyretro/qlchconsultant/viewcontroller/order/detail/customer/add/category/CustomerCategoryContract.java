/*
 * Defines the view, presenter and model roles of the paged customer-category list, with outcomes
 * and errors passed as CallResultStatus values.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.category;

import java.util.List;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.model.CustomerCategory;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public interface CustomerCategoryContract {

    interface CategoryListView extends MessageView {

        /**
         * When loadMore is true the page is appended to the current list; when false it replaces
         * the list.
         */
        void showCategories(List<CustomerCategory> data, boolean loadMore);

        void showError(CallResultStatus error);

        void showLoading();

        void hideLoading();

    }

    interface CategoryListPresenter extends BasePresenter<CategoryListView> {
        /**
         * isSwipe true skips the full-screen loading view; loadMore asks for the next page instead
         * of page 1.
         */
        void loadCategories(String keyword, boolean isSwipe, boolean loadMore);

        boolean hasMore();
    }

    interface CategoryListModel {

        void fetchCategories(String keyword, int page, int pageSize, RequestCallback callback) throws JSONException;

    }
}
