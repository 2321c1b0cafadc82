/*
 * Presenter for an order under edit. It holds the order, its top-level detail lines and the
 * selected customer, and pushes changes to an attached view. attachView has to come before init,
 * because init calls the view without a null check, and init has to come before the other methods,
 * which read order and details. Quantity edits and removals change the shared wrappers and list in
 * place, then recompute the totals. sendOrder stamps the order, totals it, flattens the lines with
 * their combo children into one ordered list and hands it to the submitter. The request callback
 * maps the outcome to an error on the view or to onOrderSent, and does nothing once the view is
 * detached.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.enums.EcomOrderStatus;
import vn.com.cyretro.qlchconsultant.enums.ReceiptStatus;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.model.service.CreateOrderResponse;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.util_common.GsonHelper;

public class OrderDetailPresenterImpl implements OrderDetailContract.OrderDetailPresenter {
    /**
     * Set by attachView and cleared by detachView. The request callbacks and the item updates
     * check it for null.
     */
    private OrderDetailContract.OrderDetailView view;

    private SAOrder order;
    private List<OrderDetailWrapper> details;
    private Customer customer;
    private OrderDetailContract.OrderSubmitCallback submitter;

    /**
     * The submitter does the actual network call, so sending can be pointed somewhere other than
     * the API.
     */
    public OrderDetailPresenterImpl(OrderDetailContract.OrderSubmitCallback submitter) {
        this.submitter = submitter;
    }

    /**
     * Sums quantity and amount over top-level lines only; combo children are not counted. Any
     * exception is logged, and the view keeps the totals it last showed.
     */
    private void updateTotals(List<OrderDetailWrapper> items) {
        try {
            double quantity = 0.0;
            double amount = 0.0;
            for (OrderDetailWrapper item : items) {
                quantity += item.getOrderDetail().getQuantity();
                amount += item.getOrderDetail().getAmount();
            }
            view.showTotals(quantity, amount);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void fillOrderInfo(SAOrder order, Customer customer) {
        // A fresh id and date are set on every send, so a retry after a failure goes out under a
        // new id.
        order.setOrderID(UUID.randomUUID().toString());
        order.setOrderDate(new Date());
        order.setBranchID(ApiManager.getInstance().getBranchId());
        order.setEmployeeID(ApiManager.getInstance().getLoginInfo().getUserId());
        order.setEmployeeName(ApiManager.getInstance().getLoginInfo().getFullName());
        order.setEcomOrderStatus(EcomOrderStatus.MOBILE_SENT.getValue());

        // Set customer info
        order.setCustomerID(customer.getCustomerID());
        // Customer fields come from getSelectedCustomer, so with no customer chosen they are those
        // of an empty Customer.
        order.setCustomerName(customer.getCustomerName());
        order.setCustomerTel(customer.getTel());
        order.setCustomerEmail(customer.getEmail());
        order.setOrderStatus(ReceiptStatus.WAITTING.getValue());
    }

    /**
     * Adds the amounts of top-level lines only, e.g. 75,000 + 30,000 = 105,000.
     */
    private double sumAmount(List<OrderDetailWrapper> details) {
        double amount = 0.0;
        for (OrderDetailWrapper item : details) {
            amount += item.getOrderDetail().getAmount();
        }
        return amount;
    }

    private void fillTotals(SAOrder order, List<OrderDetailWrapper> details) {
        double sum = sumAmount(details);
        order.setTotalItemAmount(sum);
        // Both totals get the same sum; no discount or fee is applied here.
        order.setTotalAmount(sum);
    }

    /**
     * Flattens each parent followed by its children, numbering them in one sequence. For parent A
     * with two children and then parent B, that gives A=1, its children 2 and 3, and B=4.
     */
    private List<SAOrderDetail> buildDetailList(List<OrderDetailWrapper> details) {
        List<SAOrderDetail> orderDetails = new ArrayList<>();
        int sortOrder = 1;
        for (OrderDetailWrapper parent : details) {
            // The new id and sort order are written onto the wrapper's own detail, so they stay
            // there after sending. Children point to the parent through this id.
            parent.getOrderDetail().setOrderDetailID(UUID.randomUUID().toString());
            parent.getOrderDetail().setSortOrder(sortOrder);
            parent.getOrderDetail().setSortOrder(sortOrder);
            orderDetails.add(parent.getOrderDetail());
            sortOrder++;

            List<SAOrderDetail> children = parent.getListChildInCombo();
            if (children != null && !children.isEmpty()) {
                Gson gson = GsonHelper.createGson();
                for (SAOrderDetail child : children) {
                    SAOrderDetail o = gson.fromJson(gson.toJson(child), SAOrderDetail.class);
                    o.setParentID(parent.getOrderDetail().getOrderDetailID());
                    o.setSortOrder(sortOrder);
                    // Child quantities are multiplied on a copy by the parent's quantity (1 when
                    // null), e.g. 2 per combo × 3 = 6. The original children keep their per-combo
                    // quantities, so each send multiplies only once.
                    double quantity = CommonUtils.firstNonNull(parent.getOrderDetail().getQuantity(), 1.0);
                    o.setQuantity(o.getQuantity() * quantity);
                    orderDetails.add(o);
                    sortOrder++;
                }
            }
        }
        return orderDetails;
    }

    @Override
    public void sendOrder() {
        try {
            if (view != null) {
                view.showLoading();
            }

            // This order is needed: the stamping and totals must be on the order before the detail
            // list is built and submitted.
            fillOrderInfo(order, getSelectedCustomer());
            fillTotals(order, details);
            List<SAOrderDetail> orderDetails = buildDetailList(details);
            // The callbacks can arrive after the view is detached, so each one checks view first.
            submitter.submitOrder(order, orderDetails, new RequestCallback() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(CallResultStatus.SERVICE_ERROR);
                    }
                }

                @Override
                public void onException(Exception e) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(CallResultStatus.EXCEPTION);
                    }
                }

                @Override
                public void onSuccess(String httpResults) {
                    if (view != null) {
                        view.hideLoading();
                        // The response is parsed only while a view is attached; otherwise the
                        // result is dropped.
                        CreateOrderResponse response = GsonHelper.createGson().fromJson(httpResults, CreateOrderResponse.class);
                        if (response.isSuccess()) {
                            view.onOrderSent();
                        } else {
                            view.showError(CallResultStatus.FAIL);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building or submitting the request, including JSONException, end
            // loading and are shown as EXCEPTION.
            if (view != null) {
                view.hideLoading();
                view.showError(CallResultStatus.EXCEPTION);
            }
            CommonUtils.logException(e);
        }
    }

    @Override
    public void setNote(String note) {
        order.setDescription(note);
    }

    @Override
    public void selectCustomer(Customer customer) {
        this.customer = customer;
        // The view must be attached here, since showCustomer is called without a null check.
        order.setCustomerID(customer.getCustomerID());
        order.setCustomerName(customer.getCustomerName());
        order.setCustomerTel(customer.getTel());
        order.setCustomerEmail(customer.getEmail());
        view.showCustomer(this.customer);
    }

    @Override
    public void updateItemQuantity(OrderDetailWrapper item, double newQuantity, int position) {
        item.getOrderDetail().setQuantity(newQuantity);
        // Amount is recalculated as quantity × unit price, e.g. 3 × 25,000 = 75,000.
        item.getOrderDetail().setAmount(newQuantity * item.getOrderDetail().getUnitPrice());
        if (view != null) {
            // The data changes even without a view; only the row refresh and totals need one.
            view.setPosition(position);
            updateTotals(details);
        }
    }

    @Override
    public void removeItem(OrderDetailWrapper item, int position) {
        // Removes the item by equality; the position is passed on so the view can update that row.
        details.remove(item);
        if (view != null) {
            view.showOrderDetails(details, position);
            updateTotals(details);
        }
    }

    @Override
    public void init(SAOrder order, List<OrderDetailWrapper> details) {
        this.order = order;
        this.details = details;
        // Builds a separate Customer from the order's customer fields, so the order keeps its
        // customer data even if none is selected later.
        this.customer = new Customer();
        this.customer.setCustomerID(order.getCustomerID());
        this.customer.setCustomerName(order.getCustomerName());
        this.customer.setTel(order.getCustomerTel());
        this.customer.setEmail(order.getCustomerEmail());
        updateTotals(details);
        view.showCustomer(this.customer);
    }

    @Override
    public void attachView(OrderDetailContract.OrderDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public Customer getSelectedCustomer() {
        // Never returns null; with no customer it gives a new, empty Customer.
        return customer == null ? new Customer() : customer;
    }

    @Override
    public String getNote() {
        return order.getDescription();
    }

    @Override
    public SAOrder getOrder() {
        // Returns the live order rather than a copy.
        return order;
    }

    @Override
    public List<OrderDetailWrapper> getOrderDetails() {
        return details;
    }
}
