/*
 * Untitled dialog whose only content is a padded, white-text TextView on a background colour
 * chosen by message type. show schedules its own dismissal: after 3.5 s for Toast.LENGTH_LONG and
 * after 2 s for any other duration.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import vn.com.cyretro.qlchconsultant.R;

/**
 * A short message in a small dialog coloured by its type, closing by itself like a toast
 * (duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG).
 */
public class MessageDialog extends Dialog {
    public enum MessageType {SUCCESS, ERROR, WARNING}

    private final int duration;

    public MessageDialog(Context context, MessageType type, String message, int duration) {
        super(context);
        this.duration = duration;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tvMessage = new TextView(context);
        // 16 dp converted to pixels, e.g. 48 px at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tvMessage.setPadding(padding, padding, padding, padding);
        tvMessage.setTextColor(0xFFFFFFFF);
        tvMessage.setText(message);
        // WARNING, and any other value including null, falls through to the warning colour.
        tvMessage.setBackgroundResource(type == MessageType.SUCCESS ? R.color.message_success
                : type == MessageType.ERROR ? R.color.message_error : R.color.message_warning);
        setContentView(tvMessage);
    }

    public MessageDialog(Context context, String message, MessageType type) {
        this(context, type, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void show() {
        super.show();
        // new Handler() uses the calling thread's Looper, so show needs a thread that has one,
        // such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog may already have been closed by the user; the check avoids dismissing
                // it again.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, duration == Toast.LENGTH_LONG ? 3500 : 2000);
    }
}
