/*
 * Binds the sort dialog's recycler view from the source view onto its rvCategory field, throwing
 * if the id is absent or not a RecyclerView; unbind clears the field and throws if called twice.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class OrderByItemDialog_ViewBinding implements Unbinder {
  private OrderByItemDialog target;

  public OrderByItemDialog_ViewBinding(OrderByItemDialog target, View source) {
    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderByItemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
  }
}
