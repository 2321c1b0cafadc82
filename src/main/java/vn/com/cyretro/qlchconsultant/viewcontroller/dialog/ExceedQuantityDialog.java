/*
 * Asks the user to confirm going past a quantity limit by overriding BaseDialog's layout, width
 * and listener hooks. Choosing yes calls the caller's OnConfirmListener and then closes; choosing
 * no only closes.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;
import android.view.View;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

/**
 * Dialog thông báo vượt quá số lượng.
 */
public class ExceedQuantityDialog extends BaseDialog {

    /**
     * May be null; the yes handler checks before calling it.
     */
    private ExceedQuantityDialog.OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ExceedQuantityDialog(Context context, ExceedQuantityDialog.OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exceed_quantity;
    }

    @Override
    protected int getWidth() {
        // Takes 80% of the cached screen width, e.g. 720 gives 576.
        return (int) (AppConstants.screenWidth * 0.8);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        try {
            findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so its work happens while the dialog is
                    // still showing.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
