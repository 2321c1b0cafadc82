package vn.com.cyretro.qlchconsultant.networking;

/**
 * Kind of failure handed to ApiCallback.onError: no answer at all, a refused token, or any other
 * error status.
 */
public enum ErrorType {
    NO_CONNECTION,
    ACCESS_DENIED,
    INTERNAL_SERVER_ERROR;

    public static ErrorType fromStatus(int status) {
        if (status == 0) {
            return NO_CONNECTION;
        }
        return status == 401 || status == 403 ? ACCESS_DENIED : INTERNAL_SERVER_ERROR;
    }
}
