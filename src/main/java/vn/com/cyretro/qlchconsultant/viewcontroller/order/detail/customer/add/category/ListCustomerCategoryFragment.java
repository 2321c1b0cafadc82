/*
 * Shows a pageable, pull-to-refresh list of customer categories and returns the one the user taps.
 * On attach it builds its own presenter and model. initViews registers the row binders, hooks up
 * the swipe and endless-scroll listeners and asks for page 1. Every load goes through loadData,
 * which checks the network first, and the presenter answers through showCategories, showError,
 * showLoading and hideLoading. A tap passes the category to the callback given to newInstance and
 * then closes the screen with a back press.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.category;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.customview.EndlessRecyclerOnScrollListener;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.adapter.Items;
import vn.com.cyretro.qlchconsultant.customview.adapter.LoadMoreBinder;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications.LoadMoreItem;
import vn.com.cyretro.qlchconsultant.model.CustomerCategory;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;

/**
 * Customer category selection list
 */

public class ListCustomerCategoryFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        CustomerCategoryContract.CategoryListView {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.rcvCustomer)
    RecyclerView rcvCustomer;

    @BindView(R.id.viewLoading)
    LoadingHolderLayout viewLoading;

    private CustomerCategoryContract.CategoryListPresenter presenter;
    private ValueCallback<CustomerCategory> listener;

    /**
     * The adapter reads this list directly, so it is changed only inside the posted runnable,
     * followed by notifyDataSetChanged.
     */
    private Items items = new Items();
    /**
     * A single shared footer item, added after the categories while more pages may exist and
     * removed before each update.
     */
    private LoadMoreItem loadMoreItem = new LoadMoreItem();
    private MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    /**
     * The bundle is empty; the callback is kept only in a field of this instance.
     */
    public static ListCustomerCategoryFragment newInstance(ValueCallback<CustomerCategory> valueCallback) {
        ListCustomerCategoryFragment fragment = new ListCustomerCategoryFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.listener = valueCallback;
        return fragment;
    }

    private void loadData(boolean isSwipe, boolean loadMore) {
        try {
            // Without an activity the network check is skipped and the request is sent anyway.
            if (getActivity() != null && !CommonUtils.isConnectedToNetwork(getActivity())) {
                showError(CallResultStatus.NETWORK_ERROR);
                return;
            }
            presenter.loadCategories("", isSwipe, loadMore);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_customer_category;
    }

    @Override
    protected void initViews(View view) {
        try {
            rcvCustomer.setLayoutManager(new LinearLayoutManager(getContext()));

            adapter.register(CustomerCategory.class, new CustomerCategoryAdapter(new ValueCallback<CustomerCategory>() {
                @Override
                public void accept(CustomerCategory customerCategory) {
                    // Return the chosen category to the caller and close this screen
                    if (listener != null) {
                        listener.accept(customerCategory);
                    }
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }));
            // Draws the footer that appears while hasMore is true.
            adapter.register(LoadMoreItem.class, new LoadMoreBinder());

            rcvCustomer.setAdapter(adapter);

            setupListeners();

            loadData(false, false);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showMessage(String message) {
        CommonUtils.showWarningToast(getContext(), message);
    }

    @Override
    public void showCategories(final List<CustomerCategory> data, final boolean loadMore) {
        try {
            // An empty first page shows the retry view with a no-data message; the list is still
            // cleared below.
            if (!loadMore && data.isEmpty()) {

                viewLoading.showRetry(getString(R.string.common_msg_no_data), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(false, false);
                    }
                });

            }
            // The list change is queued on the RecyclerView rather than applied at once.
            rcvCustomer.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!loadMore) items.clear();
                        // Example: with 20 categories plus the footer, a second page of 20 removes
                        // the footer and appends to reach 40 rows, then re-adds the footer if
                        // hasMore still holds.
                        items.remove(loadMoreItem);
                        items.addAll(data);
                        // hasMore is read when the runnable runs, after the presenter has already
                        // updated it for this page.
                        if (presenter.hasMore()) items.add(loadMoreItem);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showError(CallResultStatus error) {
        try {
            String errorMessage;
            // Only NETWORK_ERROR gets its own message; every other status shares the
            // unexpected-error text.
            if (error == CallResultStatus.NETWORK_ERROR) {
                errorMessage = getString(R.string.login_msg_not_network);
            } else {
                errorMessage = getString(R.string.common_msg_unexpected_error);
            }
            swipeRefresh.setRefreshing(false);
            // Retry always reloads from page 1 with the full loading view, even when the failed
            // request was a load-more.
            viewLoading.showRetry(errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        loadData(false, false);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            viewLoading.showLoading();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Stops the swipe spinner as well, since a swipe refresh never showed the loading
            // view.
            swipeRefresh.setRefreshing(false);
            viewLoading.hide();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setupListeners() {
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener(this);
                swipeRefresh.setRefreshing(false);

                swipeRefresh.setColorSchemeColors(
                        getResources().getColor(R.color.color_primary),
                        getResources().getColor(R.color.green),
                        getResources().getColor(R.color.orange),
                        getResources().getColor(R.color.red)
                );
            }

            if (rcvCustomer != null) {
                // The cast holds because initViews sets a LinearLayoutManager before calling this.
                rcvCustomer.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) rcvCustomer.getLayoutManager()) {
                    @Override
                    public void onLoadMore() {
                        // The presenter ignores this while a request is running or when the last
                        // page was short.
                        loadData(false, true);
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            // isSwipe true leaves the swipe spinner as the only progress indicator.
            loadData(true, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new presenter and model are made on each attach, so the paging state starts fresh.
        presenter = new CategoryListPresenterImpl(new CategoryListModelImpl());
        presenter.attachView(this);
    }

    @OnClick(R.id.btnBack)
        /* package */ void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, pending presenter callbacks find no view and return early.
        presenter.detachView();
    }
}
