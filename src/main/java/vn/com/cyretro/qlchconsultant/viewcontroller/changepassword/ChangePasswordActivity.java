/*
 * Collects the current, new and confirmation passwords, checks them on the device, and sends the
 * change to the account API. Typing shows a field's clear button, focusing a field hides the other
 * two buttons, and leaving a field validates it, drawing a red underline and a message under it.
 * Submit runs all three checks again through validateInputs, then shows a blocking progress dialog
 * and passes both passwords through CommonUtils.encodeBase64Utf8 to AccountApi.changePassword. The
 * reply becomes a toast, and only success closes the screen. On start, an account whose cached
 * status is NONE is sent to the verify-account screen.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.changepassword;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.enums.AccountStatus;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.AccountApi;
import vn.com.cyretro.qlchconsultant.networking.model.AccountResponse;
import vn.com.cyretro.qlchconsultant.networking.model.ServiceActionResult;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.VerifyAccountActivity;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.edCurrentPassword)
    EditText edtCurrentPassword;
    @BindView(R.id.btnClearCurrentPassword)
    ImageButton btnClearCurrentPassword;
    @BindView(R.id.edNewPassword)
    EditText edtNewPassword;
    @BindView(R.id.btnClearNewPassword)
    ImageButton btnClearNewPassword;
    @BindView(R.id.edConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.btnClearConfirmPassword)
    ImageButton btnClearConfirmPassword;
    @BindView(R.id.viewCurrentPassword)
    View viewCurrentPassword;
    @BindView(R.id.viewNewPassword)
    View viewNewPassword;
    @BindView(R.id.viewConfirmPassword)
    View viewConfirmPassword;
    @BindView(R.id.tvCurrentPasswordError)
    TextView tvCurrentPasswordError;
    @BindView(R.id.tvNewPasswordError)
    TextView tvNewPasswordError;
    @BindView(R.id.tvConfirmPasswordError)
    TextView tvConfirmPasswordError;
    @BindView(R.id.lnCurrentPassword)
    LinearLayout lnCurrentPassword;
    @BindView(R.id.lnNewPassword)
    LinearLayout lnNewPassword;
    @BindView(R.id.lnConfirmPassword)
    LinearLayout lnConfirmPassword;

    private boolean validateOnFocus = true;

    /**
     * Returns the field's underline to its normal thin gray state and hides the message; each
     * validator calls this first, so a passing check erases an earlier error.
     */
    private void hideError(TextView textView, View view) {
        textView.setVisibility(View.GONE);
        view.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.line_min_height));
        view.setBackgroundResource(R.color.gray_border_color);
    }

    /**
     * Marks a field as failed: the message is shown under it and its underline is raised to the
     * error height and turned red.
     */
    private void showError(TextView textView, View view, String errorMsg) {
        textView.setText(errorMsg);
        textView.setVisibility(View.VISIBLE);
        view.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.line_error_min_height));
        view.setBackgroundResource(R.color.red);
    }

    /**
     * Only emptiness is checked here; whether the old password is right is decided by the server
     * and reported as OLD_PASSWORD_NOT_MATCH in submitChange.
     */
    private boolean validateCurrentPassword(String currentPassword) {
        hideError(tvCurrentPasswordError, viewCurrentPassword);
        String errorMsg = null;

        if (TextUtils.isEmpty(currentPassword)) {
            errorMsg = getString(R.string.msg_change_pass_current_pass_null);
        }

        if (errorMsg == null) {
            return true;
        } else {
            showError(tvCurrentPasswordError, viewCurrentPassword, errorMsg);
            return false;
        }
    }

    /**
     * Emptiness is tested before matching, so an empty confirmation shows the missing-value
     * message even when the new password is also empty; the match is exact and case-sensitive.
     */
    private boolean validateConfirmPassword(String newPassword, String confirmPassword) {
        hideError(tvConfirmPasswordError, viewConfirmPassword);
        String errorMsg = null;

        if (TextUtils.isEmpty(confirmPassword)) {
            errorMsg = getString(R.string.msg_change_pass_confirm_pass_null);
        } else if (!confirmPassword.equals(newPassword)) {
            errorMsg = getString(R.string.msg_change_pass_confirm_pass_wrong);
        }

        if (errorMsg == null) {
            return true;
        } else {
            showError(tvConfirmPasswordError, viewConfirmPassword, errorMsg);
            return false;
        }
    }

    private boolean validateNewPassword(String newPassword) {
        hideError(tvNewPasswordError, viewNewPassword);
        String errorMsg = null;

        if (TextUtils.isEmpty(newPassword)) {
            errorMsg = getString(R.string.msg_change_pass_new_pass_null);
        } else if (newPassword.contains(" ")) {
            errorMsg = getString(R.string.password_not_including_space);
        } else {
            // The lookaheads require at least one lowercase letter, one uppercase letter, one
            // digit and one \W character, and the body allows only letters, digits and \W
            // characters, eight or more of them. \W excludes the underscore, so "Abcdef1!" passes,
            // "Abc_def1!" fails on the underscore, and "Abcdefg1" fails for lack of a symbol.
            boolean meetRequirement = newPassword.matches(
                    "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*\\W)[A-Za-z\\d\\W]{8,}$");
            if (!meetRequirement) {
                errorMsg = String.format(getString(R.string.msg_standard_password));
            }
        }

        if (errorMsg == null) {
            return true;
        } else {
            showError(tvNewPasswordError, viewNewPassword, errorMsg);
            return false;
        }
    }

    /**
     * Runs all three checks without stopping at the first failure, so every bad field shows its
     * message at once, and focus goes to the first failing field in screen order. Example: an
     * empty current password and a new password "abc" mark both fields and leave focus on the
     * current-password field.
     */
    private boolean validateInputs() {
        boolean isValid = true;
        String currentPassword = edtCurrentPassword.getText().toString();
        String newPassword = edtNewPassword.getText().toString();
        String confirmPassword = edtConfirmPassword.getText().toString();

        if (!validateCurrentPassword(currentPassword)) {
            isValid = false;
            edtCurrentPassword.requestFocus();
        }

        if (!validateNewPassword(newPassword)) {
            // isValid is still true here only if the current-password check passed, so this is the
            // first failure and it takes focus.
            if (isValid) {
                edtNewPassword.requestFocus();
            }
            isValid = false;
        }

        if (!validateConfirmPassword(newPassword, confirmPassword)) {
            if (isValid) {
                edtConfirmPassword.requestFocus();
            }
            isValid = false;
        }

        return isValid;
    }

    /**
     * Wires clear-button visibility and validate-on-leave behavior for the three fields; the three
     * blocks differ only in the field and the button they use.
     */
    private void setupListeners() {
        edtCurrentPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Whitespace-only text counts as empty here, so "   " hides the button; the
                    // focus listener below tests the raw length and would show it.
                    if (editable.toString() != null && editable.toString().trim().length() > 0) {
                        btnClearCurrentPassword.setVisibility(View.VISIBLE);
                    } else {
                        btnClearCurrentPassword.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });

        edtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (editable.toString() != null && editable.toString().trim().length() > 0) {
                        btnClearNewPassword.setVisibility(View.VISIBLE);
                    } else {
                        btnClearNewPassword.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });

        edtConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (editable.toString() != null && editable.toString().trim().length() > 0) {
                        btnClearConfirmPassword.setVisibility(View.VISIBLE);
                    } else {
                        btnClearConfirmPassword.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });

        edtCurrentPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                try {
                    // Gaining focus shows this field's clear button only if the field has text,
                    // and hides the other two, so after a focus change at most one clear button is
                    // visible.
                    if (hasFocus) {
                        if (edtCurrentPassword.getText().length() > 0) {
                            btnClearCurrentPassword.setVisibility(View.VISIBLE);
                        } else {
                            btnClearCurrentPassword.setVisibility(View.GONE);
                        }
                        btnClearNewPassword.setVisibility(View.GONE);
                        btnClearConfirmPassword.setVisibility(View.GONE);
                    } else {
                        // Leaving the field validates it, so errors appear as the user moves
                        // between fields and not only on submit.
                        validateCurrentPassword(edtCurrentPassword.getText().toString());
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
        edtNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (edtNewPassword.getText().length() > 0) {
                            btnClearNewPassword.setVisibility(View.VISIBLE);
                        } else {
                            btnClearNewPassword.setVisibility(View.GONE);
                        }
                        btnClearCurrentPassword.setVisibility(View.GONE);
                        btnClearConfirmPassword.setVisibility(View.GONE);
                    } else {
                        validateNewPassword(edtNewPassword.getText().toString());
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
        edtConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (edtConfirmPassword.getText().length() > 0) {
                            btnClearConfirmPassword.setVisibility(View.VISIBLE);
                        } else {
                            btnClearConfirmPassword.setVisibility(View.GONE);
                        }
                        btnClearCurrentPassword.setVisibility(View.GONE);
                        btnClearNewPassword.setVisibility(View.GONE);
                    } else {
                        // Reads the new-password field afresh, so the match is checked against its
                        // current text.
                        validateConfirmPassword(edtNewPassword.getText().toString(), edtConfirmPassword.getText().toString());
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.tvSubmitChange, R.id.btnClearCurrentPassword,
            R.id.btnClearNewPassword, R.id.btnClearConfirmPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvSubmitChange:
                // submitChange already logs its own exceptions; this catch also covers anything
                // that escapes it.
                try {
                    submitChange();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
                break;
            case R.id.btnClearCurrentPassword:
                // Clearing the text fires afterTextChanged, which hides the clear button; focus is
                // then put back on the field.
                edtCurrentPassword.setText("");
                edtCurrentPassword.requestFocus();
                break;
            case R.id.btnClearNewPassword:
                edtNewPassword.setText("");
                edtNewPassword.requestFocus();
                break;
            case R.id.btnClearConfirmPassword:
                edtConfirmPassword.setText("");
                edtConfirmPassword.requestFocus();
                break;
        }
    }

    /**
     * The steps run in order: network check, then validation, then the request. Nothing is sent
     * and no dialog appears unless both checks pass, and with no network only a warning toast is
     * shown, leaving the field errors untouched.
     */
    private void submitChange() {
        try {
            if (CommonUtils.isConnectedToNetwork(this)) {
                if (validateInputs()) {
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.msg_requesting));
                    progressDialog.setIndeterminate(true);
                    // The dialog blocks outside touches and is dismissed in both callbacks, so the
                    // screen stays locked until the server replies or the call fails.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    // The fields are read again at send time; these are the strings validateInputs
                    // has just accepted.
                    String oldPassword = edtCurrentPassword.getText().toString();
                    String newPassword = edtNewPassword.getText().toString();
                    AccountApi.changePassword(CommonUtils.encodeBase64Utf8(oldPassword),
                            CommonUtils.encodeBase64Utf8(newPassword),
                            new ApiCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    try {
                                        progressDialog.dismiss();
                                        // A parse failure or a null response lands in the catch
                                        // below, which shows the exception message as a long toast
                                        // and logs it.
                                        AccountResponse response = GsonHelper.getGson().fromJson(result, AccountResponse.class);
                                        // Only success closes the screen; the error branches keep
                                        // the user here to retry, and an error type not listed
                                        // below shows no toast.
                                        if (response.isSuccess()) {
                                            String msg = getString(R.string.msg_change_pass_success_changed);
                                            CommonUtils.showSuccessToast(ChangePasswordActivity.this, msg);
                                            finish();
                                        } else if (response.getErrorType() == ServiceActionResult.ErrorType.PASSWORD_NOT_FOLLOW_STANDARD) {
                                            String message = getString(R.string.msg_standard_password);
                                            CommonUtils.showErrorToast(ChangePasswordActivity.this, message);
                                        } else if (response.getErrorType() == ServiceActionResult.ErrorType.OLD_PASSWORD_NOT_MATCH) {
                                            String message = getString(R.string.old_password_not_match);
                                            CommonUtils.showWarningToast(ChangePasswordActivity.this, message);

                                        } else if (response.getErrorType() == ServiceActionResult.ErrorType.INTERNAL_SERVER_ERROR) {
                                            String msg = getString(R.string.msg_change_pass_fail_changed);
                                            CommonUtils.showWarningToast(ChangePasswordActivity.this, msg);
                                        }
                                    } catch (Exception ex) {
                                        Toast.makeText(ChangePasswordActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                                        CommonUtils.logException(ex);
                                    }
                                }

                                @Override
                                public void onError(ErrorType errorType, int responseCode, String errorMessage) {
                                    try {
                                        progressDialog.dismiss();
                                        // Handles a failed call, as opposed to a reply carrying an
                                        // error type: only NO_CONNECTION gets its own message, and
                                        // every other kind and response code share the generic
                                        // one.
                                        if (errorType == ErrorType.NO_CONNECTION) {
                                            String message = getString(R.string.common_msg_no_internet_error);
                                            CommonUtils.showErrorToast(ChangePasswordActivity.this, message);
                                        } else {
                                            String message = getString(R.string.common_msg_unexpected_error);
                                            CommonUtils.showErrorToast(ChangePasswordActivity.this, message);
                                        }
                                    } catch (Exception e) {
                                        CommonUtils.logException(e);
                                    }
                                }
                            }
                    );
                }
            } else {
                String msg = getString(R.string.not_allow_no_internet);
                CommonUtils.showWarningToast(this, msg);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initViews() {
        try {
            edtConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // A hardware key reports both key down and key up; only key down submits.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // This listener is attached only to the confirm field, so the id test always
                    // holds and every other editor action submits and hides the keyboard.
                    if (actionId == EditorInfo.IME_ACTION_DONE || v.getId() == R.id.edConfirmPassword) {
                        submitChange();
                        CommonUtils.hideKeyboard(v);
                        return true;
                    }

                    return false;
                }
            });

            setupListeners();

            PreferencesCache preferencesCache = PreferencesCache.getInstance();

            // An account whose cached status equals NONE is sent to the verify-account screen;
            // this activity is not finished, so it stays below that screen in the back stack.
            if (preferencesCache.getInt("CACHE_ACCOUNT_STATUS") == AccountStatus.NONE.getValue()) {
                Intent intent = new Intent(this, VerifyAccountActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
