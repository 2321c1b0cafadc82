/*
 * Connects ListCustomerFragment to its inflated layout through Butter Knife. The constructor finds
 * each required view by id, stores it in the fragment's fields and routes taps on the back and add
 * buttons to the fragment's onClick. unbind undoes all of this, so the fragment no longer holds
 * any views once its layout is gone.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.MISAEditText;

public class ListCustomerFragment_ViewBinding implements Unbinder {
  private ListCustomerFragment target;

  private View btnBackView;

  private View ivAddCustomerView;

  public ListCustomerFragment_ViewBinding(final ListCustomerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if a view id is missing from the layout or the view has
    // a different type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.etSearchCustomer = Utils.findRequiredViewAsType(source, R.id.etSearchCustomer, "field 'etSearchCustomer'", MISAEditText.class);
    target.rcvCustomer = Utils.findRequiredViewAsType(source, R.id.rcvCustomer, "field 'rcvCustomer'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LoadingHolderLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has finished handling
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddCustomer, "method 'onClick'");
    ivAddCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Works only once: target is cleared first, so a second call throws.
   */
  @Override
  public void unbind() {
    ListCustomerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swipeRefresh = null;
    target.etSearchCustomer = null;
    target.rcvCustomer = null;
    target.viewLoading = null;

    // Button listeners are removed so these views no longer reach the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivAddCustomerView.setOnClickListener(null);
    ivAddCustomerView = null;
  }
}
