/*
 * Assigns ConfirmChangeTimeZoneDialog's tvContent, ivClose and tvAccept fields from views with
 * matching ids in the source view. Each lookup throws if the view is missing or has the wrong
 * type. Click listeners are set by the dialog itself, so unbind only nulls the three fields, and a
 * second unbind throws IllegalStateException.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class ConfirmChangeTimeZoneDialog_ViewBinding implements Unbinder {
  private ConfirmChangeTimeZoneDialog target;

  public ConfirmChangeTimeZoneDialog_ViewBinding(ConfirmChangeTimeZoneDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmChangeTimeZoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call fails at the null check above.
    this.target = null;

    target.tvContent = null;
    target.ivClose = null;
    target.tvAccept = null;
  }
}
