/*
 * Runs the sign-in screen. It fills the store, user and password fields from launch extras or
 * saved preferences, validates them, and passes the short store name and credentials to the
 * presenter. The presenter's results come back through view callbacks such as goToMainScreen,
 * showLicenseDialog and showSelectBranchDialog. The storeName field is shared state:
 * validateDomain strips the suffix and stores the short name there, doLogin sends it, and
 * goToMainScreen saves it for the next launch. Fingerprint sign-in reuses the saved credentials,
 * and onSuccess refills the form and runs the same doLogin path. A RefreshDataEvent restarts the
 * screen with the typed values.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.login;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.FingerprintAuthHelper;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.customview.adapter.Items;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.customview.spinner.SpinnerAdapter;
import vn.com.cyretro.qlchconsultant.customview.spinner.SpinnerPopup;
import vn.com.cyretro.qlchconsultant.enums.ScreenType;
import vn.com.cyretro.qlchconsultant.event.RefreshDataEvent;
import vn.com.cyretro.qlchconsultant.home.activity.MainActivity;
import vn.com.cyretro.qlchconsultant.model.AccountInformation;
import vn.com.cyretro.qlchconsultant.model.BranchInfo;
import vn.com.cyretro.qlchconsultant.model.LicenseInfo;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ChangePhoneNumberInfoDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.FingerprintAuthDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.LicenseDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.OCMDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.SelectBranchDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.UpgradeAccountDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.UpgradeChainStoreDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.forgotpassword.ForgotPasswordActivity;
import vn.com.cyretro.ui_common.control.MISAEditText;
import vn.com.cyretro.util_common.KeyboardUtils;
import vn.com.cyretro.util_common.LanguageManager;
import vn.com.cyretro.util_common.language.LanguageItem;

/**
 * Implements FingerprintAuthHelper.FingerprintStateCallback so the fingerprint dialog reports scan
 * results here. Also implements LoginContract.LoginPresenter, the interface handed to the
 * presenter object through attachView.
 */
public class LoginActivity extends BaseActivity implements FingerprintAuthHelper.FingerprintStateCallback, LoginContract.LoginPresenter {

    //region Fields
    private ProgressDialog loadingDialog;
    /**
     * Default shared preferences, set in initViews and written by goToMainScreen. onSuccess and
     * tryAutoLogin read the same store through their own local instance.
     */
    private SharedPreferences preferences;
    /**
     * Current fingerprint dialog. It is created in showLoginTypeDialog or re-bound in
     * onAttachFragment, and onSuccess dismisses it.
     */
    private FingerprintAuthDialog loginTypeDialog;
    @BindView(R.id.tvLoginWithFingerPrint)
    ImageView tvLoginWithFingerPrint;
    @BindView(R.id.rcvAccount)
    RecyclerView rcvAccount;
    @BindView(R.id.ivLang)
    AppCompatImageView ivLang;

    @BindView(R.id.tvQuickLoginContent)
    TextView tvQuickLoginContent;
    @BindView(R.id.tvQuickLoginAccept)
    TextView tvQuickLoginAccept;
    @BindView(R.id.tvQuickLoginOtherAccount)
    TextView tvQuickLoginOtherAccount;

    @BindView(R.id.tvLang)
    TextView tvLang;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvOtherAccount)
    TextView tvOtherAccount;
    @BindView(R.id.llSelectedAccount)
    LinearLayout llSelectedAccount;
    @BindView(R.id.viewQuickLogin)
    LinearLayout viewQuickLogin;

    @BindView(R.id.llLogin)
    LinearLayout llLogin;

    @BindView(R.id.etStoreName)
    MISAEditText etStoreName;

    @BindView(R.id.etUserName)
    MISAEditText etUserName;

    @BindView(R.id.etPassword)
    MISAEditText etPassword;
    @BindView(R.id.llLang)
    LinearLayout llLang;

    @BindView(R.id.lnUsingFingerSprint)
    LinearLayout lnUsingFingerSprint;

    @BindView(R.id.btnLogin)
    TextView btnLogin;
    /**
     * Last language item applied through selectLanguage.
     */
    private LanguageItem selectedLanguage;

    /**
     * Supported languages, loaded by selectCurrentLanguage during initViews and reused when the
     * language picker opens.
     */
    private List<LanguageItem> languages;
    /**
     * Created in onCreate. Every login, license, branch and account-loading step goes through this
     * object.
     */
    private LoginContract.LoginView presenter;
    /**
     * Short store name without the domain suffix, for example "abc" for "abc.<suffix>". It is set
     * by validateDomain or from extras and preferences, and doLogin sends it.
     */
    String storeName;
    LanguageManager languageManager = LanguageManager.getInstance();
    //endregion


    //region Override Event
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged and shown as an error toast, so onCreate itself
        // does not throw.
        try {
            super.onCreate(savedInstanceState);
            // Paired with the unregister in onDestroy, so onEvent receives RefreshDataEvent only
            // while this instance is alive.
            EventBus.getDefault().register(this);
            String langCode = LanguageManager.getInstance().detectLanguageCode();
            // A null code takes the Vietnamese branch. Both branches call methods with empty
            // bodies.
            if (langCode != null && !langCode.equalsIgnoreCase("vi")) {
                setOtherLanguage();
            } else {
                setViLanguage();
            }
            // The presenter is attached before tryAutoLogin and loadAccounts, because both can
            // lead to presenter calls whose results come back through this view.
            presenter = new LoginPresenter();
            presenter.attachView(this);
            updateFingerprintVisibility();
            tryAutoLogin();
            // Saved accounts load by default. Tapping "other account" in showAccountList stores
            // false under this key, which skips the load on later launches.
            if (PreferencesCache.getInstance().getBoolean("IS_SHOW_SELECTED_ACCOUNT", true)) {
                presenter.loadAccounts();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            CommonUtils.showErrorToast(getContext(), e.getMessage());
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A fingerprint dialog the system re-creates (after a rotation) reports to this screen.
        if (fragment instanceof FingerprintAuthDialog) {
            loginTypeDialog = (FingerprintAuthDialog) fragment;
            loginTypeDialog.setCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Removes the registration made in onCreate, so a destroyed screen no longer receives
            // bus events.
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RefreshDataEvent event) {
        try {
            // Restarts this screen without animation. The extras carry the short store name and
            // the typed user name and password, which initViews reads back. CLEAR_TOP drops any
            // activities above an existing LoginActivity in the task.
            Intent rebootIntent = new Intent(this, LoginActivity.class);
            rebootIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            rebootIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_STORENAME", storeName);
            bundle.putString("BUNDLE_KEY_USERNAME", etUserName.getText());
            bundle.putString("BUNDLE_KEY_PASSWORD", etPassword.getText());
            rebootIntent.putExtras(bundle);
            // The old instance finishes before the new one starts, so only one login screen
            // remains.
            finish();
            startActivity(rebootIntent);
            // Zero transitions make the restart look seamless.
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick
    void onClickLoginWithFingerPrint(View view) {
        try {
            showLoginTypeDialog();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showLoginTypeDialog() {
        try {
            // The fingerprint dialog is only created on Android M and later, where
            // FingerprintManager exists. On older versions the field keeps whatever it held before
            // show is called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                loginTypeDialog = FingerprintAuthDialog.newInstance(ScreenType.LOGIN.getType());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                loginTypeDialog.setCallback(this);
            }
            // Shown with a null tag. If the system recreates the dialog, onAttachFragment re-binds
            // its callback.
            loginTypeDialog.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick
    public void onViewClicked() {
        CommonUtils.openPrivacyPolicy(this);

    }

    @OnClick
    void onRegister() {
        try {
            Intent queryIntent = new Intent(Intent.ACTION_VIEW);
            String langCode = LanguageManager.getInstance().detectLanguageCode();
            Uri uri;
            // The Vietnamese language code opens one signup page, and any other code opens the
            // other.
            if (langCode.equalsIgnoreCase("vi")) {
                uri = Uri.parse("https://signup.shopapp-vn.example");
            } else {
                uri = Uri.parse("https://signup.shopapp.example");
            }
            queryIntent.setData(uri);
            startActivity(queryIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, because fingerprints can be enrolled or removed while the
        // screen is in the background.
        updateFingerprintVisibility();
    }

    //endregion

    //region Layout Method
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new_design;
    }
    //endregion

    //region View Method
    @Override
    public void initViews() {
        try{
            preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            Bundle bundle = getIntent().getExtras();
            // The values start empty and are filled in this order. Restart extras come first.
            // Saved preferences override them when the launch came from an allowed screen. Saved
            // preferences are also used when there are no extras at all. Finally, the companyCode
            // and username extras override whatever was filled.
            String tmpStoreName = "", tmpUserName = "", tmpPassword = "";
            if(bundle != null) {
                if(bundle.getString("BUNDLE_KEY_STORENAME") != null){
                    storeName = tmpStoreName = bundle.getString("BUNDLE_KEY_STORENAME");
                } else {
                    tmpStoreName = "";
                }

                if(bundle.getString("BUNDLE_KEY_USERNAME") != null){
                    tmpUserName = bundle.getString("BUNDLE_KEY_USERNAME");
                }else {
                    tmpUserName = "";
                }

                if(bundle.getString("BUNDLE_KEY_PASSWORD") != null){
                    tmpPassword = bundle.getString("BUNDLE_KEY_PASSWORD");
                } else {
                    tmpPassword = "";
                }

                // A launch from the login, splash or logout screen replaces the extras' store and
                // user name with the saved ones. The password extra is kept.
                if (bundle.getString("KEY_CHECK_FROM_SCREEN") != null && isAllowedScreen(bundle.getString("KEY_CHECK_FROM_SCREEN"))) {
                    if (preferences.contains("PREF_DOMAIN"))
                        tmpStoreName = storeName = preferences.getString("PREF_DOMAIN", "");
                    if (preferences.contains("PREF_USERNAME"))
                        tmpUserName = preferences.getString("PREF_USERNAME", "");
                }
            }else{
                if (preferences.contains("PREF_DOMAIN"))
                    tmpStoreName = storeName = preferences.getString("PREF_DOMAIN", "");
                if (preferences.contains("PREF_USERNAME"))
                    tmpUserName = preferences.getString("PREF_USERNAME", "");
            }
            if (!TextUtils.isEmpty(tmpUserName)) {
                etUserName.setText(tmpUserName);
            }
            // An empty store name takes focus. Otherwise fillStoreName expands a bare name such as
            // "abc" to "abc.<suffix>" using the cached suffix.
            if (TextUtils.isEmpty(tmpStoreName)) {
                etStoreName.setText("");
                etStoreName.requestFocus();
            } else {
                fillStoreName(tmpStoreName);
            }
            // Focus goes to the first field needing attention: the store name if empty, otherwise
            // the user name.
            if (!etStoreName.hasFocus() ) {
                etUserName.requestFocus();
            }
            // An empty password takes focus only when neither earlier field holds it. A password
            // from the extras is filled in directly.
            if (TextUtils.isEmpty(tmpPassword)) {
                etPassword.setText("");
                if (!etStoreName.hasFocus() && !etUserName.hasFocus())
                    etPassword.requestFocus();
            } else {
                etPassword.setText(tmpPassword);
            }
            CommonUtils.showKeyboard(this);
            // NO_SUGGESTIONS stops the keyboard from autocorrecting the store and user names. The
            // password variation masks the typed characters.
            etStoreName.getEditText().setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            etUserName.getEditText().setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            etPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The keyboard's Done key runs the same doLogin path as the login button. Returning
            // true consumes the action, and any other action falls through to the default
            // handling.
            etPassword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        try {
                            doLogin();
                            return true;
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                            return false;
                        }
                    }
                    return false;
                }
            });
            // When the store field loses focus, a bare name is expanded with the domain suffix, so
            // the user can type just "abc".
            etStoreName.setFocusListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (!MISAISMACCommon.isNullOrEmpty(etStoreName.getText().trim()))
                            fillStoreName(etStoreName.getText().trim());
                    }
                }
            });

            // These are the same extra keys that onClickButtonForgetPass puts for
            // ForgotPasswordActivity. When present, they override everything filled above.
            if(!MISAISMACCommon.isNullOrEmpty(getIntent().getStringExtra("companyCode")))
                etStoreName.setText(getIntent().getStringExtra("companyCode"));
            if(!MISAISMACCommon.isNullOrEmpty(getIntent().getStringExtra("username")))
                etUserName.setText(getIntent().getStringExtra("username"));

            // Runs after the fields are set. It switches the app language only if the detected
            // code differs from the chosen item.
            selectCurrentLanguage();
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }


    @Override
    public void showMessage(String message) {
        CommonUtils.showWarningToast(this, message);
    }

    @Override
    public void showLoading() {
        try {
            // Any existing dialog is cancelled and dropped first, so two progress dialogs never
            // stack.
            if (loadingDialog != null) {
                loadingDialog.cancel();
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = ProgressDialog.show(this, null, getString(R.string.act_login_msg_login_loading));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // The reference is kept after dismiss. The next showLoading replaces it.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }


    }

    @Override
    public void onSuccess() {
        try {
            // Called after a matching fingerprint scan. The dialog closes and the login button is
            // briefly disabled before the form is refilled from saved preferences.
            loginTypeDialog.dismiss();
            CommonUtils.disableTemporarily(btnLogin);
            // login nhanh vân tay
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            // Keys that are absent stay null. Keys that are present may still hold empty strings.
            String tmpStoreName = null, tmpUserName = null, tmpPassword = null;
            if (preferences.contains("PREF_DOMAIN"))
                tmpStoreName = preferences.getString("PREF_DOMAIN", "");
            if (preferences.contains("PREF_PASSWORD"))
                tmpPassword = preferences.getString("PREF_PASSWORD", "");
            if (preferences.contains("PREF_USERNAME"))
                tmpUserName = preferences.getString("PREF_USERNAME", "");
            // Without a network the scan result is dropped with a warning, and no login is
            // attempted.
            if (!CommonUtils.isConnectedToNetwork(LoginActivity.this)) {
                CommonUtils.showWarningToast(LoginActivity.this, LoginActivity.this.getString(R.string.login_msg_not_network));
                return;
            }

            if (TextUtils.isEmpty(tmpStoreName)) {
                etStoreName.setText("");
                etStoreName.requestFocus();
            } else {
                //check store name co dung format la a-zA-z0-....
                if (tmpStoreName.matches("^[\\w_]+$")) {
                    // Only reached for a bare name. A saved "abc" becomes "abc.<cached suffix>",
                    // falling back to the default suffix when nothing is cached. A saved value
                    // with other characters leaves the field as it was.
                    String tmpDomain = PreferencesCache.getInstance().getStringOrNull("CACHE_SUB_DOMAIN");
                    if (MISAISMACCommon.isNullOrEmpty(tmpDomain))
                        tmpDomain = "shopapp-vn.example";
                    etStoreName.setText(String.format("%s.%s", tmpStoreName, tmpDomain));
                }

            }

            // Empty or missing saved values leave the current field text untouched.
            if (tmpUserName != null && !TextUtils.isEmpty(tmpUserName))
                etUserName.setText(tmpUserName);
            if (tmpPassword != null && !TextUtils.isEmpty(tmpPassword))
                etPassword.setText(tmpPassword);

            // doLogin validates again, and through validateDomain it re-derives storeName from the
            // refilled field.
            doLogin();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void goToMainScreen() {
        try {
            // Saves the short store name, user name and password as typed. The next launch,
            // tryAutoLogin and fingerprint sign-in all read them back. apply writes in the
            // background.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("PREF_DOMAIN", storeName);
            editor.putString("PREF_USERNAME", etUserName.getText());
            editor.putString("PREF_PASSWORD", etPassword.getText());
            editor.apply();
            Intent intent = new Intent(this, MainActivity.class);
            // Tells MainActivity it was opened from the login screen.
            intent.putExtra("KEY_CHECK_FROM_SCREEN", "KEY_LOGIN_SCREEN");
            startActivity(intent);
            // Finishing after the start means Back from the main screen does not return here.
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showOcmDialog() {
        OCMDialog dialog = new OCMDialog(this);
        dialog.show();
    }

    @Override
    public void showUpgradeAccountDialog(String errorMessage, LicenseInfo licenseInfo, int numberOfSeatsOcm) {
        try {
            // The branch count comes from licenseInfo. A failure while building the dialog is only
            // logged.
            new UpgradeAccountDialog(getContext(), this, errorMessage, licenseInfo, numberOfSeatsOcm, licenseInfo.getNumberOfBranch(), true).show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showChangePhoneNumberDialog(String originPhone, final LoginResponse loginResponse) {
        // Prefilled with the trimmed user name. Closing the dialog resumes the flow with
        // presenter.checkLicense on the same login response.
        new ChangePhoneNumberInfoDialog(
                this, etUserName.getText().trim(), originPhone,
                new ChangePhoneNumberInfoDialog.OnChangePhoneNumberInfoListener() {
                    @Override
                    public void onCloseClicked(ChangePhoneNumberInfoDialog dialog) {
                        dialog.dismiss();
                        presenter.checkLicense(loginResponse);
                    }
                }
        ).show();
    }

    @Override
    public void showSelectBranchDialog(List<BranchInfo> branches) {
        try {
            // The chosen branch goes back to the presenter through selectBranch. Errors from that
            // call are only logged.
            new SelectBranchDialog(this, branches, new SelectBranchDialog.OnBranchSelectedListener() {
                @Override
                public void onBranchSelected(BranchInfo branch) {
                    try {
                        presenter.selectBranch(branch);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }).show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showUpgradeChainStoreDialog(LicenseInfo licenseInfo, String errorMessage) {
        try {
            new UpgradeChainStoreDialog(this, this, errorMessage, licenseInfo, true).show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onCancelLogin() {
    }

    @Override
    public void onAttemptFailed() {

    }

    @Override
    public void showLicenseDialog(final LicenseInfo licenseInfo, final LoginResponse loginResponse) {
        try {
            // Passing and closing both continue with proceedWithLicense on the same response and
            // license. Logout does nothing here.
            new LicenseDialog(getContext(), this, true, loginResponse, licenseInfo, new LicenseDialog.LicenseListener() {
                @Override
                public void onLogout() {

                }

                @Override
                public void onPass() {
                    presenter.proceedWithLicense(loginResponse, licenseInfo);
                }

                @Override
                public void onClose() {
                    presenter.proceedWithLicense(loginResponse, licenseInfo);
                }
            }).show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showAccounts(List<AccountInformation> accountInformations) {
        // With zero saved accounts the manual form shows. With exactly one, the quick-login prompt
        // for that account shows. With two or more, the selectable list shows.
        switch (accountInformations.size()) {
            case 0:
                llSelectedAccount.setVisibility(View.GONE);
                viewQuickLogin.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                break;
            case 1:
                llSelectedAccount.setVisibility(View.GONE);
                viewQuickLogin.setVisibility(View.VISIBLE);
                llLogin.setVisibility(View.GONE);
                showQuickLogin(accountInformations.get(0));
                break;
            default:
                llSelectedAccount.setVisibility(View.VISIBLE);
                viewQuickLogin.setVisibility(View.GONE);
                llLogin.setVisibility(View.GONE);
                showAccountList(accountInformations);
                break;
        }
    }

    private void showQuickLogin(final AccountInformation accountInformation) {
        // On Android N and later Html.fromHtml takes a mode flag, while older versions use the
        // one-argument form. The string resource receives the user name and domain as format
        // arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            tvQuickLoginContent.setText(Html.fromHtml(getString(R.string.quick_login_content, accountInformation.getUserName(), accountInformation.getDomain()), Html.FROM_HTML_MODE_LEGACY));
        else
            tvQuickLoginContent.setText(Html.fromHtml(getString(R.string.quick_login_content, accountInformation.getUserName(), accountInformation.getDomain())));
        // Accept fills the fields from the account and expands a bare domain. It then runs
        // validateDomain so storeName and the cached suffix are set, and logs in. doLogin repeats
        // the validation.
        tvQuickLoginAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etStoreName.setText(accountInformation.getDomain());
                etUserName.setText(accountInformation.getUserName());
                etPassword.setText(accountInformation.getPassword());
                fillStoreName(etStoreName.getText().trim());
                validateDomain(etStoreName.getText());
                doLogin();
            }
        });
        // Switches to the manual form, keeping the store and user name but clearing the password.
        tvQuickLoginOtherAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewQuickLogin.setVisibility(View.GONE);
                llSelectedAccount.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                etPassword.setText("");
            }
        });
    }

    private void selectLanguage(LanguageItem item) {
        // Updates the label and flag. The app language switches only when the chosen key differs
        // from the detected code, so applying the current language at startup changes nothing.
        KeyboardUtils.hideKeyboardDelayed(this);
        selectedLanguage = item;
        tvLang.setText(getString(item.getLanguage().getLanguageNameRes()));
        ivLang.setImageDrawable(getResources().getDrawable(item.getLanguage().getIconRes()));
        if (!languageManager.detectLanguageCode().equalsIgnoreCase(item.getKey()))
            CommonUtils.switchLanguage(this, item.getKey());
    }

    private void showLanguageDialog(List<LanguageItem> itemList) {
        try {
            // The popup is as wide as the language row. isChecked is always false, so no item is
            // marked. Picking an item applies it and closes the popup.
            final SpinnerPopup popup = new SpinnerPopup(this, itemList);
            popup.setWidth(llLang.getWidth());
            popup.registerItemType(LanguageItem.class, new SpinnerAdapter(new SpinnerAdapter.ItemProvider<LanguageItem>() {
                @Override
                public boolean isChecked(LanguageItem item) {
                    return false;
                }

                @Override
                public String getLabel(LanguageItem item) {
                    return getString(item.getLanguage().getLanguageNameRes());
                }

                @Override
                public Integer getIcon(LanguageItem item) {
                    return item.getLanguage().getIconRes();
                }

                @Override
                public void onItemClick(LanguageItem item) {
                    selectLanguage(item);
                    popup.dismiss();
                }
            }));
            popup.show(llLang, true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void selectCurrentLanguage() {
        // Picks the item whose key equals the detected code, or the first supported language when
        // none matches. An empty list leaves the label as laid out.
        languages = LanguageManager.getInstance().getSupportedLanguages();
        String currentLang = LanguageManager.getInstance().detectLanguageCode();
        for (LanguageItem item : languages) {
            if (currentLang.equals(item.getKey())) {
                selectLanguage(item);
                return;
            }
        }

        if (languages.isEmpty())
            return;
        selectLanguage(languages.get(0));
    }

    private void setViLanguage() {

    }

    private void setOtherLanguage() {

    }

    private void showAccountList(List<AccountInformation> dataList) {
        // Each row logs in with that account's stored credentials, following the same steps as
        // quick-login accept.
        final MultiTypeAdapter adapter = new MultiTypeAdapter(new Items(dataList));
        adapter.register(AccountInformation.class, new AccountBinder(this, new AccountBinder.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(AccountInformation accountInformation) {
                try {
                    etStoreName.setText(accountInformation.getDomain());
                    etUserName.setText(accountInformation.getUserName());
                    etPassword.setText(accountInformation.getPassword());
                    fillStoreName(etStoreName.getText().trim());
                    validateDomain(etStoreName.getText());
                    doLogin();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        }));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvAccount.setLayoutManager(layoutManager);
        // Row changes never resize the RecyclerView, so it can skip re-measuring itself.
        rcvAccount.setHasFixedSize(true);
        rcvAccount.setAdapter(adapter);
        tvOtherAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Persisting false makes later launches skip loading saved accounts in onCreate.
                PreferencesCache.getInstance().putBoolean("IS_SHOW_SELECTED_ACCOUNT", false);
                llSelectedAccount.setVisibility(View.GONE);
                viewQuickLogin.setVisibility(View.GONE);

                llLogin.setVisibility(View.VISIBLE);
                etPassword.setText("");
            }
        });
    }

    //endregion


    //region Private Method
    @OnClick
    void onClickButtonForgetPass() {
        try {
            // The company code is taken from ApiManager, then from the typed store field, then
            // defaults to an empty string. It is passed with the trimmed user name to
            // ForgotPasswordActivity.
            String companyCode = ApiManager.getInstance().getCompanyCode();
            if (TextUtils.isEmpty(companyCode))
                companyCode = etStoreName.getText().trim();
            if (TextUtils.isEmpty(companyCode))
                companyCode = "";
            Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
            intent.putExtra("companyCode", companyCode);
            intent.putExtra("username", etUserName.getText().trim());
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick
    void onClickButtonLogin(View view) {
        try {
            // The button is briefly disabled, so rapid taps do not send several logins.
            CommonUtils.disableTemporarily(view);
           doLogin();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick
    void onChangeLanguage() {
        try {
            showLanguageDialog(languages);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    private void doLogin() {
        try {
            // validateInput returns true when the input is rejected, so the presenter is called
            // only on false. That check also sets the storeName field through validateDomain,
            // which must happen before the field is read here. For example, a field reading
            // "abc.<suffix>" sends "abc". The password is sent untrimmed.
            if (!validateInput()) {
                presenter.login(storeName, etUserName.getText().trim(), etPassword.getText());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private boolean validateInput() {
        // This local shadows the storeName field. The full field text is checked here, while the
        // field receives the short form from validateDomain.
        String storeName = etStoreName.getText().trim();
        String userName = etUserName.getText().trim();
        // Trimmed only to test for emptiness. doLogin sends the password as typed.
        String password = etPassword.getText().trim();

        // The checks run in field order and stop at the first failure, which shows a warning toast
        // and moves focus to that field.
        if (TextUtils.isEmpty(storeName)) {
            showToast(getString(R.string.login_msg_not_enter_shop_name));
            etStoreName.requestFocus();
            return true;
        }
        if (TextUtils.isEmpty(userName)) {
            showToast(getString(R.string.login_msg_not_enter_user_name));
            etUserName.requestFocus();
            return true;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_msg_not_enter_password));
            etPassword.requestFocus();
            return true;
        }
        // validateDomain returns true on rejection. When the domain is accepted, the call also
        // sets storeName and caches the suffix.
        if (validateDomain(storeName)) {
            showToast(getString(R.string.not_valid_domain));
            return true;
        }
        // The keyboard is hidden only when every check passes.
        KeyboardUtils.hideKeyboardDelayed(this);
        return false;
    }
    //endregion

    //region Methods
    private void updateFingerprintVisibility() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The row shows only when all of these hold: hardware exists, fingerprints are
                // enrolled, fingerprint login is enabled, and a saved login response parses to an
                // object with a password. Gson returns null for a null string, so having no saved
                // response hides the row. Below Android M the visibility is left as laid out.
                FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
                LoginResponse savedLoginResponse = GsonHelper.getGson().fromJson(PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE"),
                        LoginResponse.class);
                if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()
                        && PreferencesCache.isLoginWithFingerprint() && savedLoginResponse != null && savedLoginResponse.getPassWord() != null) {
                    lnUsingFingerSprint.setVisibility(View.VISIBLE);
                } else
                    lnUsingFingerSprint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    private void tryAutoLogin() {
        try{
            // Opens the fingerprint dialog automatically only under these conditions. The launch
            // came from the login, splash or logout screen. Fingerprint login is enabled and
            // available. All three saved keys exist, though their values may be empty.
            String checkFromScreen = getIntent().getStringExtra("KEY_CHECK_FROM_SCREEN");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

            String tmpPassword = null, tmpStoreName = null, tmpUserName = null;
            if (preferences.contains("PREF_DOMAIN"))
                tmpStoreName = preferences.getString("PREF_DOMAIN", "");
            if (preferences.contains("PREF_PASSWORD"))
                tmpPassword = preferences.getString("PREF_PASSWORD", "");
            if (preferences.contains("PREF_USERNAME"))
                tmpUserName = preferences.getString("PREF_USERNAME", "");

            if (!TextUtils.isEmpty(checkFromScreen) && isAllowedScreen(checkFromScreen)
                    && PreferencesCache.isLoginWithFingerprint() && CommonUtils.isFingerprintAvailable(this)) {  // Tự động login
                // Kiểm tra có đăng nhập hay không, nếu đã đăng nhập thì hiển thị màn hình login bằng vân tay. Còn không hiển thị màn hình login bằng cách điền thông tin đăng nhập.
                if (tmpUserName != null && tmpPassword != null && tmpStoreName != null)
                    showLoginTypeDialog();
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    boolean validateDomain(String fullDomain) {
        try {
            // Returns true when the value is rejected and false when it is accepted. An accepted
            // value has word characters, a dot, then one of four suffixes. The groups are 1 for
            // the name, 2 for the dot, 3 for the whole suffix and 4 for its variant part, which
            // gives a group count of 4. For example, "abc.<suffix>" caches the suffix under
            // CACHE_SUB_DOMAIN and sets storeName to "abc". A bare "abc" or "a-b.<suffix>" is
            // rejected, because a hyphen is not a word character. Any exception also counts as
            // rejection.
            if (!fullDomain.matches("^([\\w_]+)(\\.)(shopapp(\\.example|-vn\\.example|-internal\\.example|-local\\.example))$")) {
                return true;
            } else {
                Pattern p = Pattern.compile("^([\\w_]+)(\\.)(shopapp(\\.example|-vn\\.example|-internal\\.example|-local\\.example))$");
                Matcher m = p.matcher(fullDomain);
                while (m.find()) {
                    if (m.groupCount() == 4) {
                        String tmpDomain = m.group(3);
                        PreferencesCache.getInstance().putString("CACHE_SUB_DOMAIN", tmpDomain);
                        storeName = m.group(1);
                    }
                }
                return false;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            return true;
        }

    }

    private boolean isAllowedScreen(String screenName) {
        try {
            // Only these three screen keys allow prefilling from preferences and automatic
            // fingerprint login. A null name matches none of them and returns false.
            if (TextUtils.equals(screenName, "KEY_LOGIN_SCREEN") ||
                    TextUtils.equals(screenName, "KEY_SPLASH_SCREEN") ||
                    TextUtils.equals(screenName, "KEY_LOGOUT_SCREEN"))
                return true;
            else
                return false;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return false;
        }
    }
    //endregion

    //region Class Implement
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onLockout() {
        try {
            // Turns fingerprint login off in the preferences, so updateFingerprintVisibility keeps
            // the row hidden while that setting stays off.
            PreferencesCache.setLoginWithFingerprint(false);
            lnUsingFingerSprint.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.lock_finger_print), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }
    //endregion

    public void showToast(String message) {
        CommonUtils.showWarningToast(getContext(), message);
    }

    private void fillStoreName(String storeName) {
        // Only bare names of letters, digits and underscores are expanded. "abc" becomes
        // "abc.<cached suffix>", or takes the default suffix when none is cached. Anything
        // containing a dot, such as a full domain, is left unchanged. The parameter shadows the
        // storeName field, which is not touched here.
        if (storeName.matches("^[\\w_]+$")) {
            String tmpDomain = PreferencesCache.getInstance().getStringOrNull("CACHE_SUB_DOMAIN");
            if (MISAISMACCommon.isNullOrEmpty(tmpDomain))
                tmpDomain = "shopapp-vn.example";
            this.etStoreName.setText(String.format("%s.%s", storeName, tmpDomain));
        }
    }
}
