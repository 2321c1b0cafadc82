package vn.com.cyretro.qlchconsultant.model.verificationmisaid.response;

import java.util.Date;

/**
 * Step 1 result: ValidateType (EMISAIDVerifyUserType) and the MISA ID found for the phone or email.
 */
public class MISAIDMSHOPVerifyData {
    private int ValidateType;
    private boolean AllowLoginWidthMISAID;
    private String MISAID;
    private Date ServerTime;
    private String ExistsName;

    public int getValidateType() {
        return ValidateType;
    }

    public boolean isAllowLoginWidthMISAID() {
        return AllowLoginWidthMISAID;
    }

    public String getMISAID() {
        return MISAID;
    }

    public Date getServerTime() {
        return ServerTime;
    }

    public String getExistsName() {
        return ExistsName;
    }
}
