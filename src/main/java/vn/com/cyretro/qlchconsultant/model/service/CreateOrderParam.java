/*
 * Bundles one order with its list of detail lines for a single order-creation call.
 */
package vn.com.cyretro.qlchconsultant.model.service;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;

public class CreateOrderParam {
    /**
     * This is the only constructor, so callers supply both parts up front. References are stored
     * as passed, null included, and the list is shared rather than copied.
     */
    public CreateOrderParam(SAOrder order, List<SAOrderDetail> orderDetails) {
        Order = order;
        OrderDetails = orderDetails;
    }

    private SAOrder Order;
    /**
     * Danh sách chi tiết đơn hàng cần thêm
     */
    private List<SAOrderDetail> OrderDetails;

    public SAOrder getOrder() {
        return Order;
    }

    public List<SAOrderDetail> getOrderDetails() {
        return OrderDetails;
    }

    public void setOrder(SAOrder order) {
        Order = order;
    }

    public void setOrderDetails(List<SAOrderDetail> orderDetails) {
        OrderDetails = orderDetails;
    }
}
