package vn.com.cyretro.qlchconsultant.networking;

/**
 * Result of an ApiManager call, delivered on the main thread. The optional tag lets a caller
 * drop answers to requests it has since replaced.
 */
public abstract class ApiCallback {
    private String tag;

    public ApiCallback() {
    }

    public ApiCallback(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public abstract void onSuccess(String response);

    public abstract void onError(ErrorType error, int httpStatus, String message);
}
