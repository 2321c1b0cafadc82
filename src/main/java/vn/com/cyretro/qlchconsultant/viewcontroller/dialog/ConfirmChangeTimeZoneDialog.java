/*
 * Asks the user to fix the device time zone and offers the system date settings. Create it through
 * newInstance, which stores the time zone name before the dialog is shown; initViews then puts
 * that name into the HTML message. The close icon only dismisses. The accept text opens the date
 * settings and then dismisses. Back presses and outside touches do not close the dialog.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class ConfirmChangeTimeZoneDialog extends BaseDialog {
    /**
     * Starts as an empty string. If newInstance passes null, initViews skips the message and the
     * layout's own text stays.
     */
    private String timeZoneName = "";
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivClose)
    AppCompatImageView ivClose;
    @BindView(R.id.tvAccept)
    TextView tvAccept;

    public ConfirmChangeTimeZoneDialog(Context context) {
        super(context);
    }

    /**
     * The name must be set here, before the dialog is shown, because it is read only in initViews.
     */
    public static ConfirmChangeTimeZoneDialog newInstance(Context context, String timeZoneName) {
        ConfirmChangeTimeZoneDialog dialog = new ConfirmChangeTimeZoneDialog(context);
        dialog.timeZoneName = timeZoneName;
        return dialog;
    }

    private void openDateSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_DATE_SETTINGS);
            // Failures such as having no activity that handles the settings action are logged
            // rather than thrown.
            context.startActivity(intent);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_change_time_zone;
    }

    @Override
    protected int getWidth() {
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Example: a display 1080 px wide gives round(864.0) = 864 px.
            return Math.round(displaymetrics.widthPixels * 0.8f);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            // Fixed width used when the window metrics cannot be read.
            return 400;
        }
    }

    @Override
    protected void initViews() {
        try {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            if (timeZoneName != null) {
                // The name goes into the resource's format argument, and the result is parsed as
                // HTML.
                tvContent.setText(Html.fromHtml(context.getString(R.string.confirm_change_timezone_lbl_content, timeZoneName)));
            }

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dismiss();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });

            tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Settings are opened first. Because openDateSettings catches its own
                        // failures, dismiss still runs if opening fails.
                        openDateSettings();

                        dismiss();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void initListeners() {

    }
}
