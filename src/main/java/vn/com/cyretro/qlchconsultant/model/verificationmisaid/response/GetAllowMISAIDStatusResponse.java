package vn.com.cyretro.qlchconsultant.model.verificationmisaid.response;

/**
 * Data is true when the employee may log in with a MISA ID.
 */
public class GetAllowMISAIDStatusResponse extends MISAOutputService {
    private boolean Data;
}
