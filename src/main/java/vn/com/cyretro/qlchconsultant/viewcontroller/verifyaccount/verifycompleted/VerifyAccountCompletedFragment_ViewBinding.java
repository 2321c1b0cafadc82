/*
 * Connects VerifyAccountCompletedFragment's tvContent and tvFinish to views found by ID in the
 * given root view, and nulls them on unbind. A missing or wrongly typed view fails the
 * constructor. A second unbind throws IllegalStateException because target has already been
 * cleared.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.verifycompleted;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class VerifyAccountCompletedFragment_ViewBinding implements Unbinder {
  private VerifyAccountCompletedFragment target;

  public VerifyAccountCompletedFragment_ViewBinding(VerifyAccountCompletedFragment target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyAccountCompletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvFinish = null;
  }
}
