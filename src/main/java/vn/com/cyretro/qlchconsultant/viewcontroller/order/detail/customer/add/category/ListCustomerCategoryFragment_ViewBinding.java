/*
 * Connects ListCustomerCategoryFragment to its inflated layout. The constructor finds the swipe
 * layout, the list and the loading view by ID and stores them in the fragment's fields. It also
 * routes back-button clicks to the fragment's onClick through a debouncing listener. unbind undoes
 * this by nulling those fields and the click listener.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.category;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;

public class ListCustomerCategoryFragment_ViewBinding implements Unbinder {
  private ListCustomerCategoryFragment target;

  private View viewBtnBack;

  public ListCustomerCategoryFragment_ViewBinding(final ListCustomerCategoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rcvCustomer = Utils.findRequiredViewAsType(source, R.id.rcvCustomer, "field 'rcvCustomer'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LoadingHolderLayout.class);
    // The back button is kept in a field only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListCustomerCategoryFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.rcvCustomer = null;
    target.viewLoading = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
