/*
 * Wires ChooseLocationFragment's views from an inflated layout. The constructor looks up the
 * search field, list and loading view, assigns them to the fragment's fields, and gives the back
 * button a debounced click listener that calls onBack. unbind reverses this by nulling those
 * fields and removing the listener; it may run once, and a second call throws because target is
 * already null.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.MISAEditText;

public class ChooseLocationFragment_ViewBinding implements Unbinder {
  private ChooseLocationFragment target;

  private View backView;

  public ChooseLocationFragment_ViewBinding(final ChooseLocationFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", MISAEditText.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LoadingHolderLayout.class);
    // The back button view is kept only so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseLocationFragment target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rcvContent = null;
    target.viewLoading = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
