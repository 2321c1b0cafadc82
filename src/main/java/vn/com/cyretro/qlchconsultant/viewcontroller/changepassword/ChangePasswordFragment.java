/*
 * Screen with a title, three password fields (old, new and confirmation) and a home icon.
 * initViews sets each field's inner EditText to masked text with keyboard navigation between the
 * fields. onAttach keeps the host when it is a MainActivity, and the home icon uses that reference
 * to open the navigation drawer.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.changepassword;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.home.activity.MainActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.ui_common.control.MISAEditText;

public class ChangePasswordFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.etOldPassword)
    MISAEditText etOldPassword;


    @BindView(R.id.etNewPassword)
    MISAEditText etNewPassword;

    @BindView(R.id.etConfirmPassword)
    MISAEditText etConfirmPassword;


    /**
     * Set in onAttach only when the host is a MainActivity; otherwise it stays null, which the
     * home handler checks.
     */
    private MainActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    protected void initViews(View view) {
        try {
            tvTitle.setText(getString(R.string.change_pass_label_title));
            EditText etOldPass = etOldPassword.getEditText();
            etOldPass.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // The two constants use separate bits, so adding them equals OR-ing them: a text class
            // with the password variation, which masks typed characters.
            etOldPass.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
            EditText etNewPass = etNewPassword.getEditText();
            etNewPass.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            etNewPass.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
            EditText etConfirmPass = etConfirmPassword.getEditText();
            // The last field gets DONE instead of NEXT, so the keyboard's action key ends input
            // rather than moving focus on.
            etConfirmPass.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etConfirmPass.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } catch (Exception e) {
            // Any failure here is only logged, which leaves the fields with their layout defaults.
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @OnClick({R.id.ivHome})
    void onClickButtonHome() {
        try {
            if (activity != null) {
                activity.openDrawer();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick({R.id.btnChangePassword})
    void onClickButtonChangePass() {

    }
}
