/*
 * Generic callback for a typed response, an error flag and a final completion signal.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

public interface DataCallback<T> {
    void onResponse(T response, boolean error);

    void onFinish();
}
