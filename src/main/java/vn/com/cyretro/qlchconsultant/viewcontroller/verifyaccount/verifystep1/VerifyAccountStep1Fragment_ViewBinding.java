/*
 * Connects the eight view fields of VerifyAccountStep1Fragment to views looked up by ID in the
 * given root view, and sets them to null on unbind. Each lookup fails when the view is missing or
 * not of the named type, and the error message carries the field name. A layout change that drops
 * or retypes one of these IDs therefore fails as soon as binding runs.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.verifystep1;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.MISAEditText;

public class VerifyAccountStep1Fragment_ViewBinding implements Unbinder {
  private VerifyAccountStep1Fragment target;

  public VerifyAccountStep1Fragment_ViewBinding(VerifyAccountStep1Fragment target, View source) {
    this.target = target;

    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The three input fields must be MISAEditText views in the layout, since the fragment reads
    // their text and inner EditText through that type.
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", MISAEditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", MISAEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", MISAEditText.class);
    target.tvContinune = Utils.findRequiredViewAsType(source, R.id.tvContinune, "field 'tvContinune'", TextView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call throw IllegalStateException. After unbind, any
    // fragment code that touches these fields gets null, and the fragment's try blocks log the
    // resulting exception.
    VerifyAccountStep1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleToolbar = null;
    target.tvSkip = null;
    target.tvContent = null;
    target.edtUserName = null;
    target.edtPhoneNumber = null;
    target.edtEmail = null;
    target.tvContinune = null;
    target.viewLoading = null;
  }
}
