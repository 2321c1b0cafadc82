/*
 * Wraps an order lookup result: a status code, a success flag and a total, alongside a nested Data
 * that holds one SAOrder and its SAOrderDetail list. Data stays null until it is set.
 */
package vn.com.cyretro.qlchconsultant.model.service;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;

public class OrderInfoResponse {
    private int Code;
    /**
     * The field shares the nested class's name; Java resolves the first Data as the type and the
     * second as the field.
     */
    private Data Data;
    private boolean Success;
    private int Total;

    public int getCode() {
        return Code;
    }

    public Data getData() {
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

    public void setData(Data data) {
        Data = data;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public static class Data {
        private SAOrder SAOrder;
        private List<SAOrderDetail> SAOrderDetail;

        public SAOrder getSAOrder() {
            return SAOrder;
        }

        public List<SAOrderDetail> getSAOrderDetail() {
            return SAOrderDetail;
        }

        public void setSAOrder(SAOrder SAOrder) {
            this.SAOrder = SAOrder;
        }

        public void setSAOrderDetail(List<SAOrderDetail> SAOrderDetail) {
            this.SAOrderDetail = SAOrderDetail;
        }
    }
}
