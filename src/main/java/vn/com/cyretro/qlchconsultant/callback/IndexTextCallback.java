/*
 * Contract for reporting a chosen index, alone or together with its text.
 */
package vn.com.cyretro.qlchconsultant.callback;

public interface IndexTextCallback {
    public void selectIndex(int index);

    void selectIndexWithText(int index, String text);
}
