/*
 * Binds the views of the second verification-step screen into fields of a
 * VerifyAccountStep2Fragment and later releases them. The constructor looks up each view by id
 * under the given root view and stores it on the fragment, and unbind sets every one of those
 * fields back to null. The two calls pair up: unbind must follow the constructor and works once
 * per binding, because it throws when the target reference has already been cleared.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.verifystep2;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.MISAEditText;

public class VerifyAccountStep2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. Holding it is what lets unbind reach those fields, and null
   * marks a binding that has already been released.
   */
  private VerifyAccountStep2Fragment target;

  /**
   * Each lookup finds the view by id under source and casts it to the stated class. A missing id
   * or a wrong class makes the lookup throw, with the quoted field name in its message, so the
   * layout must contain all twenty views.
   */
  public VerifyAccountStep2Fragment_ViewBinding(VerifyAccountStep2Fragment target, View source) {
    this.target = target;

    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verifyCodeView, "field 'verifyCodeView'", LinearLayout.class);
    target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tvResend, "field 'tvResend'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvContentPassword = Utils.findRequiredViewAsType(source, R.id.tvContentPassword, "field 'tvContentPassword'", TextView.class);
    target.tvContentVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvContentVerifyCode, "field 'tvContentVerifyCode'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", MISAEditText.class);
    target.tvInvalidVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvInvalidVerifyCode, "field 'tvInvalidVerifyCode'", TextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
    // The six et-prefixed views are bound as TextView, so only TextView methods are available on
    // those fields; etVerificationView below is the one bound as EditText.
    target.etFirst = Utils.findRequiredViewAsType(source, R.id.etFirst, "field 'etFirst'", TextView.class);
    target.etSecond = Utils.findRequiredViewAsType(source, R.id.etSecond, "field 'etSecond'", TextView.class);
    target.etThird = Utils.findRequiredViewAsType(source, R.id.etThird, "field 'etThird'", TextView.class);
    target.etFourth = Utils.findRequiredViewAsType(source, R.id.etFourth, "field 'etFourth'", TextView.class);
    target.etFifth = Utils.findRequiredViewAsType(source, R.id.etFifth, "field 'etFifth'", TextView.class);
    target.etSixth = Utils.findRequiredViewAsType(source, R.id.etSixth, "field 'etSixth'", TextView.class);
    target.etVerificationView = Utils.findRequiredViewAsType(source, R.id.etVerificationView, "field 'etVerificationView'", EditText.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VerifyAccountStep2Fragment target = this.target;
    // A second unbind arrives here with target already null and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference before the fields are cleared is what makes any later unbind
    // hit the check above.
    this.target = null;

    // Nulling each field lets the views be collected while the fragment object lives on. This list
    // must mirror the constructor's, since a field bound there but left out here keeps its view
    // reachable.
    target.verifyCodeView = null;
    target.tvForgotPassword = null;
    target.tvResend = null;
    target.tvContinue = null;
    target.tvNote = null;
    target.tvContentPassword = null;
    target.tvContentVerifyCode = null;
    target.tvSkip = null;
    target.ivBack = null;
    target.edtPassword = null;
    target.tvInvalidVerifyCode = null;
    target.tvCounter = null;
    target.etFirst = null;
    target.etSecond = null;
    target.etThird = null;
    target.etFourth = null;
    target.etFifth = null;
    target.etSixth = null;
    target.etVerificationView = null;
    target.viewLoading = null;
  }
}
