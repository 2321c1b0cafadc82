/*
 * Carries the step 1 lookup result, MISAIDMSHOPVerifyData, beside the inherited Success and
 * ErrorType.
 */
package vn.com.cyretro.qlchconsultant.model.verificationmisaid.response;

public class VerifyAccountStep1Response extends MISAOutputService {
    private MISAIDMSHOPVerifyData Data;

    public MISAIDMSHOPVerifyData getData() {
        return Data;
    }
}
