/*
 * Connects the change-password fragment to its inflated layout. The constructor assigns the title
 * and the three password views into the fragment's fields, and attaches click listeners that
 * forward the home icon and the change-password button to the fragment's handlers. unbind reverses
 * this and may run only once per instance.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.changepassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.ui_common.control.MISAEditText;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Held only so unbind can detach its listener, since the fragment has no field of its own for
   * the home icon.
   */
  private View ivHomeView;

  private View btnChangePasswordView;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than later as a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", MISAEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", MISAEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", MISAEditText.class);
    view = Utils.findRequiredView(source, R.id.ivHome, "method 'onClickButtonHome'");
    ivHomeView = view;
    // The debouncing listener filters out rapid repeat taps before forwarding to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'onClickButtonChangePass'");
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonChangePass();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so these
    // views no longer keep it reachable.
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
  }
}
