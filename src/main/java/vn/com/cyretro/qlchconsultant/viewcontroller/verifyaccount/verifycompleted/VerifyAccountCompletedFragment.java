/*
 * Final verification screen. initViews reads the user's name from the arguments, and onViewCreated
 * formats it into the message and wires up the finish button. A tap posts an AccountVerifiedEvent
 * on the default EventBus before the completion listener is called. Subscribers therefore hear of
 * the verification even when no listener can be found.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.verifycompleted;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import de.greenrobot.event.EventBus;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.event.AccountVerifiedEvent;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.VerifyAccountActivity;

public class VerifyAccountCompletedFragment extends BaseFragment {

    /**
     * newInstance sets this, and it is not kept in the arguments. When it is null, the click
     * handler falls back to the listener of the host VerifyAccountActivity.
     */
    VerifyAccountActivity.VerifyCompleteListener listener;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /**
     * Stays empty when the arguments lack the name key, so the message is then formatted with an
     * empty name.
     */
    String userName = "";

    /**
     * fullname is stored under the same key that initViews checks and reads.
     */
    public static VerifyAccountCompletedFragment newInstance(String fullname,
                                                             VerifyAccountActivity.VerifyCompleteListener verifyCompleteListener) {
        Bundle args = new Bundle();
        VerifyAccountCompletedFragment fragment = new VerifyAccountCompletedFragment();
        args.putString("USER_NAME_MISA_ID", fullname);
        fragment.setArguments(args);
        fragment.listener=verifyCompleteListener;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_account_completed;
    }

    @Override
    public void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("USER_NAME_MISA_ID")) {
            userName = bundle.getString("USER_NAME_MISA_ID");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The string resource is formatted with userName, and the result is parsed as HTML
            // before display.
            tvContent.setText(Html.fromHtml(getString(R.string.verify_complete_content_phone_number, userName)));
            tvFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new AccountVerifiedEvent());
                    // The fallback runs only when the field is null. Once found, the activity's
                    // listener is cached in the field for later taps.
                    if (listener == null && getActivity() instanceof VerifyAccountActivity) {
                        listener = ((VerifyAccountActivity) getActivity()).completeListener;
                    }
                    if (listener != null) {
                        listener.onVerified();
                    }
                }
            });
        } catch (Exception ex) {
            // Failures here are only printed, which leaves the message or the button without its
            // setup.
            ex.printStackTrace();
        }
    }
}
