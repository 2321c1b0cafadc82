/*
 * Generic one-method listener that receives a single value of type T.
 */
package vn.com.cyretro.qlchconsultant.callback;

public interface ValueCallback<T> {
    void accept(T value);
}
