/*
 * Feedback screen. During setup it prefills the sender's name, email and phone from a cached login
 * response, styles the support email, forum and phone texts as links with no underline, and builds
 * a blocking progress dialog. Sending checks the four inputs, then builds a Feedback object from
 * them plus the stored username, app version, company code and device info, and posts it; on
 * success a dialog whose close button finishes the screen is shown. The history button asks the
 * server for a URL and opens it in an external viewer. Both network paths share the one progress
 * dialog, and every failure goes to the same error toast.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.feedback;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.regex.Pattern;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppInfoHelper;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.enums.FeedbackType;
import vn.com.cyretro.qlchconsultant.model.Feedback;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.FeedbackApi;
import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;
import vn.com.cyretro.qlchconsultant.networking.model.ServiceActionResult;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ConfirmDialog;
import vn.com.cyretro.ui_common.control.MISAEditText;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tvSupportEmail)
    TextView tvSupportEmail;
    @BindView(R.id.tvSupportPhone)
    TextView tvSupportPhone;

    @BindView(R.id.etFullName)
    MISAEditText etFullName;
    @BindView(R.id.etEmail)
    MISAEditText etEmail;
    @BindView(R.id.etPhone)
    MISAEditText etPhone;
    @BindView(R.id.edContentFeedback)
    MISAEditText etContentFeedback;
    @BindView(R.id.rgFeedbackType)
    RadioGroup rgFeedbackType;
    @BindView(R.id.tvSupportForum)
    TextView tvSupportForum;
    @BindView(R.id.ibViewHistory)
    ImageView ibViewHistory;
    /**
     * Created in initProgressDialog and shared by both network calls. showProgress and
     * hideProgress check isShowing first, so a second show or hide is skipped.
     */
    private ProgressDialog progressDialog;

    /**
     * Link của trang hỗ trợ khách hàng
     */
    private final String supportUrl = "http://support.example";

    /**
     * Keeps the link colour and click handling that URLSpan sets in super.updateDrawState, then
     * turns only the underline off.
     */
    @SuppressLint("ParcelCreator")
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Replaces every URLSpan with a URLSpanNoUnderline over the same start and end, so links stay
     * clickable but lose their underline. The text must be Spannable, which is why both callers
     * set it with BufferType.SPANNABLE first. The spans are collected into an array before the
     * loop, so removing and adding spans does not disturb the iteration.
     */
    private void removeUnderlineFromLinks(Spannable spannable) {
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            spannable.setSpan(span, start, end, 0);
        }
    }

    private void linkifyText(TextView textView, String value, String patternString) {
        try {
            textView.setText(value, TextView.BufferType.SPANNABLE);
            Pattern linkPattern = Pattern.compile(patternString);
            Linkify.addLinks(textView, linkPattern, "https://");
            textView.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Must run before showProgress or hideProgress. While the dialog is still null those calls
     * throw inside their try blocks and the error is only logged. The dialog can't be dismissed by
     * back or by an outside touch, so only hideProgress removes it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.common_msg_processing));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void setupSupportInfo() {
        try {
            // Xử lý phần mail hỗ trợ
            String emailHtmlText = "<html>" + getString(R.string.fb_support_email_title) + "<br/><a style=\"text-decoration:none !important;\" href=mailto:" + getString(R.string.fb_support_email) + "><font color=\"#0973b9\">" + getString(R.string.fb_support_email) + "</font></a></html>";
            tvSupportEmail.setText(Html.fromHtml(emailHtmlText), TextView.BufferType.SPANNABLE);
            // Xử lý phần Đường dẫn diễn đàn
            linkifyText(tvSupportForum, getString(R.string.fb_forum), getString(R.string.fb_forum));
            // These casts hold only because both texts were set with BufferType.SPANNABLE above.
            // With a plain setText they would throw, and the catch would skip all of the phone
            // styling.
            removeUnderlineFromLinks((Spannable) tvSupportEmail.getText());
            removeUnderlineFromLinks((Spannable) tvSupportForum.getText());
            // Xử lý đường dẫn kiểu "Phone hỗ trợ cho khách hàng
            String hotineText = tvSupportPhone.getText().toString();
            SpannableString spannableString = new SpannableString(hotineText);
            int hotlineColor = Color.parseColor(getString(R.string.text_color_primary));
            // The coloured, clickable part starts after the first ": " and runs to the end. For
            // "Hotline: 1900 1234", indexOf gives 7, so the spans cover indexes 9 to 18. With no
            // ": " present, indexOf returns -1 and the start becomes 1.
            int indexStart = hotineText.indexOf(": ") + 2;
            int indexEnd = hotineText.length();
            spannableString.setSpan(new ForegroundColorSpan(hotlineColor), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tapping the number opens supportUrl in a browser; it does not dial. updateDrawState
            // is overridden again here so the span is drawn in the link colour as well as without
            // an underline.
            ClickableSpan webClickableSpan = new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View view) {
                    openSupportWebsite();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ds.linkColor);
                }
            };
            spannableString.setSpan(webClickableSpan, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the
            // number would only be coloured.
            tvSupportPhone.setMovementMethod(LinkMovementMethod.getInstance());
            tvSupportPhone.setText(spannableString);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Base for clickable spans drawn with no underline. Unlike the anonymous subclass above, it
     * leaves the text colour untouched.
     */
    abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    void openSupportWebsite() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(supportUrl));
        startActivity(i);
    }

    /**
     * Reads the login response JSON cached under PREF_LOGIN_RESPONSE, copies its name, email and
     * mobile into the fields, and moves each cursor to the end of its text. If the cache is empty
     * or can't be parsed, the resulting exception is only logged and the fields keep their
     * previous contents.
     */
    private void fillUserInfo() {
        try {
            String loginResponse = PreferencesCache.getInstance().getStringOrNull("PREF_LOGIN_RESPONSE");
            Gson parser = GsonHelper.getGson();
            LoginResponse lr = parser.fromJson(loginResponse, LoginResponse.class);
            String fullName = lr.getFullName();
            String email = lr.getEmail();
            String phone = lr.getMobile();
            etFullName.setText(fullName);
            etEmail.setText(email);
            etPhone.setText(phone);
            etFullName.setSelection(etFullName.getTextLength());
            etEmail.setSelection(etEmail.getTextLength());
            etPhone.setSelection(etPhone.getTextLength());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Uses the username from the default shared preferences as the customer code; this is a
     * different store from the one fillUserInfo reads. On success the result's data field is
     * treated as a URL and opened, after the dialog is hidden. Every other outcome goes through
     * showLoadError, which also hides the dialog, so the progress does not stay up once a reply or
     * error arrives.
     */
    private void loadFeedbackHistory() {
        try {
            showProgress();
            String customerCode = PreferenceManager.getDefaultSharedPreferences(this).getString("PREF_USERNAME", "");
            FeedbackApi.getFeedbackHistory(customerCode, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        ServiceActionResult serviceActionResult = GsonHelper.getGson().fromJson(response, ServiceActionResult.class);
                        if (serviceActionResult.isSuccess()) {
                            hideProgress();
                            openUrl(serviceActionResult.getData());
                        } else {
                            showLoadError();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                        showLoadError();
                    }
                }

                @Override
                public void onError(ErrorType errorType, int httpStatusCode, String body) {
                    showLoadError();
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
            showLoadError();
        }
    }

    /**
     * Hides the progress before the toast, so any failure path in either request leaves the screen
     * usable with this one call.
     */
    private void showLoadError() {
        hideProgress();
        CommonUtils.showErrorToast(this, getString(R.string.common_msg_unexpected_error));
    }

    /**
     * Follows the same flow as loadFeedbackHistory but through a Volley callback: a Volley error
     * and an exception both show the generic error, while a successful result hides the progress
     * and opens the success dialog. buildFeedback runs inside the try, so a failure while building
     * the request also ends in showLoadError.
     */
    private void sendFeedback() {
        try {
            showProgress();
            FeedbackApi.sendFeedback(buildFeedback(), new RequestCallback() {
                @Override
                public void onErrorResponse(VolleyError errorResponse) {
                    showLoadError();
                }

                @Override
                public void onException(Exception e) {
                    showLoadError();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        ServiceActionResult serviceActionResult = GsonHelper.getGson().fromJson(response, ServiceActionResult.class);
                        if (serviceActionResult.isSuccess()) {
                            hideProgress();
                            showSuccessDialog();
                        } else {
                            showLoadError();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                        showLoadError();
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
            showLoadError();
        }
    }

    private void showProgress() {
        try {
            if (!progressDialog.isShowing()) progressDialog.show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void hideProgress() {
        try {
            if (progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Combines the four inputs with values the user doesn't enter here: the stored username, app
     * version, company code from ApiManager and device info. The type is IMPROVEMENT only when
     * rbImprovement is checked; any other button, or no selection (checked id -1), maps to
     * ADD_FEATURES. The rating is always sent as 1.
     */
    private Feedback buildFeedback() {
        Feedback feedback = new Feedback();
        feedback.setCustomerFullName(etFullName.getText());
        feedback.setCustomerTel(etPhone.getText());
        feedback.setCustomerEmail(etEmail.getText());
        feedback.setFeedbackDetail(etContentFeedback.getText().toString());
        int selectedFeedbackType = rgFeedbackType.getCheckedRadioButtonId();
        feedback.setFeedbackType((selectedFeedbackType == R.id.rbImprovement ? FeedbackType.IMPROVEMENT : FeedbackType.ADD_FEATURES).getValue());
        feedback.setCustomerName(PreferenceManager.getDefaultSharedPreferences(this).getString("PREF_USERNAME", ""));
        feedback.setCustomerRating(1);
        feedback.setProjectName("MShopKeeper");
        feedback.setVersion(AppInfoHelper.getAppVersionName(this));
        feedback.setCustomerCompany(ApiManager.getInstance().getCompanyCode());
        feedback.setSubSystem("MShopKeeper Consultant");
        feedback.setUserAgentInfo(AppInfoHelper.getDeviceInfo(this));
        return feedback;
    }

    /**
     * Checks name, email, phone and content for emptiness in that order, then checks the email
     * format with Patterns.EMAIL_ADDRESS. The first failure shows a warning toast, focuses that
     * field and returns false. For example, an email of "abc" passes the empty check and fails
     * only at the format step. An exception also yields false, so nothing is sent.
     */
    private boolean validateInput() {
        try {
            if (TextUtils.isEmpty(etFullName.getText())) {
                CommonUtils.showWarningToast(this, getString(R.string.feedback_msg_sender_is_not_allowed_empty));
                etFullName.getEditText().requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(etEmail.getText())) {
                CommonUtils.showWarningToast(this, getString(R.string.feedback_msg_email_is_not_allowed_empty));
                etEmail.getEditText().requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(etPhone.getText())) {
                CommonUtils.showWarningToast(this, getString(R.string.feedback_msg_phone_is_not_allowed_empty));
                etPhone.getEditText().requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(etContentFeedback.getText())) {
                CommonUtils.showWarningToast(this, getString(R.string.feedback_msg_content_is_not_allowed_empty));
                etContentFeedback.getEditText().requestFocus();
                return false;
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText()).matches()) {
                CommonUtils.showWarningToast(this, getString(R.string.feedback_msg_email_is_not_valid));
                etEmail.getEditText().requestFocus();
                return false;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            return false;
        }
        return true;
    }

    /**
     * @param loadUrl đường dẫn cần mở
     */
    public void openUrl(String loadUrl) {
        try {
            // Failures here, such as no app being able to handle the URL, are logged but not
            // shown. The progress is already hidden by then, so the user sees no feedback.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl)));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initViews() {
        etPhone.getEditText().setSingleLine();
        etEmail.getEditText().setSingleLine();
        etFullName.getEditText().setSingleLine();

        etContentFeedback.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etContentFeedback.getEditText().setMinLines(4);
        etPhone.getEditText().setGravity(Gravity.BOTTOM);
        etEmail.getEditText().setGravity(Gravity.BOTTOM);
        etFullName.getEditText().setGravity(Gravity.BOTTOM);
        // initProgressDialog runs last, so neither of the two setup calls before it may show or
        // hide the progress.
        fillUserInfo();
        setupSupportInfo();
        initProgressDialog();
    }

    /**
     * Shows a ConfirmDialog with its cancel button hidden. Only accepting it dismisses the dialog
     * and finishes the activity; onCancel does nothing here.
     */
    public void showSuccessDialog() {
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(this,
                    getString(R.string.dialog_info_title),
                    getString(R.string.msg_send_feedback_successfully),
                    getString(R.string.common_btn_close),
                    "");
            confirmDialog.setShowCancel(false);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onAccept(ConfirmDialog dialog) {
                    try {
                        dialog.dismiss();
                        finish();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onCancel(ConfirmDialog dialog) {

                }
            });
            confirmDialog.show();

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The try guards only the synchronous start of the request; failures in the callbacks are
     * handled inside loadFeedbackHistory.
     */
    @OnClick({R.id.ibViewHistory})
    void onViewHistoryClicked() {
        try {
            loadFeedbackHistory();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick({R.id.btnSendFeedback})
    void onSendFeedbackButtonClicked() {
        try {
            // Nothing is sent unless validateInput returns true, and it also returns false on its
            // own exceptions.
            if (validateInput()) {
                sendFeedback();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick({R.id.ivHome})
    void onClickButtonHome() {
        try {
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
