/*
 * Flat response envelope with a success flag, code, total, error type and a payload held as a
 * String. Whatever the payload is, the caller receives it as text and must parse it itself. The
 * numeric fields default to 0 and Data defaults to null when never set.
 */
package vn.com.cyretro.qlchconsultant.model.service;

public class BaseRespone {
    private boolean Success;
    private String Data;
    private int Code;
    private int Total;
    private int ErrorType;


    public int getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public int getErrorType() {
        return ErrorType;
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

    public void setData(String data) {
        Data = data;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
