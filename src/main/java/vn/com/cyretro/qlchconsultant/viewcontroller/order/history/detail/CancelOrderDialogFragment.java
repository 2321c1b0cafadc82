/*
 * Shows a dialog that collects a free-text cancel reason and returns it through the ValueCallback
 * passed to newInstance. Accept briefly disables itself, dismisses the dialog, then hands over the
 * typed text. The Cancel button only dismisses and never calls the listener. The keyboard is
 * requested for the reason field once the view exists. The width is taken from the stored screen
 * width.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialogFragment;

public class CancelOrderDialogFragment extends BaseDialogFragment {
    private ValueCallback<String> listener;

    private EditText reasonInput;

    /**
     * The listener lives only in a field, not in the arguments bundle; the null check on accept
     * covers an instance where it was never set.
     */
    public static CancelOrderDialogFragment newInstance(ValueCallback<String> listener) {
        Bundle args = new Bundle();
        CancelOrderDialogFragment fragment = new CancelOrderDialogFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_order;
    }

    @Override
    protected void initViews(View view) {
        reasonInput = (EditText) view.findViewById(R.id.etReason);

        view.findViewById(R.id.tvAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second quick tap so the listener is not called twice for one
                // confirmation.
                CommonUtils.disableTemporarily(v);
                // dismiss
                dismissAllowingStateLoss();
                // notify to parent
                if (listener != null) {
                    // Appending "" turns the Editable into a String; an empty field yields ""
                    // rather than null.
                    listener.accept(reasonInput.getText() + "");
                }
            }
        });

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without notifying, so the caller never learns of an abandoned cancel.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated so reasonInput is in place; a keyboard failure is only
        // logged.
        try {
            CommonUtils.showKeyboard(reasonInput, getContext());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getDialogTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected int getWidth() {
        try {
            // Takes 90% of the stored screen width, rounded: 1080 gives 972. If that throws, the
            // fixed fallback of 400 is returned.
            return Math.round(AppConstants.screenWidth * 0.9f);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return 400;
    }
}
