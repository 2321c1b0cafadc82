/*
 * Runs the second account-verification step, in one of two modes chosen by the flow in the
 * arguments. The PASSWORD_MISAID mode only asks for an existing password and checks it through
 * ApiClient.verifyLoginMISAID. Every other mode asks for a six-character code plus a new password
 * and sends both through verifyAccountStep2. That mode also runs a once-a-second Timer that counts
 * down the 60-second cooldown in remainingSeconds, and the resend handler restarts that cooldown.
 * Either mode swaps in VerifyAccountCompletedFragment on success, and the skip button calls the
 * VerifyCompleteListener directly.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.verifystep2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.enums.ServerErrorCode;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.customview.MISAEditText;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.EVerifyAccountFlow;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.param.EConfirmType;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.param.MISAIDLoginParam;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.param.ResendVerifyCodeParam;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.param.VerifyAccountStep2Param;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.MISAOutputService;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.ResendVerifyCodeData;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.ResendVerifyCodeResponse;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.VerifyAccountStep2Response;
import vn.com.cyretro.qlchconsultant.networking.api.DataCallback;
import vn.com.cyretro.qlchconsultant.networking.api.ApiClient;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.VerifyAccountActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.VerifyAccountActivity.VerifyCompleteListener;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.verifycompleted.VerifyAccountCompletedFragment;
import vn.com.cyretro.util_common.KeyboardUtils;

public class VerifyAccountStep2Fragment extends BaseFragment {
    @BindView(R.id.edtPassword)
    MISAEditText edtPassword;
    @BindView(R.id.tvResend)
    TextView tvResend, etFirst,etSecond,etThird,etFourth,etFifth,etSixth, tvCounter, tvContentPassword,tvContentVerifyCode,tvInvalidVerifyCode, tvForgotPassword, tvSkip, tvNote, tvContinue;
    @BindView(R.id.etVerificationView)
    EditText etVerificationView;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.viewLoading)
    FrameLayout viewLoading;
    @BindView(R.id.verifyCodeView)
    LinearLayout verifyCodeView;

    /**
     * The code collected from etVerificationView once six characters are typed; cleared back to
     * empty when the server rejects it.
     */
    String verifyCode = "";
    String userId = "";
    /**
     * Created by startCountdown and cancelled in onDestroy so it stops ticking once the fragment
     * is gone.
     */
    Timer timer = null;
    /**
     * Seconds left before resend is allowed; set to 60 by startResendCooldown and decremented once
     * per Timer tick.
     */
    int remainingSeconds = 0;
    /**
     * Held only in this field, not in the arguments, so a recreated fragment has it as null; the
     * skip handler then falls back to the activity's completeListener.
     */
    VerifyCompleteListener skipListener;

    /**
     * Default used when the arguments carry no KEY_FLOW.
     */
    EVerifyAccountFlow flow = EVerifyAccountFlow.REGISTER_MISAID;
    String userName = "";
    private Date serverTime;

    /**
     * Packs flow, user name, user id and server time into the argument bundle under the keys
     * initViews reads back. The flow is stored as its int value and mapped back with
     * EVerifyAccountFlow.getType.
     */
    public static VerifyAccountStep2Fragment newInstance(EVerifyAccountFlow flow, String userName, String userId, Date serverTime, VerifyCompleteListener listener) {
        Bundle args = new Bundle();
        VerifyAccountStep2Fragment fragment = new VerifyAccountStep2Fragment();
        args.putInt("KEY_FLOW", flow.getValue());
        args.putString("USER_NAME_MISA_ID", userName);
        args.putString("USER_ID", userId);
        args.putSerializable("SERVER_TIME", serverTime);
        fragment.setArguments(args);
        fragment.skipListener = listener;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_account_step2;
    }

    @Override
    public void initViews(View rootView) {
        try {
            // Each key is read only if present, so a missing argument leaves the field at its
            // declared default rather than null.
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("USER_NAME_MISA_ID")) {
                userName = bundle.getString("USER_NAME_MISA_ID");
            }
            if (bundle != null && bundle.containsKey("USER_ID")) {
                userId = bundle.getString("USER_ID");
            }
            if (bundle != null && bundle.containsKey("SERVER_TIME")) {
                serverTime = (Date) bundle.getSerializable("SERVER_TIME");
            }
            if (bundle != null && bundle.containsKey("KEY_FLOW")) {
                flow = EVerifyAccountFlow.getType(bundle.getInt("KEY_FLOW"));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown task from posting more UI updates after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // PASSWORD_MISAID hides the code entry entirely and offers a forgot-password link that
            // opens in the browser; no countdown or resend is set up in this mode.
            if (flow == EVerifyAccountFlow.PASSWORD_MISAID) {
                verifyCodeView.setVisibility(View.GONE);
                tvForgotPassword.setVisibility(View.VISIBLE);
                tvContentPassword.setText(Html.fromHtml(getString(R.string.verify_code_content_enter_password_misa_id, userName)));
                tvForgotPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://id.vendor.example/account/forgotpassword"));
                            startActivity(browserIntent);
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                });
            }else{
                verifyCodeView.setVisibility(View.VISIBLE);
                tvForgotPassword.setVisibility(View.GONE);
                // Code mode: the watcher and digit taps are wired before the countdown starts, and
                // the resend cooldown is set after the click listener. The first tick is posted to
                // the UI thread, so it runs only after this method returns and sees
                // remainingSeconds already at 60.
                setupDigitClickListeners();
                startCountdown();

                tvResend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resendVerifyCode();
                    }
                });
                // after setOnClickListener, which makes the view clickable again
                startResendCooldown();
                tvContentPassword.setText(Html.fromHtml(getString(R.string.verify_code_content_enter_password_mshopkeeper)));
                tvContentVerifyCode.setText(Html.fromHtml(getString(R.string.verify_code_content_enter_verify_code,userName)));
            }
            tvNote.setText(Html.fromHtml(getString(R.string.verify_code_note)));
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        hideKeyboard();
                        submitCredentials();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        hideKeyboard();
                        // Falls back to the activity's listener when the one passed to newInstance
                        // was lost, for example after recreation.
                        if (skipListener == null && getActivity() instanceof VerifyAccountActivity) {
                            skipListener = ((VerifyAccountActivity) getActivity()).completeListener;
                        }
                        if(skipListener != null){
                            skipListener.onVerified();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard();
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            // Masks the password field input as a password.
            edtPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edtPassword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's Next action submits like the Continue button. The event is
                    // consumed only when submitCredentials returned without throwing.
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        try {
                            hideKeyboard();
                            submitCredentials();
                            return true;
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Called once six characters are typed. It submits straight away if a password is already
     * entered; otherwise it moves focus to the password field so the user can finish and submit.
     */
    private void onVerifyCodeEntered(String code) {
        try {
            verifyCode = code;
            if (!edtPassword.getText().trim().isEmpty()) {
                submitCredentials();
                hideKeyboard();
            }
            else{
                edtPassword.getEditText().requestFocus();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Checks run in order: code, then password, then network. Only the first failing one shows its
     * toast and moves focus, and no request is sent. The password goes through
     * CommonUtils.encodeBase64 before it is put in the request.
     */
    private void submitVerifyCode(String password, String code) {
        if (!validateVerifyCode(code)) {
            return;
        }
        if (!validatePassword(password)) {
            return;
        }
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            CommonUtils.showErrorToast(getContext(), getString(R.string.not_allow_no_internet));
            return;
        }
        VerifyAccountStep2Param param = new VerifyAccountStep2Param();
        param.setUserID(userId);
        param.setPhoneNumberOrEmail(userName);
        param.setCode(code);
        param.setPassword(CommonUtils.encodeBase64(password));
        showLoading();
        ApiClient.getInstance()
                .verifyAccountStep2(param, new DataCallback<VerifyAccountStep2Response>() {
                    @Override
                    public void onFinish() {
                        try {
                            hideLoading();
                            CommonUtils.showErrorToast(getContext(), getString(R.string.common_msg_unexpected_error));
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    @Override
                    public void onResponse(VerifyAccountStep2Response data, boolean success) {
                        try {
                            hideLoading();
                            // A successful call whose data flag is false means the code was wrong:
                            // the invalid-code message shows and the code fields are reset for
                            // re-entry.
                            if (data.isSuccess()) {
                                if(data.isData()){
                                    setVerifyCodeInvalid(false);
                                    onVerifySuccess();
                                }
                                else{
                                    setVerifyCodeInvalid(true);
                                }
                            } else {
                                // A failed call with the OLD_PASSWORD_NOT_MATCH error type is
                                // reported as a wrong password and focus returns to the password
                                // field; any other error type gets the generic message.
                                if (data.getErrorType() == ServerErrorCode.OLD_PASSWORD_NOT_MATCH.getValue()) {
                                    CommonUtils.showErrorToast(getContext(), getString(R.string.incorrect_password));
                                    focusPasswordInput();
                                } else {
                                    CommonUtils.showErrorToast(getContext(), getString(R.string.common_msg_unexpected_error));
                                }
                            }
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                });
    }

    /**
     * Shows or hides the invalid-code message. Only the invalid case also wipes the entered code
     * and refocuses the code input.
     */
    private void setVerifyCodeInvalid(boolean isInvalid) {
        try {
            tvInvalidVerifyCode.setVisibility(isInvalid ? View.VISIBLE : View.GONE);
            if(isInvalid) {
                clearCodeFields();
                focusVerificationInput();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Single entry point for Continue, keyboard Next and auto-submit after the sixth code
     * character. It picks the request by flow and reads the current password text each time.
     */
    private void submitCredentials() {
        try {
            if(flow == EVerifyAccountFlow.PASSWORD_MISAID){
                loginWithPassword(edtPassword.getText());
            }
            else {
                submitVerifyCode(edtPassword.getText(), verifyCode);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Expects the watcher's padded string, so it always has at least six characters when typing.
     * Each of the first six characters goes into its own box. Anything shorter than six is
     * ignored, and characters past the sixth are not shown.
     */
    private void displayCode(String code){
        try {
            if (code.length() > 5) {
                etFirst.setText(String.valueOf(code.charAt(0)));
                etSecond.setText(String.valueOf(code.charAt(1)));
                etThird.setText(String.valueOf(code.charAt(2)));
                etFourth.setText(String.valueOf(code.charAt(3)));
                etFifth.setText(String.valueOf(code.charAt(4)));
                etSixth.setText(String.valueOf(code.charAt(5)));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    private void focusPasswordInput() {
        try {
            edtPassword.getEditText().requestFocus();
            KeyboardUtils.showKeyboard(getActivity(), edtPassword.getEditText());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A blank or whitespace-only password always fails. The strength rule applies only outside
     * PASSWORD_MISAID, where a new password is being set.
     */
    private boolean validatePassword(String password) {
        if (password == null || password.trim().isEmpty()) {
            CommonUtils.showWarningToast(getContext(), getString(R.string.verify_code_validate_password_blank));
            focusPasswordInput();
            return false;
        }
        if(flow != EVerifyAccountFlow.PASSWORD_MISAID) {
            // At least one lowercase letter, one uppercase letter, one digit and one of !@#$&*, no
            // whitespace, length 8 or more. For example "Abcdef1!" passes, "abcdef1!" fails for
            // lack of an uppercase letter, and "Abc def1!" fails on the space.
            if (!Pattern.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[!@#$&*])\\S{8,}$", password)) {
                CommonUtils.showWarningToast(getContext(), getString(R.string.verify_code_password_msg_length_invalid));
                focusPasswordInput();
                return false;
            }
        }
        return true;
    }

    /**
     * Ticks immediately and then every second. Each tick is moved to the UI thread because it
     * changes views.
     */
    private void startCountdown() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // From 60 the counter shows (59) down to (0) over 60 ticks, and the
                            // 61st tick enables resend. Later ticks see the counter hidden and do
                            // nothing until startResendCooldown sets it to 60 and shows it again.
                            if (remainingSeconds > 0) {
                                remainingSeconds--;
                                String tempStr = "(" + remainingSeconds + ")";
                                tvCounter.setText(tempStr);
                            } else {
                                // Enable the button when the counter reaches zero
                                if (tvCounter.getVisibility() == View.VISIBLE) {
                                    enableResend();
                                }
                            }
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                });
            }
        }, 0, 1000); // Schedule the task to run every second
    }

    /**
     * Only rejects an empty or null code. Length is not checked here because the watcher only
     * hands over input of six or more characters.
     */
    private boolean validateVerifyCode(String code) {
        if (code == null ||code.isEmpty() ) {
            CommonUtils.showWarningToast(getContext(), getString(R.string.verify_code_validate_verify_code_blank));
            focusVerificationInput();
            return false;
        }
        return true;
    }

    /**
     * Hiding tvCounter also stops the countdown tick from calling this again, since the tick's
     * check requires the counter to be visible.
     */
    private void enableResend() {
        try {
            tvResend.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvCounter.setVisibility(View.GONE);
            tvResend.setClickable(true); // make sure the button is enabled
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    /**
     * No code is involved in this mode, and validatePassword skips the strength rule for this
     * flow, so any non-blank password is sent.
     */
    private void loginWithPassword(String password) {
        if (!validatePassword(password)) {
            return;
        }
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            CommonUtils.showErrorToast(getContext(), getString(R.string.not_allow_no_internet));
            return;
        }
        MISAIDLoginParam param = new MISAIDLoginParam();
        param.setUserName(userName);
        param.setPassword(CommonUtils.encodeBase64(password));
        showLoading();
        ApiClient.getInstance()
                .verifyLoginMISAID(param, new DataCallback<MISAOutputService>() {
                    @Override
                    public void onFinish() {
                        try {
                            hideLoading();
                            CommonUtils.showErrorToast(getContext(), getString(R.string.common_msg_unexpected_error));
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    @Override
                    public void onResponse(MISAOutputService data, boolean success) {
                        try {
                            hideLoading();
                            // Any successful response counts as verified; unlike the code flow,
                            // there is no data flag to check.
                            if (data.isSuccess()) {
                                onVerifySuccess();
                            } else {
                                if (data.getErrorType() == ServerErrorCode.OLD_PASSWORD_NOT_MATCH.getValue()) {
                                    CommonUtils.showErrorToast(getContext(), getString(R.string.incorrect_password));
                                    focusPasswordInput();
                                } else {
                                    CommonUtils.showErrorToast(getContext(), getString(R.string.common_msg_unexpected_error));
                                }
                            }
                        } catch (Exception e) {
                            // Hides the overlay here too, so an exception while handling the
                            // response does not leave the loading view covering the screen.
                            hideLoading();
                            CommonUtils.logException(e);
                        }
                    }
                });
    }

    /**
     * Resetting remainingSeconds to 60 is what the running Timer counts down from. Greying the
     * text, showing the counter and turning off clicks together mark resend as unavailable until
     * enableResend reverses all three.
     */
    private void startResendCooldown() {
        try {
            remainingSeconds = 60; // 1 minute cooldown
            tvResend.setTextColor(getResources().getColor(R.color.colorTextGray));
            tvCounter.setVisibility(View.VISIBLE);
            tvResend.setClickable(false); // Disable click while cooldown is active
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The six digit boxes are display-only; tapping any of them sends focus and the keyboard to
     * etVerificationView, which holds the actual typed code.
     */
    private void setupDigitClickListeners() {
        addVerificationTextWatcher();
        etFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusVerificationInput();
            }
        });
        etSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusVerificationInput();
            }
        });
        etThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusVerificationInput();
            }
        });
        etFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusVerificationInput();
            }
        });
        etFifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusVerificationInput();
            }
        });
        etSixth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusVerificationInput();
            }
        });
    }

    private void focusVerificationInput() {
        try {
            etVerificationView.requestFocus();
            KeyboardUtils.showKeyboard(getActivity(), etVerificationView);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Only onTextChanged does work; the other two callbacks are left empty.
     */
    private void addVerificationTextWatcher() {
        etVerificationView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    StringBuilder stringBuilder = new StringBuilder(s.toString());
                    // Pads with spaces to six characters so displayCode always fills every box.
                    // For example, "12" becomes "12" plus four spaces, showing 1 and 2 with four
                    // blank boxes.
                    while (stringBuilder.length() < 6) {
                        stringBuilder.append(" ");
                    }
                    displayCode(stringBuilder.toString());
                    // Checks the unpadded length, so submission fires only once six real
                    // characters exist. For "123456" the padded string is identical and becomes
                    // the code.
                    if (s.toString().length() > 5) {
                        onVerifyCodeEntered(stringBuilder.toString());
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Clearing etVerificationView fires the text watcher with an empty string. That fills the
     * boxes with spaces but does not submit, because the length is zero.
     */
    private void clearCodeFields() {
        try {
            etFirst.setText("");
            etSecond.setText("");
            etThird.setText("");
            etFourth.setText("");
            etFifth.setText("");
            etSixth.setText("");
            etVerificationView.setText("");
            verifyCode = "";
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    /**
     * The completed screen gets the same user name and listener. The swap happens only when the
     * host is VerifyAccountActivity; any other host is left unchanged.
     */
    private void onVerifySuccess() {
        try {
            hideKeyboard();
            VerifyAccountCompletedFragment verifyAccountCompletedFragment = VerifyAccountCompletedFragment.newInstance(userName, skipListener);
            if (getActivity() instanceof VerifyAccountActivity) {
                ((VerifyAccountActivity) getActivity()).replaceFragment(verifyAccountCompletedFragment);
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    private void hideKeyboard() {
        try {
            CommonUtils.hideKeyboard(getActivity());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    /**
     * Resending needs no password or code, only the user name, the stored server time and a
     * confirm type. REGISTER_MISAID maps to REGISTER and every other flow maps to ACTIVE.
     */
    private void resendVerifyCode() {
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            CommonUtils.showErrorToast(getContext(), getString(R.string.not_allow_no_internet));
            return;
        }
        ResendVerifyCodeParam param = new ResendVerifyCodeParam();
        param.setValue(userName);
        param.setServerTime(serverTime);
        param.setConfirmType((flow == EVerifyAccountFlow.REGISTER_MISAID ? EConfirmType.REGISTER : EConfirmType.ACTIVE).getValue());
       // The cooldown starts before the request is sent, so the button is unclickable while the
       // call is in flight and repeated taps cannot send duplicates.
       startResendCooldown();
        ApiClient.getInstance()
                .resendVerifyCode(param, new DataCallback<ResendVerifyCodeResponse>() {
                    @Override
                    public void onFinish() {
                        try {
                            CommonUtils.showErrorToast(getContext(), getString(R.string.common_msg_unexpected_error));
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    @Override
                    public void onResponse(ResendVerifyCodeResponse data, boolean success) {
                        try {
                            ResendVerifyCodeData responseData = data.getData();
                            if (responseData != null) {
                                // On a successful send, the server time from the response replaces
                                // the stored one and is used by the next resend.
                                if (responseData.isSendSuccess()) {
                                    serverTime = responseData.getServerTime();
                                }
                                else{
                                    // When the server reports the time as not valid, this returns
                                    // silently and the cooldown keeps running. Other send failures
                                    // re-enable resend at once and show the generic error.
                                    if (!responseData.isValidTime()) {
                                        return;
                                    }
                                    enableResend();
                                    CommonUtils.showErrorToast(getContext(), getString(R.string.common_msg_unexpected_error));
                                }
                            } else {
                                CommonUtils.showErrorToast(getContext(), getString(R.string.common_msg_unexpected_error));
                            }

                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                });
    }

    /**
     * Shows the overlay while a verify or login request is running; every response path in those
     * callbacks hides it again.
     */
    private void showLoading() {
        try {
            viewLoading.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void hideLoading() {
        try {
            viewLoading.setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
