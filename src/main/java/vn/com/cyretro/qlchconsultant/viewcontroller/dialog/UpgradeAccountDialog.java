/*
 * Shows a non-cancelable upgrade prompt built from the license data passed in. It has a message
 * with the branch and user limits, a progress bar set from the product pack code, an upgrade
 * button shown only when the license types call for it, and a close or ignore button. The content
 * area and the upgrade button both open the license upgrade web address for the company code
 * through the given activity and leave the dialog open; only the ignore button dismisses it.
 * isUpgradeRequired is static, so callers can test it before building the dialog.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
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
import vn.com.cyretro.qlchconsultant.model.LicenseInfo;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class UpgradeAccountDialog extends BaseDialog {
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
     * Semicolon-separated numeric license types, read by isUpgradeRequired during initViews.
     */
    private String licenseTypes;
    private LicenseInfo licenseInfo;
    private Activity activity;
    /**
     * Only picks the ignore button's label; either label dismisses the dialog.
     */
    private boolean showClose;
    private final int maxBranches;
    private final int maxUsers;

    public UpgradeAccountDialog(Context context, Activity activity, String licenseTypes,
                                LicenseInfo info, int maxBranches, int maxUsers, boolean showClose) {
        super(context);
        this.activity = activity;
        this.licenseTypes = licenseTypes;
        licenseInfo = info;
        this.maxBranches = maxBranches;
        this.maxUsers = maxUsers;
        this.showClose = showClose;
    }

    /**
     * Returns true when any semicolon-separated entry parses to 1 or 3. Empty entries are skipped
     * and entries that fail to parse count as 0, e.g. "2;;3" gives [2, 3] and true, while "2;x"
     * gives [2, 0] and false. A null string makes split throw, which is logged and gives false.
     */
    public static boolean isUpgradeRequired(String licenseTypes) {
        try {
            String[] licenseTypeArr = licenseTypes.split(";");
            List<Integer> Licenses = new ArrayList<>();
            for (String x : licenseTypeArr) {
                if (!TextUtils.isEmpty(x)) {
                    int licenseType;
                    try {
                        licenseType = Integer.parseInt(x);
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                        licenseType = 0;
                    }
                    Licenses.add(licenseType);
                }
            }
            for (Integer x : Licenses) {
                if (x == 1 || x == 3) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upgrade_account_1;
    }

    /**
     * 90% of the screen width in pixels, falling back to 400 if the display cannot be read.
     */
    @Override
    protected int getWidth() {
        try {
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float dpWidth = outMetrics.widthPixels * 0.9f;
            return Math.round(dpWidth);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return 400;

    }

    @Override
    protected void initViews() {
        try {
            // Neither back nor an outside tap closes the dialog, so the user leaves through the
            // ignore button.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            String text = getContext().getString(R.string.license_chain_store_content);
            // The limits are passed as strings, so the resource's placeholders are filled as text,
            // e.g. 3 branches and 10 users fill them with "3" and "10"; BaseDialog's setHtmlText
            // renders the result as HTML.
            text = String.format(text, String.valueOf(maxBranches), String.valueOf(maxUsers));
            setHtmlText(tvUpgradeAccountContent, text);

            tvTitle.setText(getContext().getString(R.string.license_chain_store_title));
            btnUpgrade.setText(getContext().getString(R.string.license_buy_more));

            // Sets progress 50 or 100 for the two pack codes, compared case-insensitively. Any
            // other code leaves the bar at its layout value. A null pack code throws, which the
            // outer catch logs, and the button setup below is then skipped.
            if (licenseInfo.getProductPackCode().equalsIgnoreCase("MSHOP.STA")) {
                pgbUpgrade.setProgress(50);
            } else if (licenseInfo.getProductPackCode().equalsIgnoreCase("MSHOP.PRO")) {
                pgbUpgrade.setProgress(100);
            }

            if (isUpgradeRequired(licenseTypes)) {
                btnUpgrade.setVisibility(View.VISIBLE);
            } else {
                btnUpgrade.setVisibility(View.GONE);
            }

            if (showClose) {
                btnIgnore.setText(getContext().getString(R.string.common_button_close));
            } else {
                btnIgnore.setText(getContext().getString(R.string.upgrade_account_ignore));
            }

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Bound to the content area; it builds the same address as onClickButtonUpdate and does not
     * dismiss after starting the browser.
     */
    @OnClick
    void onUpgradeAccountButtonClicked(View v) {
        try {
            String url = String.format(getContext().getString(R.string.upgrade_license_web_address),
                    ApiManager.getInstance().getCompanyCode());
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @OnClick
    void onIgnoreButtonClicked(View v) {
        UpgradeAccountDialog.this.dismiss();
    }

    @OnClick
    void onClickButtonUpdate(View v) {
        try {
            String url = String.format(getContext().getString(R.string.upgrade_license_web_address),
                    ApiManager.getInstance().getCompanyCode());
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
