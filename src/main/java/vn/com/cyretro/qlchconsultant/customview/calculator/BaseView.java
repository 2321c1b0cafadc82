/*
 * Base view contract: a presenter can show a message through it and obtain a Context.
 */
package vn.com.cyretro.qlchconsultant.customview.calculator;

import android.content.Context;

public interface BaseView {
    void showMessage(String message);

    Context getContext();
}
