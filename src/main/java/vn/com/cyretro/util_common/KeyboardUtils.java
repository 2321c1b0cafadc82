/*
 * Shows and hides the soft keyboard through InputMethodManager, either for a given view or for
 * whichever view currently has focus in an activity.
 */
package vn.com.cyretro.util_common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void hideKeyboardDelayed(final Activity activity) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, typically the main thread. The hide runs 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideActivityKeyboard(activity);
            }
        }, 200);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        InputMethodManager service = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        service.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideActivityKeyboard(Activity activity) {
        // With no focused view, getCurrentFocus returns null and hideKeyboard returns without
        // doing anything.
        hideKeyboard(activity, activity.getCurrentFocus());
    }

    public static void showKeyboard(Context context, final View editText) {
        if (editText == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so the input method attaches to this view before showSoftInput
        // asks for the keyboard.
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }
}
