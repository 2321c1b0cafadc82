/*
 * Carries the second verification step: a user ID, a code, a password and one contact string.
 */
package vn.com.cyretro.qlchconsultant.model.verificationmisaid.param;

public class VerifyAccountStep2Param {

    String UserID;
    String Code;
    String Password;
    /**
     * A single field takes either a phone number or an email; nothing here records or checks which
     * kind it holds.
     */
    String PhoneNumberOrEmail;

    public String getCode() {
        return Code;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhoneNumberOrEmail() {
        return PhoneNumberOrEmail;
    }

    public String getUserID() {
        return UserID;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPhoneNumberOrEmail(String phoneNumberOrEmail) {
        PhoneNumberOrEmail = phoneNumberOrEmail;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
