/*
 * Shows one order's detail: title, time, status badge, customer rows, totals and a list of line
 * items. The presenter is created and attached in onAttach, and onCreate reads the order id and
 * number from the arguments. initViews then sets up the list and asks the presenter to load the
 * order. The presenter answers through the OrderInfoView methods: showOrderDetail fills the
 * screen, and showError puts a retry on the loading panel. The cancel button opens
 * CancelOrderDialogFragment. Its reason goes to presenter.cancelOrder, and onCancelled forwards it
 * to the parent callback and switches the badge to cancelled.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.DateTimeUtils;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.MSProgressView;
import vn.com.cyretro.qlchconsultant.customview.adapter.Items;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.enums.EcomOrderStatus;
import vn.com.cyretro.qlchconsultant.enums.OrderSyncError;
import vn.com.cyretro.qlchconsultant.enums.ReceiptStatus;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;

public class OrderInfoFragment extends BaseFragment implements OrderInfoContract.OrderInfoView {

    /**
     * Read from the arguments in onCreate; a null id makes initViews show an error instead of
     * loading.
     */
    private String orderId;
    private String orderNo;

    @BindView(R.id.lnCustomer)
    View lnCustomer;
    @BindView(R.id.lnTel)
    View lnTel;
    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvCustomer)
    TextView tvCustomer;
    @BindView(R.id.tvTine)
    TextView tvOrderDate;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvTotalQuantity)
    TextView tvTotalQuantity;

    @BindView(R.id.viewLoading)
    LoadingHolderLayout viewLoading;
    @BindView(R.id.viewProgress)
    MSProgressView viewProgress;

    // items and adapter
    private Items items;
    private MultiTypeAdapter adapter;

    private OrderInfoContract.OrderInfoPresenter presenter;

    /**
     * Parent hook told the cancel reason after a successful cancel; like the dialog's listener it
     * is held only in a field.
     */
    private ValueCallback<String> callback;

    /**
     * The adapter wraps this same Items list, so showItems can mutate the list and then notify the
     * adapter.
     */
    public OrderInfoFragment() {
        items = new Items();
        adapter = new MultiTypeAdapter(items);
    }

    /**
     * The id and number go through the arguments bundle so onCreate can read them back; the
     * callback is set directly on the instance.
     */
    public static OrderInfoFragment newInstance(String orderId, String orderNo, ValueCallback<String> caller) {
        Bundle args = new Bundle();
        args.putString("ARG_ORDER_ID", orderId);
        args.putString("ARG_ORDER_NO", orderNo);
        OrderInfoFragment fragment = new OrderInfoFragment();
        fragment.setArguments(args);
        fragment.callback = caller;
        return fragment;
    }

    private void showItems(List<OrderDetailWrapper> wrappers) {
        // Posting to the RecyclerView runs the clear, add and notify together on the view's UI
        // thread, replacing the previous contents.
        rcvContent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    items.clear();
                    // add items
                    items.addAll(wrappers);
                    // refresh adapter
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    /**
     * Cancel is offered only for MOBILE_SENT or WAITTING. After onCancelled passes MOBILE_CANCEL
     * and CANCELLED, neither matches, so the button is hidden.
     */
    private void updateStatusViews(EcomOrderStatus ecomStatus, ReceiptStatus receiptStatus) {
        // check available cancel
        if (ecomStatus == EcomOrderStatus.MOBILE_SENT || receiptStatus == ReceiptStatus.WAITTING) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
        }

        // Same precedence as the history list: CANCELLED first, then the ecom cancel and reject
        // values unless the receipt status is RECEIVED, then receipt, then sent.
        if (receiptStatus == ReceiptStatus.CANCELLED ||
                (receiptStatus != ReceiptStatus.RECEIVED &&
                        (ecomStatus == EcomOrderStatus.MOBILE_CANCEL
                                || ecomStatus == EcomOrderStatus.MOBILE_CANCELED ||
                                ecomStatus == EcomOrderStatus.MOBILE_REJECT))) {
            // cancelled
            tvStatus.setBackgroundResource(R.drawable.bg_order_cancel);
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.order_cancel));
            tvStatus.setText(R.string.order_history_label_cancel);
        } else if (receiptStatus == ReceiptStatus.RECEIVED || ecomStatus == EcomOrderStatus.MOBILE_RECEIPT) {
            // receipt
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.order_receipt));
            tvStatus.setText(R.string.order_history_label_receipt);
        } else {
            // sent
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.order_sent));
            tvStatus.setText(R.string.order_history_label_sent);
        }
    }

    /**
     * Unlike the history row, TextUtils.isEmpty is used here, so both a null and an empty customer
     * ID hide the customer and phone rows together.
     */
    private void showCustomer(SAOrder order) {
        // set customer info
        if (TextUtils.isEmpty(order.getCustomerID())) {
            lnCustomer.setVisibility(View.GONE);
            lnTel.setVisibility(View.GONE);
        } else {
            lnCustomer.setVisibility(View.VISIBLE);
            lnTel.setVisibility(View.VISIBLE);
            // customer
            tvCustomer.setText(order.getCustomerName());
            // phone
            tvTel.setText(order.getCustomerTel());
        }
    }

    /**
     * The money total comes from the order itself, while the quantity total is summed from the
     * line items.
     */
    private void showTotals(SAOrder order, List<OrderDetailWrapper> item) {
        // total amount
        tvTotalAmount.setText(NumberFormatter.formatMoney(order.getTotalAmount()));
        // total quantity
        double total = 0;
        // Quantities are added as doubles, so lines of 2 and 1.5 give 3.5; an empty list gives 0.
        for (OrderDetailWrapper wrapper : item) {
            total += wrapper.getOrderDetail().getQuantity();
        }
        tvTotalQuantity.setText(NumberFormatter.formatQuantity(total));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_info;
    }

    @Override
    protected void initViews(View view) {
        // Any failure while setting up is logged, leaving the screen as far as it got.
        try {
            // init layout manager
            rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));

            // Register item type and view binders
            adapter.register(OrderDetailWrapper.class, new OrderDetailPreviewAdapter());
            // The OrderDetailWrapper binder is registered before the adapter is set, so the first
            // layout pass can resolve that item type.
            rcvContent.setAdapter(adapter);

            //  check connection
            if (getActivity() != null && !CommonUtils.isNetworkAvailable(getActivity())) {
                // Offline, this puts the network message and a retry on the loading panel; the
                // load below is still requested.
                showError(CallResultStatus.NETWORK_ERROR);
            }

            tvTitle.setText(orderNo);
            // get order detail
            if (orderId != null) {
                // The presenter exists here because onAttach runs before the view is created.
                presenter.loadOrder(orderId);
            } else {
                // Without an id there is nothing to load, so the generic error with retry is
                // shown.
                showError(CallResultStatus.EXCEPTION);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showMessage(String msg) {
        CommonUtils.showWarningToast(getContext(), msg);
    }

    @Override
    public void showError(CallResultStatus result) {
        try {
            // Only NETWORK_ERROR gets its own message; every other status gets the generic one.
            String error = result == CallResultStatus.NETWORK_ERROR ? getString(R.string.login_msg_not_network)
                    : getString(R.string.common_msg_unexpected_error);
            // Retry reloads with the same orderId held by the fragment.
            viewLoading.showRetry(error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        // retry request order detail
                        presenter.loadOrder(orderId);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showErrorMessage(OrderSyncError error) {
        try {
            // Maps sync errors to toast text: NETWORK_ERROR to the network message and
            // CONFLICT_REJECT to its own message. CONFLICT_RECEIPT and CONFLICT_CANCEL share the
            // receipt conflict message, and everything else gets the generic one.
            String message = error == OrderSyncError.NETWORK_ERROR ? getString(R.string.login_msg_not_network) :
                    error == OrderSyncError.CONFLICT_REJECT? getString(R.string.order_msg_conflict_reject)
                    : (error == OrderSyncError.CONFLICT_RECEIPT || error == OrderSyncError.CONFLICT_CANCEL) ?
                    getString(R.string.order_msg_conflict_receipt) : getString(R.string.common_msg_unexpected_error);
            showMessage(message);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showOrderDetail(SAOrder order, List<OrderDetailWrapper> items) {
        // The raw integer statuses are turned into enum values before updateStatusViews; a failure
        // at any step is logged and leaves the later parts unfilled.
        try {
            // format date
            tvOrderDate.setText(DateTimeUtils.formatDate(order.getOrderDate(), "HH:mm - dd/MM/yyyy"));
            // show status
            updateStatusViews(EcomOrderStatus.getEcomOrderStatus(order.getEcomOrderStatus()), ReceiptStatus.getType(order.getOrderStatus()));
            // show customer info
            showCustomer(order);
            // set total views
            showTotals(order, items);
            // show detail
            showItems(items);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Each show and hide wrapper logs instead of throwing, for example when called after
            // unbind has nulled the view fields.
            viewLoading.hide();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onCancelled(String reason) {
        // The parent is told first, and the badge and cancel button are updated after that.
        try {
            // update to parent
            if (callback != null) {
                callback.accept(reason);
            }
            // update views
            updateStatusViews(EcomOrderStatus.MOBILE_CANCEL, ReceiptStatus.CANCELLED);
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
    public void hideProgress() {
        try {
            viewProgress.hide();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showProgress() {
        try {
            viewProgress.show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new presenter is built on every attach and paired with detachView in onDetach.
        presenter = new OrderDetailPresenter(new OrderDetailRemoteSource());
        presenter.attachView(this);
    }

    /**
     * No ids are listed here; the view binding routes clicks from btnBack and tvCancel to this
     * method.
     */
    @OnClick
    void onClick(View view) {
        try {
            // Disabling the tapped view briefly keeps a double tap from opening two dialogs or
            // going back twice.
            CommonUtils.disableTemporarily(view);
            switch (view.getId()) {
                case R.id.btnBack:
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    break;
                // When offline, the network toast is shown, and the reason dialog is still opened
                // on the child fragment manager.
                case R.id.tvCancel:
                    //  check connection
                    if (getActivity() != null && !CommonUtils.isNetworkAvailable(getActivity())) {
                        showErrorMessage(OrderSyncError.NETWORK_ERROR);
                    }

                    // show dialog to enter the cancel reason
                    CancelOrderDialogFragment.newInstance(new ValueCallback<String>() {
                        @Override
                        public void accept(String value) {
                            // The typed reason, which may be an empty string, is sent with this
                            // fragment's orderId.
                            presenter.cancelOrder(orderId, value);
                        }
                    }).showDialog(getChildFragmentManager());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent only when the fragment was not made through newInstance; then
        // orderId stays null.
        if (getArguments() != null) {
            orderId = getArguments().getString("ARG_ORDER_ID");
            orderNo = getArguments().getString("ARG_ORDER_NO");
        }
    }

    @Override
    public void onDetach() {
        // Detaches the view so the presenter stops calling back into this fragment.
        super.onDetach();
        // destroy resources
        presenter.detachView();
    }
}
