/*
 * Wraps a customer category list in two envelope levels. The outer object has a code, success
 * flag, total and a GetListCustomerCategoryData, which repeats those three fields and holds the
 * list itself. Reaching the list takes getData().getData(), and either step yields null when its
 * level was not set.
 */
package vn.com.cyretro.qlchconsultant.model.service;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.CustomerCategory;

public class GetListCustomerCategoryResponse {
    private int Code;
    private boolean Success;
    private int Total;
    /**
     * The outer and inner Total are separate fields and may differ; nothing here compares them
     * with each other or with the list size.
     */
    private GetListCustomerCategoryData Data;

    public int getCode() {
        return Code;
    }

    public GetListCustomerCategoryData getData() {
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

    public void setData(GetListCustomerCategoryData data) {
        Data = data;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public static class GetListCustomerCategoryData {
        private int Code;
        private boolean Success;
        private int Total;
        /**
         * A null list and an empty list are distinct here: null means the value was never set.
         */
        private List<CustomerCategory> Data;

        public int getCode() {
            return Code;
        }

        public List<CustomerCategory> getData() {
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

        public void setData(List<CustomerCategory> data) {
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
