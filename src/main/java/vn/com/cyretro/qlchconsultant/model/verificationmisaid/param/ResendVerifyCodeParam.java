/*
 * Bundles the inputs for resending a verification code: a server time, a confirm type and the
 * value it targets.
 */
package vn.com.cyretro.qlchconsultant.model.verificationmisaid.param;

import java.util.Date;

public class ResendVerifyCodeParam {
    Date ServerTime;
    /**
     * This is a plain int, so nothing limits it to the codes 1 to 5 that EConfirmType defines.
     */
    int ConfirmType;
    String Value;

    public int getConfirmType() {
        return ConfirmType;
    }

    public Date getServerTime() {
        return ServerTime;
    }

    public String getValue() {
        return Value;
    }

    public void setConfirmType(int confirmType) {
        ConfirmType = confirmType;
    }

    public void setServerTime(Date serverTime) {
        ServerTime = serverTime;
    }

    public void setValue(String value) {
        Value = value;
    }
}
