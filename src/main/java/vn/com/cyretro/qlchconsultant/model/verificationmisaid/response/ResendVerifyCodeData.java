package vn.com.cyretro.qlchconsultant.model.verificationmisaid.response;

import java.util.Date;

/**
 * ValidTime is false when a code was sent too recently.
 */
public class ResendVerifyCodeData {
    private boolean SendSuccess;
    private boolean ValidTime;
    private Date ServerTime;

    public boolean isSendSuccess() {
        return SendSuccess;
    }

    public boolean isValidTime() {
        return ValidTime;
    }

    public Date getServerTime() {
        return ServerTime;
    }
}
