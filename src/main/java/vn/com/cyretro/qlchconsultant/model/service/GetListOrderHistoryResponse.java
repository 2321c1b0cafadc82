/*
 * Flat response holding a code, success flag, total and a list of orders directly in Data, with no
 * inner envelope, so getData() yields the list in one step. Total is a separate int and need not
 * match the list size. An unset list is null.
 */
package vn.com.cyretro.qlchconsultant.model.service;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.SAOrder;

public class GetListOrderHistoryResponse {
    private  int Code;
    private  boolean Success;
    private int  Total;
    private  List<SAOrder> Data;

    public int getCode() {
        return Code;
    }

    public List<SAOrder> getData() {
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

    public void setData(List<SAOrder> data) {
        Data = data;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
