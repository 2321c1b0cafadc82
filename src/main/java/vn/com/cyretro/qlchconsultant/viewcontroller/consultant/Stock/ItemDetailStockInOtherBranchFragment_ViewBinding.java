/*
 * Connects the dialog fragment to its layout: the constructor finds each view by id in the given
 * root, checks its type and stores it in the matching fragment field, and unbind sets those fields
 * back to null. The root must hold all six ids, and unbind may run only once per binding.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class ItemDetailStockInOtherBranchFragment_ViewBinding implements Unbinder {
  private ItemDetailStockInOtherBranchFragment target;

  public ItemDetailStockInOtherBranchFragment_ViewBinding(
      ItemDetailStockInOtherBranchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and
    // names the field in the message.
    target.rvItemInOtherBranch = Utils.findRequiredViewAsType(source, R.id.rvItemInOtherBranch, "field 'rvItemInOtherBranch'", RecyclerView.class);
    target.tvStockAndBranchName = Utils.findRequiredViewAsType(source, R.id.tvStockAndBranchName, "field 'tvStockAndBranchName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.llBackground, "field 'llBackground'", LinearLayout.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemDetailStockInOtherBranchFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemInOtherBranch = null;
    target.tvStockAndBranchName = null;
    target.tvTotal = null;
    target.llBackground = null;
    target.tvQuantity = null;
    target.ivCancel = null;
  }
}
