/*
 * Shows a bundled help page from the app's assets in a web view, with a back button that finishes
 * the activity.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.Info;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;

public class InfoActivity extends Activity {

    private ImageView ivBack;
    private WebView webHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while inflating the layout, finding the views or loading the page is logged
        // instead of thrown, so the screen may stay blank but does not crash.
        try {
            setContentView(R.layout.activity_info);
            ivBack = findViewById(R.id.btnBack);
            webHelp = findViewById(R.id.web_help);
            ivBack.setOnClickListener(backClickListener);
            webHelp.loadUrl("file:///android_asset/about-quanly.html");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * This is a field initializer, so it is assigned when the activity is constructed, before
     * onCreate attaches it to the button.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                finish();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };
}
