/*
 * Wraps a customer list in an outer envelope (code, success, total) around an inner
 * GetListCustomerData that repeats those fields and holds the list. Callers reach customers via
 * getData().getData(), checking each level for null.
 */
package vn.com.cyretro.qlchconsultant.model.service;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.Customer;

public class GetListCustomerResponse {
    private int Code;
    private boolean Success;
    private int Total;
    /**
     * Total exists at both levels and is stored separately from the list, so it need not equal the
     * list size.
     */
    private GetListCustomerData Data;

    public int getCode() {
        return Code;
    }

    public GetListCustomerData getData() {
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

    public void setData(GetListCustomerData data) {
        Data = data;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public static class GetListCustomerData {
        private int Code;
        private boolean Success;
        private int Total;
        /**
         * getData returns this list by reference, so edits made through it change this response.
         */
        private List<Customer> Data;

        public int getCode() {
            return Code;
        }

        public List<Customer> getData() {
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

        public void setData(List<Customer> data) {
            Data = data;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }

        public void setTotal(int total) {
            Total = total;
        }
    }
}
