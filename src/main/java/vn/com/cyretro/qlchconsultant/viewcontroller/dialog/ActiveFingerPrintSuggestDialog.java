/*
 * Shows a prompt that can't be cancelled, inside a support DialogFragment: accepting turns on the
 * stored login-with-fingerprint preference and closes the dialog, and declining only closes it.
 * onCreateView inflates the layout. onViewCreated then blocks back and outside-touch dismissal,
 * wires both buttons through bindButtons and makes the window background transparent. Later,
 * onStart sizes the window to 80% of the cached screen width.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;

public class ActiveFingerPrintSuggestDialog extends DialogFragment {
    private TextView cancelButton;
    private TextView acceptButton;

    /**
     * Writes true only when the preference is false, so accepting while it is already on does no
     * write. Errors from the preference store are logged, not thrown into the click handler.
     */
    private void markFingerprintSuggested() {
        try {
            if (!PreferencesCache.isLoginWithFingerprint()) {
                PreferencesCache.setLoginWithFingerprint(true);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * If either id is missing, the lookup returns null, setOnClickListener fails, and the
     * exception is logged here, so neither listener after that point gets attached.
     */
    protected void bindButtons(View view) {
        try {
            acceptButton = (TextView) view.findViewById(R.id.tvAccept);
            cancelButton = (TextView) view.findViewById(R.id.tvCancel);
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The preference is saved before dismiss, so the choice is stored even
                        // though the fragment goes away right after.
                        markFingerprintSuggested();
                        dismiss();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_active_finger_print_suggest, container, false);

        return view;
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            if (getDialog().getWindow() == null) {
                return;
            }
            // Sizing comes after super.onStart, which shows the dialog. For example, a cached
            // screen width of 1080 gives (int)(1080 * 0.8) = 864 pixels, and the height follows
            // the content.
            getDialog().getWindow().setLayout((int) (AppConstants.screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindButtons(view);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_transparent);
    }
}
