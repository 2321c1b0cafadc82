/*
 * Shows the settings page: a fingerprint-login switch, plus rows for language, change password and
 * back. initViews looks up the views, sets the fingerprint row's visibility and the switch state
 * from PreferencesCache, then attaches listeners. onResume repeats the visibility and state pass,
 * so the row follows changes made while the page was hidden, such as fingerprints enrolled in
 * system settings. The switch only flips the cached flag; the other rows start activities or pass
 * Back to the host activity.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.setting;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import vn.com.cyretro.assistantmanager.common.AppUtils;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.changepassword.ChangePasswordActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.language.LanguageActivity;

public class SettingFragment extends BaseFragment {

    private Switch fingerprintSwitch;
    private LinearLayout fingerprintLayout;
    private TextView languageText;
    private TextView changePasswordText;
    private LinearLayout backLayout;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews(View v) {
        try {
            changePasswordText = (TextView) v.findViewById(R.id.tvChangePassword);
            languageText = (TextView) v.findViewById(R.id.tvLanguageSetting);
            backLayout = (LinearLayout) v.findViewById(R.id.lnBack);
            fingerprintSwitch = (Switch) v.findViewById(R.id.swLoginWithFingerPrint);
            fingerprintLayout = (LinearLayout) v.findViewById(R.id.lnLoginWithFingerPrint);

            // Visibility is set before listeners are attached, so the first setChecked call cannot
            // reach toggleFingerprintLogin and change the stored flag.
            updateFingerprintVisibility();
            bindListeners();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The row is shown only on API 23 (M) or later, when the manager exists, hardware is detected
     * and at least one fingerprint is enrolled; in every other case it is hidden. When shown, the
     * switch mirrors PreferencesCache.isLoginWithFingerprint().
     */
    private void updateFingerprintVisibility() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
                if(fingerprintManager != null &&
                        fingerprintManager.isHardwareDetected() &&
                        fingerprintManager.hasEnrolledFingerprints()) {
                    fingerprintLayout.setVisibility(View.VISIBLE);
                    if(!PreferencesCache.isLoginWithFingerprint()) {
                        fingerprintSwitch.setChecked(false);
                    } else {
                        fingerprintSwitch.setChecked(true);
                    }
                } else {
                    fingerprintLayout.setVisibility(View.GONE);
                }
            } else {
                fingerprintLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the check again here picks up enrolment or hardware changes made outside the
        // app. CompoundButton fires its listener only when the checked state actually changes, so
        // re-applying the same value does not toggle the stored flag.
        updateFingerprintVisibility();
    }

    private void bindListeners() {
        try {
            // The new checked value b is not used; toggleFingerprintLogin decides from the stored
            // flag alone.
            fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    toggleFingerprintLogin();
                }
            });

            languageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(),
                            LanguageActivity.class));
                }
            });

            changePasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(),
                            ChangePasswordActivity.class);
                    startActivity(intent);
                }
            });

            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Back is handed to the host activity's standard back handling.
                   getActivity().onBackPressed();
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Flips the cached setting. When it is off, it is set to true and a confirmation toast is
     * shown. When it is on, it is cleared through clearLoginWithFingerprint and no toast is shown.
     */
    private void toggleFingerprintLogin() {
        try {
            if(!PreferencesCache.isLoginWithFingerprint()) {
                PreferencesCache.setLoginWithFingerprint(true);
                Toast.makeText(getContext(), getString(R.string.active_login_with_fingerprint_completed),
                        Toast.LENGTH_SHORT).show();
            } else {
                PreferencesCache.clearLoginWithFingerprint();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
