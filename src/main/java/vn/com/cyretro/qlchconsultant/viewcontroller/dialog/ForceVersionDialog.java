/*
 * Shows a non-cancellable prompt to update the app to a given version, then sends the user to the
 * app's store listing. The constructor keeps the target version name, the force flag and the
 * activity used to launch the store. initViews fills the title, description and extra text from
 * formatted HTML string resources, and hides the cancel icon when the update is forced. Tapping
 * update tries the market: scheme first and falls back to the web listing URL for the same package
 * name.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class ForceVersionDialog extends BaseDialog {
    /**
     * Substituted into the title's format string in initViews.
     */
    private final String versionName;
    /**
     * When true the cancel icon is hidden, so the update button is the only way out the dialog
     * offers.
     */
    private final boolean forceUpdate;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.btnUpdateNow)
    Button btnUpdateNow;
    @BindView(R.id.btnCancel)
    ImageView btnCancel;
    @BindView(R.id.tvMoreDescription)
    TextView tvMoreDescription;
    /**
     * Activity used to start the store intent, kept apart from the dialog's own context.
     */
    private final Activity activity;

    /**
     * @param context     : context
     * @param versionName : versionName
     * @param forceUpdate : true if force update
     */
    public ForceVersionDialog(Context context, Activity activity, String versionName, boolean forceUpdate) {
        super(context);
        this.activity = activity;
        this.versionName = versionName;
        this.forceUpdate = forceUpdate;
    }

    /**
     * Resolves a string resource through the dialog's context; initViews uses it for every text it
     * sets.
     */
    public String getString3(int resId) {
        return getContext().getString(resId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_force_version;
    }

    @Override
    protected int getWidth() {
        // The width is 90% of the screen width in pixels, e.g. a 1080 px wide screen gives
        // Math.round(972.0) = 972. Any exception while reading the display metrics is logged and
        // 400 is returned instead.
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return Math.round(0.9f * displayMetrics.widthPixels);
        } catch (Exception e) {
            CommonUtils.logException(e);
            return 400;
        }
    }

    @Override
    protected void initViews() {
        try {
            // Back presses and outside taps cannot dismiss the dialog, so a forced update cannot
            // be skipped that way.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            this.tvMoreDescription.setText(Html.fromHtml(getString3(R.string.force_version_more_description)));
            // The package name fills the description's format placeholder. LinkMovementMethod
            // below makes links in that HTML clickable, and they are tinted with the primary
            // color.
            this.tvDescription.setText(Html.fromHtml(String.format(getString3(R.string.force_version_description), getContext().getPackageName())));
            this.tvTitle.setText(Html.fromHtml(String.format(getString3(R.string.force_version_title), versionName)));
            tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
            tvDescription.setLinkTextColor(ContextCompat.getColor(tvDescription.getContext(), R.color.colorPrimary));
            if (forceUpdate) {
                btnCancel.setVisibility(View.GONE);
            } else {
                btnCancel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initListeners() {
    }

    @OnClick
    public void onClickCancel() {
        dismiss();
    }

    @OnClick
    public void onClickUpdateNow() {
        try {
            // The market: URI opens the store app for this package. If starting it throws, for
            // example when no app handles the scheme, the catch opens the https store page for the
            // same package instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            e.printStackTrace();
        }
    }
}
