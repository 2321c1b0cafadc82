/*
 * Shows a bundled HTML about page in a WebView inside a dialog sized to 90% of the screen width
 * and 80% of its height. A close button dismisses the dialog. The page is loaded in initViews, and
 * the size is applied in onStart.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;

import android.util.DisplayMetrics;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class InfoDialog extends BaseDialog {
    @BindView(R.id.webInfo)
    WebView webInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_info;
    }

    @Override
    protected int getWidth() {
        // There is no try/catch here, unlike the sizing in onStart, so a failure while reading the
        // display metrics propagates to the caller.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return Math.round(0.9f * displayMetrics.widthPixels);
    }

    @Override
    protected void initViews() {
        try {
            // load the bundled about page about_vi.html
            String url = "file:///android_asset/about_vi.html";
            this.webInfo.loadUrl(url);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // A 1920 px tall screen gives 1536 px. Together with getWidth, a 1080 x 1920 screen
            // gets a 972 x 1536 window.
            int popupHeight = Math.round(0.8f * displayMetrics.heightPixels);
            getWindow().setLayout(getWidth(), popupHeight);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick
    public void onViewClicked() {
        try {
            // Any exception from dismissing is logged rather than thrown.
            InfoDialog.this.dismiss();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public InfoDialog(Context context) {
        super(context);
    }
}
