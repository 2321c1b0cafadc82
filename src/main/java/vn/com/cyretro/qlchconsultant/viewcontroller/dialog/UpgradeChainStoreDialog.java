/*
 * Shows a non-cancelable prompt to buy more of the current product pack, naming the pack from the
 * license info. It has an upgrade button shown only when the license types call for it, and a
 * close or ignore button. It uses the same layout as the account upgrade dialog but sets only the
 * message, the upgrade label and the button states, so the title and progress bar stay as the
 * layout defines them. Both upgrade handlers open the license upgrade web address for the company
 * code through the given activity without closing the dialog.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class UpgradeChainStoreDialog extends BaseDialog {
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

  private String licenseTypes;
  private LicenseInfo licenseInfo;
  private Activity activity;
  private boolean showClose;

  public UpgradeChainStoreDialog(Context context, Activity activity, String licenseTypes, LicenseInfo info, boolean showClose) {
    super(context);
    this.activity = activity;
    this.licenseTypes = licenseTypes;
    licenseInfo = info;
    this.showClose = showClose;
  }

  /**
   * Every split entry is parsed, including empty ones, which log an exception and count as 0: ""
   * gives [0] and false, and "2;;1" gives [2, 0, 1] and true. Trailing empty entries are dropped
   * by split, so "1;" gives [1]. A null string is not caught and throws to the caller.
   */
  public static boolean isUpgradeRequired(String licenseTypes) {
    String[] licenseTypeArr = licenseTypes.split(";");
    List<Integer> Licenses = new ArrayList<>();
    for (String x : licenseTypeArr) {
      int licenseType;
      try {
        licenseType = Integer.parseInt(x);
      } catch (Exception ex) {
        CommonUtils.logException(ex);
        licenseType = 0;
      }
      Licenses.add(licenseType);
    }
    for (Integer x : Licenses) {
      if (x == 1 || x == 3) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_upgrade_account_1;
  }

  /**
   * 90% of the screen width in pixels, or 400 if reading the display throws.
   */
  @Override
  protected int getWidth() {
    try {
      Display display = getWindow().getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);
      float dpWidth = (outMetrics.widthPixels) * 0.9f;
      return Math.round(dpWidth);
    } catch (Exception ex) {
      CommonUtils.logException(ex);
    }
    return 400;

  }

  @Override
  protected void initViews() {
    try {
      // Back and outside taps are ignored, which leaves the ignore button as the user's way out.
      setCancelable(false);
      setCanceledOnTouchOutside(false);

      // The resource's placeholder takes the pack name. A null licenseInfo throws here and is
      // logged, and the button setup below is then skipped.
      String text = String.format(getContext().getString(R.string.license_chain_store_buy_more),
              licenseInfo.getProductPackName());
      setHtmlText(tvUpgradeAccountContent, text);

      btnUpgrade.setText(getContext().getString(R.string.upgrade_account_label));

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
    // This is the only handler here that closes the dialog.
    UpgradeChainStoreDialog.this.dismiss();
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
