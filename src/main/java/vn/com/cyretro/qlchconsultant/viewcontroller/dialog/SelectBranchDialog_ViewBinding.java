/*
 * Binds the branch dialog's recycler view field and routes accept-button clicks, with the clicked
 * view, to onClickButtonAccept through a debouncing listener that drops repeat clicks arriving in
 * quick succession. The button is kept only in btnAcceptView so that unbind can detach its
 * listener. unbind clears the field and the listener, and throws if called again.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class SelectBranchDialog_ViewBinding implements Unbinder {
  private SelectBranchDialog target;

  private View btnAcceptView;

  public SelectBranchDialog_ViewBinding(final SelectBranchDialog target, View source) {
    this.target = target;

    View view;
    target.rcvBranch = Utils.findRequiredViewAsType(source, R.id.rcvBranch, "field 'rcvBranch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onClickButtonAccept'");
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonAccept(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectBranchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBranch = null;

    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
