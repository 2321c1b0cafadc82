/*
 * View contract: show a message string and expose its Context.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.base;

import android.content.Context;

public interface MessageView {
    void showMessage(String message);
    Context getContext();
}
