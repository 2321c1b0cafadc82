/*
 * Binds the license dialog's three text views from the source view onto its fields through
 * ButterKnife, each lookup throwing if the id is absent or the view has another type. No click
 * handlers are wired here because the dialog sets its own. unbind nulls the fields and throws if
 * called a second time.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class OCMDialog_ViewBinding implements Unbinder {
  private OCMDialog target;

  public OCMDialog_ViewBinding(OCMDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.btnBuyMore = Utils.findRequiredViewAsType(source, R.id.btnBuyMore, "field 'btnBuyMore'", TextView.class);
  }

  @Override
  public void unbind() {
    OCMDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnClose = null;
    target.btnBuyMore = null;
  }
}
