/*
 * Loads one sales order's details and cancels orders through a remote service, turning each
 * callback into calls on an attached view. attachView sets the view and detachView clears it.
 * Every callback checks for null before touching the view, so responses that arrive after detach
 * are dropped. loadOrder parses the response into the order header plus a row list from
 * buildOrderDetailWrappers, which groups combo children under their parent and sorts the top-level
 * rows by sort order. cancelOrder reports success, or maps the server's error type to a conflict
 * message and, for known conflicts, reloads the order so the view matches server state.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history.detail;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.enums.OrderActionType;
import vn.com.cyretro.qlchconsultant.enums.OrderSyncError;
import vn.com.cyretro.qlchconsultant.enums.ProductKind;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.model.service.BaseRespone;
import vn.com.cyretro.qlchconsultant.model.service.OrderInfoResponse;
import vn.com.cyretro.util_common.GsonHelper;

class OrderDetailPresenter implements OrderInfoContract.OrderInfoPresenter {
    /**
     * The attached view. It is null before attachView and after detachView, and both request flows
     * and all their callbacks share it.
     */
    private OrderInfoContract.OrderInfoView dataSource;
    private OrderInfoContract.OrderInfoService service;

    /**
     * Takes the concrete remote source but stores it under the service interface, which is the
     * only type the request methods use.
     */
    public OrderDetailPresenter(OrderDetailRemoteSource service) {
        this.service = service;
    }

    @Override
    public void attachView(OrderInfoContract.OrderInfoView view) {
        dataSource = view;
    }

    @Override
    public void detachView() {
        dataSource = null;
    }

    @Override
    public void loadOrder(final String orderId) {
        // Loading is shown before the request. Only the success branch calls hideLoading; the
        // error paths call showError without hiding loading here.
        try {
            if (dataSource != null) {
                dataSource.showLoading();
            }

            service.requestDetail(orderId, new RequestCallback() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dataSource != null) {
                        dataSource.showError(CallResultStatus.SERVICE_ERROR);
                    }
                }

                @Override
                public void onException(Exception exception) {
                    if (dataSource != null) {
                        dataSource.showError(CallResultStatus.EXCEPTION);
                    }
                }

                @Override
                public void onSuccess(String responseData) {
                    try {
                        if (dataSource != null) {
                            // Parsing happens only while a view is attached. A malformed body, or
                            // a null result from Gson for an empty body, throws into the catch
                            // below and is reported as EXCEPTION.
                            OrderInfoResponse response = GsonHelper.createGson().fromJson(responseData, OrderInfoResponse.class);
                            OrderInfoResponse.Data data = response.getData();
                            // Needs both the success flag and a non-null data block; if either is
                            // missing the result is reported as FAIL.
                            if (response.isSuccess() && data != null) {
                                dataSource.hideLoading();
                                dataSource.showOrderDetail(data.getSAOrder(), buildOrderDetailWrappers(data.getSAOrderDetail()));
                            } else {
                                dataSource.showError(CallResultStatus.FAIL);
                            }
                        }
                    } catch (Exception e) {
                        if (dataSource != null) {
                            dataSource.showError(CallResultStatus.EXCEPTION);
                        }
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            if (dataSource != null) {
                dataSource.showError(CallResultStatus.EXCEPTION);
            }
            CommonUtils.logException(e);
        }
    }

    @Override
    public void cancelOrder(final String orderId, final String reason) {
        try {
            if (dataSource != null) {
                dataSource.showProgress();
            }
            // showProgress and hideProgress bracket the cancel request. onSuccess hides progress
            // before parsing, so its catch block only has to report the error.
            service.requestCancel(orderId, reason, new RequestCallback() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dataSource != null) {
                        dataSource.hideProgress();
                        dataSource.showErrorMessage(OrderSyncError.SERVICE_ERROR);
                    }
                }

                @Override
                public void onException(Exception exception) {
                    if (dataSource != null) {
                        dataSource.hideProgress();
                        dataSource.showErrorMessage(OrderSyncError.EXCEPTION);
                    }

                }

                @Override
                public void onSuccess(String responseData) {
                    try {
                        if (dataSource != null) {
                            dataSource.hideProgress();
                            BaseRespone response = GsonHelper.createGson().fromJson(responseData, BaseRespone.class);
                            // On success the view receives the reason that was sent, not anything
                            // read from the response.
                            if (response.isSuccess()) {
                                dataSource.onCancelled(reason);
                            } else {
                                // Error types are compared with OrderActionType values. Executed,
                                // rejected and cancelled each show a conflict message and reload
                                // through loadOrder, which shows loading again; any other error
                                // type gives FAIL with no reload. The executed case shows its
                                // message before reloading, while the other two reload first.
                                if (response.getErrorType() == OrderActionType.ORDER_EXECUTED.getValue()) {
                                    dataSource.showErrorMessage(OrderSyncError.CONFLICT_RECEIPT);
                                    loadOrder(orderId);
                                } else if (response.getErrorType() == OrderActionType.ORDER_REJECT.getValue()) {
                                    loadOrder(orderId);
                                    dataSource.showErrorMessage(OrderSyncError.CONFLICT_REJECT);
                                } else if (response.getErrorType() == OrderActionType.ORDER_CANCELED.getValue()) {
                                    loadOrder(orderId);
                                    dataSource.showErrorMessage(OrderSyncError.CONFLICT_CANCEL);
                                } else {
                                    dataSource.showErrorMessage(OrderSyncError.FAIL);
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (dataSource != null) {
                            dataSource.showErrorMessage(OrderSyncError.EXCEPTION);
                        }
                        CommonUtils.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            if (dataSource != null) {
                dataSource.hideProgress();
                dataSource.showErrorMessage(OrderSyncError.EXCEPTION);
            }
            CommonUtils.logException(e);
        }
    }

    /**
     * Only details with an empty parent ID become rows. A combo parent collects every detail whose
     * parent ID equals its detail ID by rescanning the whole input, so children never become rows
     * of their own. Example: [combo A id 1, B parent 1, item C] yields rows A with children [B],
     * and C. Non-combo rows get no child list set here. A null input list throws in the loop, and
     * onSuccess's catch handles it.
     */
    private List<OrderDetailWrapper> buildOrderDetailWrappers(List<SAOrderDetail> saOrderDetailList) {
        List<OrderDetailWrapper> orderDetailWrappers = new ArrayList<>();

        for (SAOrderDetail orderDetail : saOrderDetailList) {
            if (TextUtils.isEmpty(orderDetail.getParentID())) {
                OrderDetailWrapper parent = new OrderDetailWrapper(orderDetail);
                orderDetailWrappers.add(parent);
                if (orderDetail.getInventoryItemType() == ProductKind.COMBO.getValue()) {
                    parent.setListChildInCombo(new ArrayList<SAOrderDetail>());
                    for (SAOrderDetail child : saOrderDetailList) {
                        if (TextUtils.equals(child.getParentID(), orderDetail.getOrderDetailID())) {
                            parent.getListChildInCombo().add(child);
                        }
                    }
                }
            }
        }

        // Sorts rows ascending by the detail's sort order. Equal values compare as 0, and
        // Collections.sort is stable, so rows with equal sort order keep their input order.
        Collections.sort(orderDetailWrappers, new Comparator<OrderDetailWrapper>() {
            @Override
            public int compare(OrderDetailWrapper o1, OrderDetailWrapper o2) {
                if (o1.getOrderDetail() == null || o2.getOrderDetail() == null) {
                    return -1;
                }

                if (o1.getOrderDetail().getSortOrder() == o2.getOrderDetail().getSortOrder()) {
                    return 0;
                } else if (o1.getOrderDetail().getSortOrder() < o2.getOrderDetail().getSortOrder()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        return orderDetailWrappers;
    }
}
