/*
 * Shows a searchable, pull-to-refresh, endlessly scrolling list of customers and returns the one
 * picked through the callback given at creation. User actions call loadCustomers, which checks the
 * network and passes the search text to a presenter created on attach. The presenter answers
 * through showLoading, showCustomers, showError and hideLoading. items backs the shared
 * MultiTypeAdapter and holds the customers followed by either a load-more row or an add-customer
 * row. Picking or creating a customer reports it and then presses back.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list;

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
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications.LoadMoreItem;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.customview.EndlessRecyclerOnScrollListener;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.MISAEditText;
import vn.com.cyretro.qlchconsultant.customview.adapter.Items;
import vn.com.cyretro.qlchconsultant.customview.adapter.LoadMoreBinder;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.callback.SearchTextWatcher;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.model.AddCustomerObj;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.viewcontroller.FragmentCallback;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.AddCustomerFragment;

public class ListCustomerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ListCustomerContract.ListCustomerView {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.etSearchCustomer)
    MISAEditText etSearchCustomer;
    @BindView(R.id.rcvCustomer)
    RecyclerView rcvCustomer;
    @BindView(R.id.viewLoading)
    LoadingHolderLayout viewLoading;

    /**
     * Changed only inside the Runnable posted by showCustomers, which then calls
     * notifyDataSetChanged.
     */
    private Items items = new Items();
    /**
     * A single shared instance, so items.remove can find and drop the indicator before a page is
     * appended.
     */
    private LoadMoreItem loadingItem = new LoadMoreItem();
    private MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    /**
     * Recreated in onAttach with a new API object, so the paging state starts over each time the
     * fragment is attached.
     */
    private ListCustomerContract.ListCustomerPresenter presenter;
    private ValueCallback<Customer> customerSelectListener;
    private SearchTextWatcher searchTextWatcher;

    /**
     * listener must not be null: the add-customer callback calls it without a check. It is held in
     * a field, not in the arguments bundle, so it is null after the system recreates the fragment.
     */
    public static ListCustomerFragment getListCustomerFragment(ValueCallback<Customer> listener) {
        ListCustomerFragment fragment = new ListCustomerFragment();
        fragment.setArguments(new Bundle());
        fragment.customerSelectListener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_customer;
    }

    /**
     * Registers one binder per row type on the shared adapter, then wires the listeners and starts
     * the first non-silent load of page 1 using the current search text.
     */
    @Override
    protected void initViews(View view) {
        try {
            rcvCustomer.setLayoutManager(new LinearLayoutManager(getContext()));
            // Picking a customer reports it, if a listener exists, and then presses back to leave
            // the list.
            adapter.register(Customer.class, new CustomerAdapter(customer -> {
                if (customerSelectListener != null) {
                    customerSelectListener.accept(customer);
                }
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }));

            adapter.register(LoadMoreItem.class, new LoadMoreBinder());
            // The callback ignores its argument, which is null, and opens the add-customer screen.
            adapter.register(AddCustomerObj.class, new AddCustomerAdapter(obj -> openAddCustomer()));

            rcvCustomer.setAdapter(adapter);

            setupListeners();
            loadCustomers(false, false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showMessage(String msg) {
        CommonUtils.showWarningToast(getContext(), msg);
    }

    /**
     * An empty first page shows the no-data retry view but still posts the list update, so the
     * add-customer row appears. An empty load-more page skips the retry view.
     */
    @Override
    public void showCustomers(List<Customer> customers, boolean isLoadMore) {
        try {
            if (!isLoadMore && customers.isEmpty()) {
                viewLoading.showRetry(getString(R.string.common_msg_no_data), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadCustomers(false, false);
                    }
                });
            }

            // The change runs later on the main thread through the RecyclerView's message queue,
            // not inside the current callback, such as the scroll listener that asked for more.
            rcvCustomer.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!isLoadMore) {
                            items.clear();
                        }

                        // Trace: page 1 returns 20, giving [20 customers, loading row]. Page 2
                        // returns 5, so the loading row is removed, 5 customers are appended and
                        // then the add row, giving [25 customers, add row].
                        items.remove(loadingItem);
                        items.addAll(customers);

                        // The last row is either the load-more indicator or the "add customer" entry
                        if (presenter.hasMore()) {
                            items.add(loadingItem);
                        } else {
                            items.add(new AddCustomerObj());
                        }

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

    /**
     * The failed network check and every failed request end here. The message depends only on
     * whether status is NETWORK_ERROR, and retry starts again from page 1.
     */
    @Override
    public void showError(CallResultStatus status) {
        try {
            String message;
            if (status == CallResultStatus.NETWORK_ERROR) {
                message = getString(R.string.login_msg_not_network);
            } else {
                message = getString(R.string.common_msg_unexpected_error);
            }
            swipeRefresh.setRefreshing(false);
            viewLoading.showRetry(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCustomers(false, false);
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

    /**
     * The presenter calls this only after a successful page; it also stops a spinner started by a
     * search or by pull-to-refresh.
     */
    @Override
    public void hideLoading() {
        try {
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
                swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_primary), getResources().getColor(R.color.green), getResources().getColor(R.color.orange), getResources().getColor(R.color.red));
            }

            if (rcvCustomer != null) {
                // Scrolling near the end asks for the next page; the presenter ignores the request
                // while one is running or when the last page was not full.
                rcvCustomer.addOnScrollListener(new EndlessRecyclerOnScrollListener(((LinearLayoutManager) rcvCustomer.getLayoutManager())) {
                    @Override
                    public void onLoadMore() {
                        loadCustomers(false, true);
                    }
                });
            }

            if (etSearchCustomer != null) {
                searchTextWatcher = new SearchTextWatcher() {
                    @Override
                    public void search(String text) {
                        // A search shows the refresh spinner instead of the full loading view and
                        // reloads page 1 with the new text.
                        swipeRefresh.setRefreshing(true);
                        loadCustomers(true, false);
                    }
                };

                etSearchCustomer.setTextWatcher(searchTextWatcher);
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick({R.id.btnBack, R.id.ivAddCustomer})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // The keyboard is hidden before leaving so it does not stay open on the previous
                // screen.
                CommonUtils.hideKeyboard(etSearchCustomer.getEditText());
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.ivAddCustomer:
                openAddCustomer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadCustomers(true, false);
    }

    /**
     * The search text is read at call time, so each load uses whatever is typed now.
     */
    private void loadCustomers(boolean silent, final boolean loadMore) {
        try {
            // With no network the request is never sent and the error view is shown. If the
            // fragment has no activity, the check is skipped.
            if (getActivity() != null && !CommonUtils.isConnectedToNetwork(getActivity())) {
                showError(CallResultStatus.NETWORK_ERROR);
                return;
            }

            if (presenter != null) {
                presenter.loadCustomers(etSearchCustomer.getText(), silent, loadMore);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Opens the add-customer screen and passes it the current search text, but only when the host
     * activity implements FragmentCallback; otherwise nothing happens.
     */
    private void openAddCustomer() {
        try {
            if (getActivity() instanceof FragmentCallback) {
                ((FragmentCallback) getActivity()).showFragment(AddCustomerFragment.newInstance(etSearchCustomer.getText(), new ValueCallback<Customer>() {
                    @Override
                    public void accept(Customer customer) {
                        // A new customer goes to the same callback as a picked one, and back is
                        // then pressed once.
                        customerSelectListener.accept(customer);
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach gets a new presenter, so the page and hasMore state start fresh.
        presenter = new ListCustomerPresenterImpl(new CustomerApiImpl());
        presenter.attachView(this);
    }

    /**
     * Calls cancelPending on the search watcher before the presenter drops its view; after that,
     * late responses reach no view.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (searchTextWatcher != null) {
            searchTextWatcher.cancelPending();
        }
        presenter.detachView();
    }
}
