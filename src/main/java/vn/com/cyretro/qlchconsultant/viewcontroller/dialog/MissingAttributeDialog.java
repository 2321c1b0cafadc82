/*
 * Shows a message built from the missing_component_attribute string rendered as HTML and, when
 * tvYes is tapped, calls OnConfirmListener.onConfirm and then closes. All wiring happens in
 * initListeners, and the dialog is 80% of the screen width held in AppConstants.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class MissingAttributeDialog extends BaseDialog {

    public MissingAttributeDialog(Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_missing_attribute;
    }

    @Override
    protected int getWidth() {
        return (int) (AppConstants.screenWidth * 0.8);
    }

    @Override
    protected void initViews() {

    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * May be null; the tap then only closes the dialog.
     */
    OnConfirmListener listener;

    @Override
    protected void initListeners() {
        try {
            findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    // The dialog closes after the listener runs, whether or not a listener was
                    // given.
                    dismiss();
                }
            });
            TextView tvContent = findViewById(R.id.tvContent);
            // Html.fromHtml turns markup in the string resource into styled text, so the resource
            // can carry formatting such as bold.
            tvContent.setText(Html.fromHtml(context.getString(R.string.missing_component_attribute)));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
