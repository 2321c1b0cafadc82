/*
 * Shows a license status card for a trial or paid package. It picks the colors, the day counts and
 * the action buttons from a LicenseInfo and the logged-in user's roles. initViews makes the dialog
 * non-cancellable and calls updateLicenseViews, which first hides every button and then shows only
 * those that the case allows. A check on the cached sub-domain at the end can hide the grant and
 * buy buttons again. The buttons either open web pages through the activity or dismiss the dialog
 * and report logout, close or pass to the LicenseListener.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.LicenseInfo;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class LicenseDialog extends BaseDialog {

    @BindView(R.id.lnOutOfDate7)
    LinearLayout lnOutOfDate7;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvNumberDay)
    TextView tvNumberDay;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvLabelDay)
    TextView tvLabelDay;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivCircle)
    ImageView ivCircle;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.btnGrant)
    Button btnGrant;
    @BindView(R.id.btnBuyNow)
    Button btnBuyNow;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnPass)
    Button btnPass;
    /**
     * Supplies the package code, status, remaining days and overdue days; only updateLicenseViews
     * reads it.
     */
    private final LicenseInfo licenseInfo;
    private final Activity activity;
    /**
     * When true, the logout button is labelled as a close button, but it still runs
     * onClickButtonLogout and listener.onLogout.
     */
    private boolean showCloseOnly;
    /**
     * Only its roles string is read, to decide whether the grant and buy buttons may appear.
     */
    private LoginResponse loginResponse;
    /**
     * May be null; every button handler checks it before calling it.
     */
    private LicenseListener listener;

    public LicenseDialog(Context context, Activity activity, boolean showCloseOnly,
                         LoginResponse loginResponse, LicenseInfo licenseInfo,
                         LicenseListener listener) {
        super(context);
        this.activity = activity;
        this.showCloseOnly = showCloseOnly;
        this.loginResponse = loginResponse;
        this.licenseInfo = licenseInfo;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_license;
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
        try {
            if (getWindow() != null) {
                // Replaces the window's default background with bg_null.
                this.getWindow().setBackgroundDrawableResource(R.drawable.bg_null);
            }
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);

            updateLicenseViews();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Every branch starts from the same state, with all five buttons hidden, and then shows only
     * what its case needs. The four branches are: active trial, expired trial, active other
     * package and expired other package.
     */
    private void updateLicenseViews() {
        // init
        btnBuyNow.setVisibility(View.GONE);
        btnGrant.setVisibility(View.GONE);
        btnLogout.setVisibility(View.GONE);
        btnClose.setVisibility(View.GONE);
        btnPass.setVisibility(View.GONE);

        // hien thi nut dang xuat / dong
        btnLogout.setText(showCloseOnly ? getContext().getString(R.string.common_button_close)
                : getContext().getString(R.string.license_logout));
        // The package code is compared case-insensitively; any code other than MSHOP.TRL takes the
        // paid-package branch.
        if (licenseInfo.getProductPackCode().equalsIgnoreCase("MSHOP.TRL")) {
            tvNumberDay.setText(String.valueOf(1));
            // A status of 0 takes the active branch; any other value takes the expired branch.
            if (licenseInfo.getStatus() == 0) {// MSHOP.TRL con han
                tvTitle.setText(getContext().getString(R.string.license_number_day_trial_remain));

                // doi background thanh mau cam
                tvTitle.setBackgroundResource(R.drawable.bg_license_title_orange);
                rlTitle.setBackgroundResource(R.drawable.ic_bg_license_2_01);
                ivCircle.setImageResource(R.drawable.bg_circle_orange);
                tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_license));
                tvLabelDay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_license));

                // An active trial shows its remaining days. The pass button is always shown, but
                // the buy button is shown only to users with a qualifying role.
                tvDay.setText(String.valueOf(licenseInfo.getRemain()));
                if (hasRole(loginResponse.getRoles())) {
                    btnBuyNow.setVisibility(View.VISIBLE);
                }
                btnPass.setVisibility(View.VISIBLE);
            } else {// MSHOP.TRL het han
                // doi background thanh mau do
                tvTitle.setBackgroundResource(R.drawable.bg_license_title_out_of_date);
                rlTitle.setBackgroundResource(R.drawable.ic_bg_license_2_01_out);
                ivCircle.setImageResource(R.drawable.bg_circle_out_of_date);
                tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_license_out_of_date));
                tvLabelDay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_license_out_of_date));

                // An expired trial shows its overdue days, and the logout or close button is
                // always visible. lnOutOfDate7 is hidden once overdue is 1 or more, and shown when
                // it is 0.
                tvDay.setText(String.valueOf(licenseInfo.getOverDue()));
                tvTitle.setText(getContext().getString(R.string.license_title_out_of_date));
                if (hasRole(loginResponse.getRoles())) {
                    btnBuyNow.setVisibility(View.VISIBLE);
                }
                if (licenseInfo.getOverDue() >= 1) {
                    lnOutOfDate7.setVisibility(View.GONE);
                } else {
                    lnOutOfDate7.setVisibility(View.VISIBLE);
                }
                btnLogout.setVisibility(View.VISIBLE);
            }
        } else {
            if (licenseInfo.getStatus() == 0) {// Pro con han
                tvTitle.setText(getContext().getString(R.string.license_number_day_pro_remain));

                // doi background thanh mau cam
                tvTitle.setBackgroundResource(R.drawable.bg_license_title_orange);
                rlTitle.setBackgroundResource(R.drawable.ic_bg_license_2_01);
                ivCircle.setImageResource(R.drawable.bg_circle_orange);
                tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_license));
                tvLabelDay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_license));

                // An active paid package always shows the grant and close buttons. tvNumberDay
                // becomes "1" only when remaining is between 1 and 30; e.g. 45 days leaves it with
                // whatever text it already had.
                tvDay.setText(String.valueOf(licenseInfo.getRemain()));
                btnGrant.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.VISIBLE);
                if (1 <= licenseInfo.getRemain() && licenseInfo.getRemain() <= 30) {
                    tvNumberDay.setText("1");
                }
            } else {// Pro het han
                // doi background thanh mau do
                tvTitle.setBackgroundResource(R.drawable.bg_license_title_out_of_date);
                rlTitle.setBackgroundResource(R.drawable.ic_bg_license_2_01_out);
                ivCircle.setImageResource(R.drawable.bg_circle_out_of_date);
                tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_license_out_of_date));
                tvLabelDay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_license_out_of_date));

                tvDay.setText(String.valueOf(licenseInfo.getOverDue()));
                tvTitle.setText(getContext().getString(R.string.license_title_out_of_date));
                // For an expired paid package, the grant button (if the role allows), the logout
                // button and the hidden lnOutOfDate7 apply only when overdue is at least 1. At 0,
                // every button stays hidden.
                if (1 <= licenseInfo.getOverDue()) {
                    if (hasRole(loginResponse.getRoles())) {
                        btnGrant.setVisibility(View.VISIBLE);
                    }
                    btnLogout.setVisibility(View.VISIBLE);
                    lnOutOfDate7.setVisibility(View.GONE);
                }
            }

        }

        // This runs after all the branches, so for this sub-domain it overrides any grant or buy
        // visibility set above. A missing cache value compares unequal, because
        // equalsIgnoreCase(null) is false.
        if ("shop.example".equalsIgnoreCase(PreferencesCache.getInstance().getStringOrNull("CACHE_SUB_DOMAIN"))) {
            // kiem tra sub domain neu la shop.example
            // an button nang cap
            btnGrant.setVisibility(View.GONE);
            // an button mua ngay
            btnBuyNow.setVisibility(View.GONE);
        }
    }

    /**
     * Splits a semicolon-separated role list and parses each part as an integer; a part that fails
     * to parse is logged and counts as 0. Returns true if any value is 1, 3 or 10. E.g. "2;10"
     * gives true, "abc;5" gives [0, 5] and false, and "" yields one unparseable part and false.
     */
    public static boolean hasRole(String roles) {
        String rolesMfs[] = roles.split(";");
        List<Integer> listRoleValidate = new ArrayList<>();
        for (String rolesMf : rolesMfs) {
            int number = 0;
            try {
                number = Integer.parseInt(rolesMf);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            listRoleValidate.add(number);
        }
        for (int i : listRoleValidate) {
            if (i == 1 || i == 3 || i == 10) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initListeners() {
    }

    @OnClick
    void onClickButtonGrant(View view) {
        try {
            // The resource is a format string; its placeholder receives the company code from
            // ApiManager before the URL is opened.
            String link = getContext().getString(R.string.upgrade_license_web_address);
            String CompanyCode = ApiManager.getInstance().getCompanyCode();
            link = String.format(link, CompanyCode);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick
    void onClickButtonBuyNow(View view) {
        try {
            String link = getContext().getString(R.string.license_link_buy_now);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick
    void onClickButtonLogout(View view) {
        try {
            // The dialog is dismissed before the listener is notified, and the close and pass
            // handlers follow the same order.
            dismiss();
            if (listener != null) {
                listener.onLogout();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick
    void onClickButtonClose(View view) {
        // Unlike logout, the close and pass handlers have no try/catch, so an exception from the
        // listener propagates.
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    @OnClick
    void onClickButtonPass(View view) {
        dismiss();
        if (listener != null) {
            listener.onPass();
        }
    }

    /**
     * Callbacks for the three buttons that dismiss the dialog. onLogout comes from the logout
     * button, which may be labelled close; onClose comes from the close button shown for active
     * paid packages; onPass comes from the pass button shown for active trials.
     */
    public interface LicenseListener {
        void onLogout();

        void onClose();

        void onPass();
    }
}
