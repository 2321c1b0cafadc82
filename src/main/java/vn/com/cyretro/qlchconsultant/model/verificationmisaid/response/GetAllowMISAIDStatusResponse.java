package vn.com.cyretro.qlchconsultant.model.verificationmisaid.response;

/**
 * Data is true when the employee's account is verified (it has a MISA ID).
 */
public class GetAllowMISAIDStatusResponse extends MISAOutputService {
    private boolean Data;

    public boolean isData() {
        return Data;
    }
}
