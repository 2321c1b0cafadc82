/*
 * Holds just the code and success flag of a device-registration reply, bound by field name since
 * nothing is annotated.
 */
package vn.com.cyretro.qlchconsultant.networking.model;

public class RegisterDeviceResponse {

    private int Code;

    private boolean Success;

    public int getCode() {
        return Code;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
