/*
 * Tells the user that a phone number is changing, using one formatted message and a close button.
 * initViews fills text_change_phone_number_info with a policy text, a second resource text, the
 * old number and the new number. It then styles each of those four pieces by finding it in the
 * finished string. The policy text becomes a clickable link in the primary color with no
 * underline, and the other three become bold and black. Back presses and outside touches do not
 * close the dialog; btnClose only notifies the listener, which decides what happens next.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.misalib.common.DateUtils;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class ChangePhoneNumberInfoDialog extends BaseDialog {
    private final String phoneNumber;
    private String newPhoneNumber;
    private OnChangePhoneNumberInfoListener listener;

    @BindView(R.id.tvDetailInfo)
    TextView tvDetailInfo;

    public ChangePhoneNumberInfoDialog(Context context, String phoneNumber, String newPhoneNumber, OnChangePhoneNumberInfoListener callback) {
        super(context);
        this.phoneNumber = phoneNumber;
        this.newPhoneNumber = newPhoneNumber;
        this.listener = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_phone_number_info;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Each span is placed with indexOf on the formatted text, so it covers the first
        // occurrence of that substring. For example, policy text of length 6 found at index 10
        // gets the span 10 to 16. A piece that does not occur gives -1, and setSpan throws for a
        // negative start; nothing in this method catches that.
        String textProviderPolicy = context.getString(R.string.text_provider_policy);
        String textMShopKeeper = context.getString(R.string.text_mshopkeeper);
        String fullText = String.format(context.getString(R.string.text_change_phone_number_info), textProviderPolicy, textMShopKeeper, phoneNumber, newPhoneNumber);
        SpannableString spannableString = new SpannableString(fullText);
        // The tap opens the web page only when the context is a BaseActivity. From any other
        // context the link does nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (context instanceof BaseActivity) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/chuyen-doi.htm"));
                    context.startActivity(browserIntent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops the default link underline and link
                // color, so the ForegroundColorSpan below sets the color.
                ds.setUnderlineText(false);
            }
        }, fullText.indexOf(textProviderPolicy), fullText.indexOf(textProviderPolicy) + textProviderPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Color.parseColor throws IllegalArgumentException if the color resource is not a color
        // string it recognizes.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(R.string.text_color_primary))), fullText.indexOf(textProviderPolicy), fullText.indexOf(textProviderPolicy) + textProviderPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(R.string.text_color_black))), fullText.indexOf(textMShopKeeper), fullText.indexOf(textMShopKeeper) + textMShopKeeper.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), fullText.indexOf(textMShopKeeper), fullText.indexOf(textMShopKeeper) + textMShopKeeper.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // If one phone number contains the other, or both are equal, their spans can land on the
        // same first match.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(R.string.text_color_black))), fullText.indexOf(phoneNumber), fullText.indexOf(phoneNumber) + phoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), fullText.indexOf(phoneNumber), fullText.indexOf(phoneNumber) + phoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(R.string.text_color_black))), fullText.indexOf(newPhoneNumber), fullText.indexOf(newPhoneNumber) + newPhoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), fullText.indexOf(newPhoneNumber), fullText.indexOf(newPhoneNumber) + newPhoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what sends taps to the ClickableSpan; without it the policy text
        // would not respond.
        tvDetailInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvDetailInfo.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * The dialog does not dismiss itself here. The listener receives the dialog and must close it,
     * because the dialog is not cancelable.
     */
    @OnClick({R.id.btnClose})
    public void onViewClicked() {
        try {
            if (listener != null) {
                listener.onCloseClicked(this);
            }
        } catch (Exception ex) {
            DateUtils.logException(ex);
        }
    }

    public interface OnChangePhoneNumberInfoListener {
        void onCloseClicked(ChangePhoneNumberInfoDialog dialog);
    }
}
