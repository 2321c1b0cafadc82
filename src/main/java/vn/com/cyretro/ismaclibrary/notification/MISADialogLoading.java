package vn.com.cyretro.ismaclibrary.notification;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A small modal spinner shown while the list is read. Dialog.dismiss may be called from a worker
 * thread: it is then posted to the thread that made the dialog.
 */
public class MISADialogLoading extends Dialog {

    public MISADialogLoading(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(new ProgressBar(activity));
    }
}
