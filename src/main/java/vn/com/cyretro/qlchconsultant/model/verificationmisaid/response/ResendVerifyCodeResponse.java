/*
 * Carries the resend reply's ResendVerifyCodeData beside the inherited Success and ErrorType.
 */
package vn.com.cyretro.qlchconsultant.model.verificationmisaid.response;

public class ResendVerifyCodeResponse extends MISAOutputService {
    private ResendVerifyCodeData Data;

    public ResendVerifyCodeData getData() {
        return Data;
    }
}
