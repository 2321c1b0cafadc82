/*
 * Shows a dialog whose body is an HTML license notice from a string resource, with a close action
 * and a buy-more action that opens the license upgrade web address in a browser. BaseDialog drives
 * it through getLayoutId, getWidth and initViews. Both click listeners are attached in initViews,
 * so initListeners stays empty. Errors in these steps are caught and logged rather than
 * propagated.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class OCMDialog extends BaseDialog {
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.btnBuyMore)
    TextView btnBuyMore;


    public OCMDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ocm;
    }

    @Override
    protected int getWidth() {
        // Sizes the dialog to 90% of the screen width in pixels, e.g. 1080 px gives
        // Math.round(972.0) = 972; if reading the display throws, the exception is logged and 400
        // is returned instead.
        try {
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float dpWidth = (outMetrics.widthPixels) * 0.9f;
            return Math.round(dpWidth);
        } catch (Exception ex) {
            CommonUtils.logException(ex);

        }
        return 400;

    }

    @Override
    protected void initViews() {
        try {
            tvContent.setText(Html.fromHtml(context.getString(R.string.ocm_license)));
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            btnBuyMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The address resource is a format string whose placeholder takes the
                        // company code from ApiManager. The dialog is dismissed only after
                        // startActivity returns, so a failure to launch leaves it open and is just
                        // logged.
                        String url = String.format(getContext().getString(R.string.upgrade_license_web_address),
                                ApiManager.getInstance().getCompanyCode());
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(i);
                        dismiss();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initListeners() {

    }


}
