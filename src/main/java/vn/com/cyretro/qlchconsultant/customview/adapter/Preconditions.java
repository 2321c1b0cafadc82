/*
 * Null check that throws a NullPointerException without a message, or returns the argument
 * unchanged for inline use.
 */
package vn.com.cyretro.qlchconsultant.customview.adapter;

public final class Preconditions {
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

}
