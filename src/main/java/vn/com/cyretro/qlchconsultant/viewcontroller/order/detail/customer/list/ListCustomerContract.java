/*
 * Ties the customer list's three layers together: the presenter asks a CustomerApi for pages, then
 * drives a ListCustomerView through loading, results or an error. After each page the view reads
 * hasMore to decide what row follows the last customer.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list;

import java.util.List;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public interface ListCustomerContract {
    interface CustomerApi {
        void fetchCustomers(String searchKey, int pageIndex, int pageSize, RequestCallback requestCallback) throws JSONException;
    }

    interface ListCustomerView extends MessageView {
        void showCustomers(List<Customer> customers, boolean isLoadMore);

        void showError(CallResultStatus status);

        void showLoading();

        void hideLoading();
    }

    interface ListCustomerPresenter extends BasePresenter<ListCustomerView> {
        /**
         * silent skips the full loading view; loadMore fetches the next page instead of starting
         * again from the first.
         */
        void loadCustomers(String searchKey, boolean silent, boolean loadMore);

        boolean hasMore();
    }
}
