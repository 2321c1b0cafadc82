/*
 * Runs the forgot-password screen: it fills in the store address and username from the launching
 * intent and checks them locally. It then passes the bare company code and the username to
 * ForgotPasswordPresenter, which calls back through the view contract to show loading, errors or
 * the result dialogs. The store field takes either a bare code or a full address. A bare code is
 * completed with a sub-domain read from PreferencesCache key CACHE_SUB_DOMAIN or, when that is
 * unset, chosen by device language. validateInput writes that cache key and the companyCode field,
 * so it must run before getCompanyCode is read.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.forgotpassword;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ConfirmDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.login.LoginActivity;
import vn.com.cyretro.util_common.KeyboardUtils;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordContract.ForgotPasswordViewContract {

    @BindView(R.id.btnBack)
    ImageView btnBack;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.etStoreName)
    TextInputEditText etStoreName;

    @BindView(R.id.etUserName)
    TextInputEditText etUsername;

    @BindView(R.id.ivClear)
    ImageView ivClear;

    private ForgotPasswordPresenter presenter;

    private ProgressDialog progressDialog;

    /**
     * Bare company code, the part before the first dot, extracted by validateInput. It stays empty
     * until a store address passes the domain check, and it is the value validateStore receives.
     */
    String companyCode = "";


    @Override
    public Context getContext() {
        return ForgotPasswordActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_foget_password;
    }

    @Override
    public void initViews() {
        // Any exception during setup is only logged, so the screen still opens.
        try {

            // Take the company code and the username from the intent
            String companyCode_Data = getIntent().getStringExtra("companyCode");
            // Either extra may be absent; getStringExtra then returns null, which
            // TextUtils.isEmpty treats as empty.
            String username = getIntent().getStringExtra("username");
            // If the username is not empty - Set value for View (username)
            if (!TextUtils.isEmpty(username)) etUsername.setText(username);

            // Check if the companyCode is not Empty
            // Example:
            // companyCode_Data = "demo"
            // or companyCode_Data = "demo.mshopkeeper.vn"
            if (TextUtils.isEmpty(companyCode_Data))
            {
                // companyCode is Empty
                // let the etStoreName is Empty String and Request the focus for etStoreName
                etStoreName.setText("");
                etStoreName.requestFocus();
            }
            else
            {
                // If the companyCode has no domain part, a subdomain is appended
                // Example: companyCode = demo   -> matched
                // example: companyCode = demo.mshopkeeper.vn -> NOT MATCHED
                if (companyCode_Data.matches("^[\\w]+$"))
                {
                    // get subdomain from PreferencesCache
                    String subDomain  = PreferencesCache.getInstance().getStringOrNull("CACHE_SUB_DOMAIN");
                    // if subdomain is null or empty
                    // -> check the language of the device
                    // if this language is vietnamese.
                    //  -> subdomain = mshopkeeper.vn (Vietname subdomain)
                    // else
                    //  -> subdomain = mshopkeeper.com (Global domain)
                    if (MISAISMACCommon.isNullOrEmpty(subDomain))
                    {
                        if (Locale.getDefault().getLanguage().equalsIgnoreCase("vi"))
                        {
                            subDomain = "shopapp-vn.example";
                        }
                        else
                        {
                            subDomain = "shopapp.example";
                        }
                    }
                    // Join as "companyCode.subDomain"
                    // Example:
                    // if subdomain = mshopkeeper.vn
                    // companyCode = demo
                    // -> String format = demo.mshopkeeper.vn
                    String format = String.format("%s.%s", companyCode_Data, subDomain);
                    etStoreName.setText(format);
                }
                else
                {
                    // otherwise companyCode already includes the domain
                    // Example: companyCode = demo.mshopkeeper.vn
                    // -> set the "etStoreName" = companyCode (dont change anything)
                    etStoreName.setText(companyCode_Data);
                }
            }
            // When the store field loses focus, a bare code the user typed is completed the same
            // way as the intent value above. For example, typing 'demo' with no cached sub-domain
            // on an English device gives 'demo.shopapp.example'. Text with a dot or any non-word
            // character such as '-' is left as it is.
            etStoreName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus)
                    {
                        if (!TextUtils.isEmpty(etStoreName.getText().toString().trim())
                                && etStoreName.getText().toString().trim().matches("^[\\w]+$"))
                        {
                            String subDomain  = PreferencesCache.getInstance().getStringOrNull("CACHE_SUB_DOMAIN");
                            if (MISAISMACCommon.isNullOrEmpty(subDomain))
                            {
                                if (Locale.getDefault().getLanguage().equalsIgnoreCase("vi"))
                                {
                                    subDomain = "shopapp-vn.example";
                                }
                                else
                                {
                                    subDomain = "shopapp.example";
                                }
                            }
                            String format = String.format("%s.%s", etStoreName.getText().toString().trim(), subDomain);
                            // The result contains a dot, so a later focus loss no longer matches
                            // and the suffix is never appended twice. This setText also fires the
                            // TextWatcher below.
                            etStoreName.setText(format);

                        }
                    }
                }
            });
            // Keeps the clear button visible only while the store field holds text.
            etStoreName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    updateClearButton(editable);
                }
            });
            // The watcher was attached after the setText calls above, so visibility is set once
            // here for the prefilled value.
            updateClearButton(etStoreName.getText());
            presenter = new ForgotPasswordPresenter();
            presenter.setView(this);

            // Not cancelable, so the back key cannot dismiss it while a request runs; only
            // hideLoading removes it.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.common_msg_processing));
            progressDialog.setCancelable(false);
        } catch (Exception e) {
            try {
                CommonUtils.logException(e);
            } catch (Exception e1) {
                CommonUtils.logException(e1);
            }
        }
    }

    @Override
    public void showLoading() {
        try {
            // The isShowing check makes repeated showLoading calls harmless.
            if (!progressDialog.isShowing())
                progressDialog.show();

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void hideLoading() {
        try {
            // The check lets hideLoading be called from several presenter paths without error.
            if (progressDialog.isShowing())
                progressDialog.dismiss();

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showNoEmailDialog() {

        try {
            // Info dialog with only an accept button (empty cancel text and setShowCancel(false)).
            // Accepting just dismisses it, and the user stays on this screen to edit the input.
            ConfirmDialog confirmDialog = new ConfirmDialog(this,
                    getString(R.string.dialog_info_title),
                    getString(R.string.forgot_password_account_has_not_email),
                    getString(R.string.common_btn_accept),
                    "");
            confirmDialog.setShowCancel(false);
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onAccept(ConfirmDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onCancel(ConfirmDialog dialog) {
                }
            });
            confirmDialog.show();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    @OnClick(R.id.btnBack)
    void onBack() {
        try {
            // finish() tears the activity down later, so the keyboard call after it still runs.
            finish();
            KeyboardUtils.hideKeyboardDelayed(ForgotPasswordActivity.this);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    @OnClick(R.id.tvSubmit)
    void onResetPassword() {
        try {
            CommonUtils.disableTemporarily(tvSubmit);
            // On failure validateInput has already shown a warning toast and no request is made;
            // the keyboard is hidden either way.
            if (validateInput()) {
                // getCompanyCode returns the bare code set by validateInput, e.g. 'demo' for
                // 'demo.shopapp.example', not the full address.
                presenter.validateStore(getCompanyCode(), getUsername());
            }
            KeyboardUtils.hideKeyboardDelayed(ForgotPasswordActivity.this);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }

    }

    @OnClick(R.id.ivClear)
    void onClearText() {
        // Clearing fires the TextWatcher, which hides this button again.
        etStoreName.setText("");
    }

    private void updateClearButton(Editable editable) {
        try {
            // An empty string gives GONE, so the button takes no space; any character, even a
            // space, makes it visible.
            ivClear.setVisibility(editable.toString().length() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }

    }

    /**
     * Checks run in order: non-empty store, non-empty username, then the domain pattern, and the
     * first failure shows a toast and returns false. Both values are trimmed, so whitespace-only
     * input counts as empty. On success it caches the sub-domain and sets companyCode.
     */
    private boolean validateInput() {
        String storeName = etStoreName.getText().toString().trim();
        String username = etUsername.getText().toString().trim();

        if (TextUtils.isEmpty(storeName)) {
            CommonUtils.showWarningToast(this, getString(R.string.msg_store_name_not_empty));
            etStoreName.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(username)) {
            CommonUtils.showWarningToast(this, getString(R.string.msg_username_not_empty));
            etUsername.requestFocus();
            return false;
        }

        // Group 1 is the code, group 2 the dot, group 3 the full sub-domain and group 4 its
        // suffix. 'demo.shopapp-vn.example' gives group 1 'demo' and group 3 'shopapp-vn.example'.
        // 'demo.other.example' and 'my-shop.shopapp.example' both fail, since only the four listed
        // sub-domains and word characters are accepted.
        String regex = "^([\\w_]+)(\\.)(shopapp(\\.example|-vn\\.example|-internal\\.example|-local\\.example))$";
        if (storeName.matches(regex)) {
            // A separate Matcher is needed to read the groups; the pattern is anchored and the
            // whole string already matched, so find() succeeds exactly once.
            Matcher matcher = Pattern.compile(regex).matcher(storeName);
            // The cached sub-domain becomes the default suffix for bare codes the next time this
            // screen opens or the field loses focus.
            while (matcher.find())
                if (matcher.groupCount() == 4) {
                    // CACHE_SUBDOMAIN
                    PreferencesCache.getInstance().putString("CACHE_SUB_DOMAIN", matcher.group(3));
                    companyCode = matcher.group(1);
                }
            return true;
        } else {
            CommonUtils.showWarningToast(this, getString(R.string.not_valid_domain));
            return false;
        }
    }

    @Override
    public void showMessage(String msg) {
        // The presenter reports every failure message through this, always as an error toast.
        CommonUtils.showErrorToast(getContext(), msg);
    }

    @Override
    public void showPasswordSent(String email) {
        try {

            // The email is inserted with String.format, so the format specifier in the resource
            // string decides where it appears.
            String content = String.format(getString(R.string.forgot_password_password_has_been_sent_to_email), email);
            ConfirmDialog confirmDialog = new ConfirmDialog(this,
                    getString(R.string.dialog_info_title),
                    content,
                    getString(R.string.login_btn_login),
                    "");
            confirmDialog.setShowCancel(false);
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onAccept(ConfirmDialog dialog) {
                    dialog.dismiss();
                    // Accepting is the only way out of this dialog; it returns to login with the
                    // values entered here.
                    ForgotPasswordActivity.this.navigateToLogin();
                }

                @Override
                public void onCancel(ConfirmDialog dialog) {
                }
            });
            confirmDialog.show();

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void navigateToLogin() {
        try {
            Intent intent = new Intent(this, LoginActivity.class);
            // The full address from the field is sent, e.g. 'demo.shopapp.example', not the bare
            // companyCode, and both values go untrimmed.
            intent.putExtra("companyCode", etStoreName.getText().toString());
            intent.putExtra("username", etUsername.getText().toString());
            // If a LoginActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
            // activities above it, this screen included, instead of leaving this screen on the
            // back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getUsername() {
        // Returns the raw field text; validateInput only checks its trimmed form.
        return etUsername.getText().toString();
    }
}
