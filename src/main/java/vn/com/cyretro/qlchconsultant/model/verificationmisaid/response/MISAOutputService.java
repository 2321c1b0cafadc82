package vn.com.cyretro.qlchconsultant.model.verificationmisaid.response;

/**
 * Reply of the verification service: success flag and error type.
 */
public class MISAOutputService {
    private boolean Success;
    private int ErrorType;

    public boolean isSuccess() {
        return Success;
    }

    public int getErrorType() {
        return ErrorType;
    }
}
