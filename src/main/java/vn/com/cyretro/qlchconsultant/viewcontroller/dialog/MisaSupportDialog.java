/*
 * Shows a non-cancellable support notice with an underlined link line and a close button.
 * initViews joins two string resources with a space and underlines the second part. Tapping that
 * text dismisses the dialog and opens the support site in a browser. The close button dismisses
 * the dialog and stores a preference flag marking the notice as viewed; leaving through the link
 * does not set that flag.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class MisaSupportDialog extends BaseDialog {

    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.tvUrl)
    TextView tvUrl;

    private Activity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_misa_support;
    }

    @Override
    protected int getWidth() {
        // Uses the same 90%-of-screen-width rule as the other dialogs, and returns 400 if reading
        // the display metrics fails.
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return Math.round(0.9f * displayMetrics.widthPixels);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return 400;
    }

    @Override
    protected void initViews() {
        // Since the dialog cannot be cancelled, it closes only through the link text or the close
        // button.
        this.setCancelable(false);
        String content = String.format("%s %s", getContext().getResources().getString(R.string.text_url_misa_support),
                getContext().getResources().getString(R.string.text_url_misa_support_here));
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(content);

        // The span starts one past the first string's length, to skip the separating space. E.g. a
        // 10-character first part and a 4-character second part give 15 characters of content,
        // with indexes 11 to 15 underlined.
        ssBuilder.setSpan(new UnderlineSpan(), getContext().getResources().getString(R.string.text_url_misa_support).length() + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvUrl.setText(ssBuilder);
        // The whole TextView responds to taps, not just its underlined part.
        tvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog is dismissed before the browser is launched; a failure in either
                    // step is logged.
                    dismiss();
                    openSupportSite();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });

    }

    @Override
    protected void initListeners() {
    }

    @OnClick
    public void onViewClicked() {
        try {
            dismiss();
            // The viewed flag is stored only here, by the close button.
            PreferencesCache.getInstance().putBoolean("IS_VIEW_DIALOG_MISA_SUPPORT", true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void openSupportSite() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example"));
            // Started from the dialog's context rather than from an activity.
            getContext().startActivity(browserIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public MisaSupportDialog(Context context) {
        super(context);
    }
}
