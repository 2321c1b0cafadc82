/*
 * Butter Knife binding that injects the what's-new dialog's two text views from the source view.
 * It throws IllegalStateException if either id is missing or the view has the wrong type.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class WhatNewUpdateDialog_ViewBinding implements Unbinder {
  private WhatNewUpdateDialog target;

  public WhatNewUpdateDialog_ViewBinding(WhatNewUpdateDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvUnderstood = Utils.findRequiredViewAsType(source, R.id.tvUnderstood, "field 'tvUnderstood'", TextView.class);
  }

  @Override
  public void unbind() {
    WhatNewUpdateDialog target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvUnderstood = null;
  }
}
