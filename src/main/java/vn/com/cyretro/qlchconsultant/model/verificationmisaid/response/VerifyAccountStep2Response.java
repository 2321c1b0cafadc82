package vn.com.cyretro.qlchconsultant.model.verificationmisaid.response;

/**
 * Data is true when the verification code was accepted.
 */
public class VerifyAccountStep2Response extends MISAOutputService {
    private boolean Data;

    public boolean isData() {
        return Data;
    }
}
