/*
 * Offers an upgrade of the license package and shows the upgrade button only when the
 * semicolon-separated license type codes include type 1 or 3. UpgradeLicenseDialog_ViewBinding
 * injects the views and routes clicks to the three handlers. initViews then fills in the texts and
 * sets the button's visibility. Both upgrade handlers open a web page whose address is a string
 * resource formatted with the current company code.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

/**
 * Dialog nâng cấp gói license.
 */
public class UpgradeLicenseDialog extends BaseDialog {

    /**
     * Semicolon-separated license type codes, read by isUpgradeRequired inside initViews. A null
     * value makes that check return false, which hides the upgrade button.
     */
    private String licenseTypes;
    /**
     * Used to start the browser activity from both upgrade handlers.
     */
    private Activity activity;

    public UpgradeLicenseDialog(Context context) {
        super(context);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUpgradeAccountContent)
    TextView tvUpgradeAccountContent;

    @BindView(R.id.llUpgradeContent)
    LinearLayout llUpgradeContent;

    @BindView(R.id.btnIgnore)
    Button btnIgnore;

    @BindView(R.id.pgbUpgrade)
    ProgressBar pgbUpgrade;
    @BindView(R.id.btnUpgrade)
    Button btnUpgrade;

    /**
     * kiểm tra có màn hình nâng cấp hay không dựa vào loại gói
     */
    public static boolean isUpgradeRequired(String licenseTypes) {
        try {

            // Splitting keeps the empty segments between separators, and the isEmpty check skips
            // them. A null string throws here, and the outer catch returns false.
            String[] arr = licenseTypes.split(";");
            List<Integer> typeList = new ArrayList<>();
            for (String item : arr) {
                if (!TextUtils.isEmpty(item)) {
                    int type;
                    try {
                        type = Integer.parseInt(item);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                        // Entries that can't be parsed become 0, which matches no upgrade type.
                        // For example, "2;abc;3" gives [2, 0, 3] and returns true on the 3, while
                        // "2;abc" returns false.
                        type = 0;
                    }
                    typeList.add(type);
                }
            }
            for (int licenseType : typeList) {
                if (licenseType == 1 || licenseType == 3) {
                    return true;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upgrade_account_1;
    }

    @Override
    protected int getWidth() {
        int width = 400;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Takes 90% of the display width in pixels, e.g. 1080 gives 972. The default of 400 is
            // returned only if the window lookup throws.
            width = Math.round(metrics.widthPixels * 0.9f);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return width;
    }

    @Override
    protected void initViews() {
        try {

            // Back presses and outside touches are both disabled, so the user closes the dialog
            // with the close button.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            setHtmlText(tvUpgradeAccountContent,
                    getContext().getString(R.string.update_license_message));

            tvTitle.setText(getContext().getString(R.string.update_license_title));

            btnUpgrade.setText(getContext().getString(R.string.update_license_update));
            if (isUpgradeRequired(licenseTypes)) {
                btnUpgrade.setVisibility(View.VISIBLE);
            } else {
                btnUpgrade.setVisibility(View.GONE);
            }
            btnIgnore.setText(getContext().getString(R.string.common_button_close));

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initListeners() {
    }

    @OnClick
    void onUpgradeAccountButtonClicked(View view) {
        try {
            // The resource string is a format pattern whose placeholder gets the company code from
            // ApiManager. Any failure building or launching the intent, such as no app to handle
            // the URL, is logged.
            String url = String.format(getContext().getString(R.string.upgrade_license_web_address), ApiManager.getInstance().getCompanyCode());
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(browserIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick
    void onIgnoreButtonClicked(View view) {
        dismiss();
    }

    @OnClick
    void onClickButtonUpdate(View view) {
        try {
            String url = String.format(getContext().getString(R.string.upgrade_license_web_address), ApiManager.getInstance().getCompanyCode());
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(browserIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
