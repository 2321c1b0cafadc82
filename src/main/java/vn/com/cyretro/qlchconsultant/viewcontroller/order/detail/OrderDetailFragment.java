/*
 * Displays the lines of an order in a RecyclerView and lets the user change quantities, delete
 * lines, pick or add a customer, edit a note and send the order. User actions go to an
 * OrderDetailPresenterImpl created in onAttach, which calls back through the OrderDetailView
 * methods to update totals, rows, customer and loading state. The host activity must implement
 * FragmentCallback: the customer, add-customer and note screens open through it, and it is asked
 * to close this fragment. The optional interactor passed to newInstance is told to save the order
 * when the screen is left, and to send it after a successful submit.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;
import vn.com.cyretro.qlchconsultant.customview.MSProgressView;
import vn.com.cyretro.qlchconsultant.customview.adapter.Items;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.viewcontroller.FragmentCallback;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.Refreshable;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.AddCustomerFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list.ListCustomerFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.note.NoteFragment;

public class OrderDetailFragment extends BaseFragment implements Refreshable, OrderDetailContract.OrderDetailView {

    private OrderDetailContract.OrderDetailPresenter presenter;

    /**
     * The same Items instance is handed to the adapter. initViews and showOrderDetails change the
     * rows by mutating this list and then asking the adapter to refresh.
     */
    private Items orderDetailWrappers = new Items();
    private MultiTypeAdapter adapter = new MultiTypeAdapter(orderDetailWrappers);

    @BindView(R.id.tvCustomer) TextView tvCustomer;
    @BindView(R.id.tvTotalQuantity) TextView tvTotalQuantity;
    @BindView(R.id.tvTotalAmount) TextView tvTotalAmount;
    @BindView(R.id.ivNote) ImageView ivNote;
    @BindView(R.id.btnBack) ImageView btnBack;
    @BindView(R.id.rcvCustomer) RecyclerView rcvCustomer;
    @BindView(R.id.viewLoading) MSProgressView viewLoading;
    @BindView(R.id.vEmptyState) View vEmptyState;

    /**
     * Set only by newInstance and not stored in the arguments, so a fragment rebuilt from its
     * arguments alone has no interactor; refresh and onOrderSent check for null.
     */
    private OrderDetailContract.OrderDetailInteractor interactor;

    /**
     * The list and the order travel in the argument Bundle as Parcelables and are read back in
     * initViews under the same keys.
     */
    public static OrderDetailFragment newInstance(SAOrder order,
                                                  ArrayList<OrderDetailWrapper> orderDetails,
                                                  OrderDetailContract.OrderDetailInteractor interactor) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ARG_LIST_ORDER_DETAIL", orderDetails);
        bundle.putParcelable("ARG_ORDER", order);
        fragment.setArguments(bundle);
        fragment.interactor = interactor;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void showTotals(double quantity, double amount) {
        try {
            tvTotalQuantity.setText(NumberFormatter.formatQuantity(quantity));
            tvTotalAmount.setText(NumberFormatter.formatMoney(amount));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void setPosition(int position) {
        try {
            // Redraws only the row at position, e.g. after a quantity change, instead of the whole
            // list.
            adapter.refreshItem(position);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initViews(View v) {
        try {
            // Relies on the presenter created in onAttach, which the fragment lifecycle runs
            // before the view exists.
            if (getArguments() != null) {
                List<OrderDetailWrapper> orderDetails = getArguments().getParcelableArrayList("ARG_LIST_ORDER_DETAIL");
                SAOrder saOrder = getArguments().getParcelable("ARG_ORDER");
                // The presenter is initialised only when the list is present; the order itself may
                // still be null here.
                if (orderDetails != null) {
                    presenter.init(saOrder, orderDetails);
                    orderDetailWrappers.addAll(orderDetails);
                }
            }
            // With no lines, the screen shows the empty state, hides the note button and turns the
            // back button into a close icon.
            if (orderDetailWrappers.isEmpty()) {
                vEmptyState.setVisibility(View.VISIBLE);
                ivNote.setVisibility(View.GONE);
                btnBack.setImageResource(R.drawable.ic_close_36dp);
            } else {
                vEmptyState.setVisibility(View.GONE);
                ivNote.setVisibility(View.VISIBLE);
                btnBack.setImageResource(R.drawable.ic_back_vector);
            }
            // The presenter's current customer is shown at once; showCustomer ignores a customer
            // without an ID.
            showCustomer(presenter.getSelectedCustomer());
            rcvCustomer.setLayoutManager(new LinearLayoutManager(getContext()));
            // Rows of type OrderDetailWrapper are drawn by OrderDetailAdapter. Quantity edits and
            // the DELETE action go to the presenter with the row position; other actions are
            // ignored.
            adapter.register(OrderDetailWrapper.class, new OrderDetailAdapter(new OrderDetailAdapter.ItemListener() {
                @Override
                public void updateItemQuantity(OrderDetailWrapper item, double quantity, int position) {
                    presenter.updateItemQuantity(item, quantity, position);
                }

                @Override
                public void performItemAction(OrderDetailWrapper item, OrderDetailAdapter.ItemAction action, int position) {
                    if (action == OrderDetailAdapter.ItemAction.DELETE) {
                        presenter.removeItem(item, position);
                    }
                }
            }));
            rcvCustomer.setAdapter(adapter);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages appear as warning toasts, unlike the success toast in showToast.
        CommonUtils.showWarningToast(getContext(), message);
    }

    @Override
    public void showOrderDetails(final List<OrderDetailWrapper> orderDetails, final int position) {
        try {
            // An order that has lost its last line is not shown empty: refresh saves it through
            // the interactor and closes the screen.
            if (orderDetails == null || orderDetails.isEmpty()) {
                refresh();
                return;
            }
            // Posting to the RecyclerView queues the swap on its UI thread, so the list is
            // replaced between layout passes rather than during one.
            rcvCustomer.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Clearing and then adding replaces the contents in place, keeping the
                        // adapter's reference to this list valid.
                        orderDetailWrappers.clear();
                        orderDetailWrappers.addAll(orderDetails);
                        adapter.refreshItems(position);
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
    public void showError(CallResultStatus status) {
        try {
            // Only NETWORK_ERROR gets its own text; every other status shows the generic
            // unexpected-error message.
            String message = (status == CallResultStatus.NETWORK_ERROR) ?
                    getString(R.string.login_msg_not_network) : getString(R.string.common_msg_unexpected_error);
            showMessage(message);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showCustomer(Customer customer) {
        try {
            // A customer with an empty ID leaves the previous label in place; a null customer
            // throws here and is only logged.
            if (TextUtils.isEmpty(customer.getCustomerID())) {
                return;
            }
            // The label is the name followed by the phone in brackets, e.g. "Customer A (0123)".
            String label = String.format("%s (%s)", customer.getCustomerName(), customer.getTel());
            tvCustomer.setText(label);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void refresh() {
        try {
            // Nothing happens unless the host implements FragmentCallback. Otherwise the order is
            // saved before closing, so the interactor sees the final state first.
            if (getActivity() instanceof FragmentCallback) {
                if (interactor != null) {
                    interactor.saveOrder(presenter.getOrder(), presenter.getOrderDetails());
                }
                ((FragmentCallback) getActivity()).close();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void showToast(String message) {
        // Success-style toast, used for the sent confirmation.
        CommonUtils.showSuccessToast(getContext(), message);
    }

    @Override
    public void showLoading() {
        try {
            viewLoading.show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            viewLoading.hide();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onOrderSent() {
        try {
            // Runs after the presenter reports success: confirm, hand over to the interactor, then
            // close.
            showToast(getString(R.string.order_detail_label_send_order_success));
            if (interactor != null) {
                interactor.sendOrder();
            }
            if (getActivity() instanceof FragmentCallback) {
                ((FragmentCallback) getActivity()).close();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new presenter with an OrderApiSubmitter is made on each attach and paired with
        // detachView in onDetach.
        presenter = new OrderDetailPresenterImpl(new OrderApiSubmitter());
        presenter.attachView(this);
    }

    @OnClick
    void onClick(View v) {
        try {
            // Briefly disables the tapped view, so a double tap cannot start the same action
            // twice.
            CommonUtils.disableTemporarily(v);
            switch (v.getId()) {
                case R.id.btnBack:
                    refresh();
                    break;
                case R.id.tvCustomer:
                    showCustomerList();
                    break;
                case R.id.ivAddCustomer:
                    showAddCustomer();
                    break;
                case R.id.ivNote:
                    showNoteDialog();
                    break;
                case R.id.tvSave:
                    // A detached fragment has no Activity to check connectivity against, so the
                    // tap is ignored.
                    if (getActivity() == null) {
                        return;
                    }
                    // Sending is attempted only when online; offline, the same network message is
                    // shown as for a failed call.
                    if (CommonUtils.isConnectedToNetwork(getActivity())) {
                        presenter.sendOrder();
                    } else {
                        showError(CallResultStatus.NETWORK_ERROR);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showCustomerList() {
        try {
            if (getActivity() instanceof FragmentCallback) {
                ((FragmentCallback) getActivity()).showFragment(ListCustomerFragment.getListCustomerFragment(new ValueCallback<Customer>() {
                    @Override
                    public void accept(Customer customer) {
                        presenter.selectCustomer(customer);
                    }
                }));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showAddCustomer() {
        try {
            if (getActivity() instanceof FragmentCallback) {
                ((FragmentCallback) getActivity()).showFragment(AddCustomerFragment.newInstance("",
                        new ValueCallback<Customer>() {
                            @Override
                            public void accept(Customer customer) {
                                presenter.selectCustomer(customer);
                            }
                        }));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showNoteDialog() {
        try {
            if (getActivity() instanceof FragmentCallback) {
                ((FragmentCallback) getActivity()).showFragment(NoteFragment.newInstance(presenter.getNote(), new ValueCallback<String>() {
                    @Override
                    public void accept(String s) {
                        presenter.setNote(s);
                    }
                }));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with attachView in onAttach, so the presenter is released from this view when the
        // fragment leaves its Activity.
        presenter.detachView();
    }

}
