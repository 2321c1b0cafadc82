/*
 * Base for plain dialogs without a title bar: onCreate inflates the subclass layout, binds
 * ButterKnife fields, sizes the window to getWidth by wrapped height with a transparent
 * background, then calls initViews and initListeners in that order. setHtmlText renders HTML into
 * a text view on any Android version.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {

    public Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The transparent background replaces the default dialog frame so only the inflated layout
        // is drawn.
        if (getWindow() != null) {
            getWindow().setLayout(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Views are set up before listeners are attached to them.
        initViews();
        initListeners();
    }

    protected abstract int getLayoutId();

    protected abstract int getWidth();

    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * The flags overload of Html.fromHtml exists only from Android N on, so older versions fall
     * back to the single-argument form.
     */
    public void setHtmlText(TextView textView, String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }
}
