/*
 * Models a two-level response to adding a customer. The outer object carries a success flag, code,
 * total and an AddCustomerResponseData. That inner object repeats success, code and total, and
 * adds an error type, a key string and a Data holding the customer's code and name. A caller
 * reaches the name through getData().getData().getCustomerName(), and either getData() returns
 * null when its level was never set.
 */
package vn.com.cyretro.qlchconsultant.model.service;

public class AddCustomerResponse {
    private boolean Success;
    private int Code;
    private int Total;
    /**
     * The outer and inner Success, Code and Total are separate fields, so a true outer Success
     * says nothing about the inner one.
     */
    private AddCustomerResponseData Data;


    public int getCode() {
        return Code;
    }

    public AddCustomerResponseData getData() {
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

    public void setData(AddCustomerResponseData data) {
        Data = data;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public static class AddCustomerResponseData {
        private String PimaryKeyValue;
        private int ErrorType;
        private int Code;
        private int Total;
        private boolean Success;
        private Data Data;

        public int getCode() {
            return Code;
        }

        /**
         * The return type names the nested Data class in full, which keeps it visibly apart from
         * the field of the same name.
         */
        public vn.com.cyretro.qlchconsultant.model.service.AddCustomerResponse.Data getData() {
            return Data;
        }

        public int getErrorType() {
            return ErrorType;
        }

        public String getPimaryKeyValue() {
            return PimaryKeyValue;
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

        public void setData(vn.com.cyretro.qlchconsultant.model.service.AddCustomerResponse.Data data) {
            Data = data;
        }

        public void setErrorType(int errorType) {
            ErrorType = errorType;
        }

        public void setPimaryKeyValue(String pimaryKeyValue) {
            PimaryKeyValue = pimaryKeyValue;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }

        public void setTotal(int total) {
            Total = total;
        }
    }

    /**
     * Holds only the customer's code and name; both start null.
     */
    public static class Data {
        private String CustomerCode;
        private String CustomerName;

        public String getCustomerCode() {
            return CustomerCode;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerCode(String customerCode) {
            CustomerCode = customerCode;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }
    }
}
