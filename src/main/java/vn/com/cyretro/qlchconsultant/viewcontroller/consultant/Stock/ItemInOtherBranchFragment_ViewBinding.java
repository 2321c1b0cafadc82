/*
 * Finds the fragment's RecyclerView by id in the root view and stores it in the fragment's field,
 * and unbind clears it again. The constructor throws if the view is missing or is not a
 * RecyclerView, and unbind throws when called twice.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class ItemInOtherBranchFragment_ViewBinding implements Unbinder {
  private ItemInOtherBranchFragment target;

  public ItemInOtherBranchFragment_ViewBinding(ItemInOtherBranchFragment target, View source) {
    this.target = target;

    target.rvItemInOtherBranch = Utils.findRequiredViewAsType(source, R.id.rvItemInOtherBranch, "field 'rvItemInOtherBranch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemInOtherBranchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemInOtherBranch = null;
  }
}
