/*
 * Loads customers for a ListCustomerView page by page, 20 per page, and keeps the paging state
 * between calls. A new search or a refresh starts again at page 1; a load-more call moves to the
 * next page only while the last page was full. The loading flag lets one request run at a time.
 * Each outcome clears it, and a failed load-more steps the page back so the same page is requested
 * again.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list;

import com.android.volley.VolleyError;

import java.util.List;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.model.service.GetListCustomerResponse;
import vn.com.cyretro.util_common.GsonHelper;

public class ListCustomerPresenterImpl implements ListCustomerContract.ListCustomerPresenter {
    private ListCustomerContract.CustomerApi api;
    private ListCustomerContract.ListCustomerView view;

    private boolean loading;
    private int page;
    private boolean hasMoreData;

    public ListCustomerPresenterImpl(ListCustomerContract.CustomerApi api) {
        this.api = api;
    }

    @Override
    public void loadCustomers(String searchKey, boolean silent, final boolean loadMore) {
        try {
            // Any call made while a request is in flight is dropped, including a refresh or a new
            // search, so its search key is not fetched.
            if (loading) {
                return;
            }

            if (loadMore) {
                // hasMoreData starts false, so a load-more before the first successful page does
                // nothing.
                if (!hasMoreData) {
                    return;
                }

                page++;
            } else {
                page = 1;

                if (!silent && view != null) {
                    view.showLoading();
                }
            }

            loading = true;

            api.fetchCustomers(searchKey, page, 20, new RequestCallback() {
                @Override
                public void onErrorResponse(VolleyError errorResponse) {
                    loading = false;
                    // The page is stepped back on failure: if loading page 3 fails, page returns
                    // to 2 and the next load-more asks for page 3 again.
                    if (loadMore) page--;
                    if (view != null) {
                        view.showError(CallResultStatus.SERVICE_ERROR);
                    }
                }

                @Override
                public void onException(Exception e) {
                    loading = false;
                    if (loadMore) page--;
                    if (view != null) {
                        view.showError(CallResultStatus.SERVICE_ERROR);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    loading = false;
                    if (view != null) {
                        // With no view attached the response is not parsed; only loading is
                        // cleared.
                        GetListCustomerResponse getListCustomerResponse = GsonHelper.createGson().fromJson(response, GetListCustomerResponse.class);
                        List<Customer> customers = getListCustomerResponse.getData().getData();
                        if (getListCustomerResponse.isSuccess() && customers != null) {
                            view.hideLoading();
                            // A full page means more data may follow
                            hasMoreData = customers.size() >= 20;
                            // For example, 20 customers leave hasMoreData true and 19 set it
                            // false; the view then reads the value through hasMore.
                            view.showCustomers(customers, loadMore);
                        } else {
                            if (loadMore) page--;
                            view.showError(CallResultStatus.FAIL);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Resetting loading here stops a synchronous failure in fetchCustomers from blocking
            // all later loads.
            loading = false;
            if (view != null) {
                view.showError(CallResultStatus.EXCEPTION);
            }
            CommonUtils.logException(e);
        }
    }

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }

    @Override
    public void attachView(ListCustomerContract.ListCustomerView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
