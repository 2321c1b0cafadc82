/*
 * Binds the change-password activity's view fields to views found by id in a source view, and
 * routes the five clickable views (back, submit and the three clear buttons) to the activity's
 * onViewClicked. The constructor does every lookup and sets up every listener. unbind reverses
 * that by nulling the activity's fields and detaching the listeners, and it may run only once.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.changepassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * The five clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewClearCurrentPassword;

  private View viewClearNewPassword;

  private View viewClearConfirmPassword;

  private View viewBack;

  private View viewSubmitChange;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from source or
    // the view is not of the given type, so a layout mismatch shows up at bind time.
    target.edtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.edCurrentPassword, "field 'edtCurrentPassword'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, then cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btnClearCurrentPassword, "field 'btnClearCurrentPassword' and method 'onViewClicked'");
    target.btnClearCurrentPassword = Utils.castView(view, R.id.btnClearCurrentPassword, "field 'btnClearCurrentPassword'", ImageButton.class);
    viewClearCurrentPassword = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run, and
    // that state is shared across all such listeners, so taps in quick succession reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnCurrentPassword = Utils.findRequiredViewAsType(source, R.id.lnCurrentPassword, "field 'lnCurrentPassword'", LinearLayout.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edNewPassword, "field 'edtNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnClearNewPassword, "field 'btnClearNewPassword' and method 'onViewClicked'");
    target.btnClearNewPassword = Utils.castView(view, R.id.btnClearNewPassword, "field 'btnClearNewPassword'", ImageButton.class);
    viewClearNewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnNewPassword = Utils.findRequiredViewAsType(source, R.id.lnNewPassword, "field 'lnNewPassword'", LinearLayout.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnClearConfirmPassword, "field 'btnClearConfirmPassword' and method 'onViewClicked'");
    target.btnClearConfirmPassword = Utils.castView(view, R.id.btnClearConfirmPassword, "field 'btnClearConfirmPassword'", ImageButton.class);
    viewClearConfirmPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnConfirmPassword = Utils.findRequiredViewAsType(source, R.id.lnConfirmPassword, "field 'lnConfirmPassword'", LinearLayout.class);
    // The underline views are bound as plain Views, so no type check applies.
    target.viewCurrentPassword = Utils.findRequiredView(source, R.id.viewCurrentPassword, "field 'viewCurrentPassword'");
    target.viewNewPassword = Utils.findRequiredView(source, R.id.viewNewPassword, "field 'viewNewPassword'");
    target.viewConfirmPassword = Utils.findRequiredView(source, R.id.viewConfirmPassword, "field 'viewConfirmPassword'");
    target.tvCurrentPasswordError = Utils.findRequiredViewAsType(source, R.id.tvCurrentPasswordError, "field 'tvCurrentPasswordError'", TextView.class);
    target.tvNewPasswordError = Utils.findRequiredViewAsType(source, R.id.tvNewPasswordError, "field 'tvNewPasswordError'", TextView.class);
    target.tvConfirmPasswordError = Utils.findRequiredViewAsType(source, R.id.tvConfirmPasswordError, "field 'tvConfirmPasswordError'", TextView.class);
    // Back and submit are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmitChange, "method 'onViewClicked'");
    viewSubmitChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCurrentPassword = null;
    target.btnClearCurrentPassword = null;
    target.lnCurrentPassword = null;
    target.edtNewPassword = null;
    target.btnClearNewPassword = null;
    target.lnNewPassword = null;
    target.edtConfirmPassword = null;
    target.btnClearConfirmPassword = null;
    target.lnConfirmPassword = null;
    target.viewCurrentPassword = null;
    target.viewNewPassword = null;
    target.viewConfirmPassword = null;
    target.tvCurrentPasswordError = null;
    target.tvNewPasswordError = null;
    target.tvConfirmPasswordError = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so these views
    // no longer reference it.
    viewClearCurrentPassword.setOnClickListener(null);
    viewClearCurrentPassword = null;
    viewClearNewPassword.setOnClickListener(null);
    viewClearNewPassword = null;
    viewClearConfirmPassword.setOnClickListener(null);
    viewClearConfirmPassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmitChange.setOnClickListener(null);
    viewSubmitChange = null;
  }
}
