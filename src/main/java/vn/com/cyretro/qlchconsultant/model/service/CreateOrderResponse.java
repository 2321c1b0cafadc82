/*
 * Models the reply to creating an order: a code, success flag, total and a nested Data. That Data
 * returns the order and its detail lines, along with three X_MISA_ strings and an int
 * OrderSourceInfo. Callers read the saved order through getData().getOrder(), and getData()
 * returns null if the reply carried no such part.
 */
package vn.com.cyretro.qlchconsultant.model.service;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;

public class CreateOrderResponse {
    private int Code;
    private boolean Success;
    /**
     * The field shares its name with its type. Java keeps variable and type names in separate
     * namespaces, so this compiles, and the accessors spell the type out in full.
     */
    private Data Data;
    private int Total;

    public int getCode() {
        return Code;
    }

    public vn.com.cyretro.qlchconsultant.model.service.CreateOrderResponse.Data getData() {
        return Data;
    }

    public int getTotal() {
        return Total;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(vn.com.cyretro.qlchconsultant.model.service.CreateOrderResponse.Data data) {
        Data = data;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public static class Data {
        private SAOrder Order;
        /**
         * The list is kept by reference, and the getter hands back that same list.
         */
        private List<SAOrderDetail> OrderDetails;
        /**
         * Three identifier strings stored exactly as received, with no format check; each is null
         * when absent.
         */
        private String X_MISA_UserID;
        private String X_MISA_BranchID;
        private String X_MISA_CompanyCode;
        /**
         * This is an int, so a missing value reads as 0 rather than null.
         */
        private int OrderSourceInfo;

        public SAOrder getOrder() {
            return Order;
        }

        public List<SAOrderDetail> getOrderDetails() {
            return OrderDetails;
        }

        public int getOrderSourceInfo() {
            return OrderSourceInfo;
        }

        public String getX_MISA_BranchID() {
            return X_MISA_BranchID;
        }

        public String getX_MISA_CompanyCode() {
            return X_MISA_CompanyCode;
        }

        public String getX_MISA_UserID() {
            return X_MISA_UserID;
        }

        public void setOrder(SAOrder order) {
            Order = order;
        }

        public void setOrderDetails(List<SAOrderDetail> orderDetails) {
            OrderDetails = orderDetails;
        }

        public void setOrderSourceInfo(int orderSourceInfo) {
            OrderSourceInfo = orderSourceInfo;
        }

        public void setX_MISA_BranchID(String x_MISA_BranchID) {
            X_MISA_BranchID = x_MISA_BranchID;
        }

        public void setX_MISA_CompanyCode(String x_MISA_CompanyCode) {
            X_MISA_CompanyCode = x_MISA_CompanyCode;
        }

        public void setX_MISA_UserID(String x_MISA_UserID) {
            X_MISA_UserID = x_MISA_UserID;
        }
    }
}
