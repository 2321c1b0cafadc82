/*
 * Connects the fragment's annotated fields and its onClick method to the views of an inflated
 * layout. The constructor looks up each view by ID and assigns the fields. It routes taps on
 * tvCustomer, ivNote, btnBack, ivAddCustomer and tvSave to target.onClick. unbind reverses all of
 * this and may run only once.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.MSProgressView;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; when it is null, the bindings have been released.
   */
  private OrderDetailFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners. ivAddCustomer and tvSave have
   * no field in the fragment, so only this class holds them.
   */
  private View tvCustomerView;

  private View ivNoteView;

  private View btnBackView;

  private View ivAddCustomerView;

  private View tvSaveView;

  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the layout
    // lacks the ID, so a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tvCustomer, "field 'tvCustomer' and method 'onClick'");
    // castView throws if the view is not a TextView, using the description in the message.
    target.tvCustomer = Utils.castView(view, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    tvCustomerView = view;
    // DebouncingOnClickListener ignores repeated clicks until the next main-loop pass. This adds
    // to the disableTemporarily guard in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalQuantity = Utils.findRequiredViewAsType(source, R.id.tvTotalQuantity, "field 'tvTotalQuantity'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivNote, "field 'ivNote' and method 'onClick'");
    target.ivNote = Utils.castView(view, R.id.ivNote, "field 'ivNote'", ImageView.class);
    ivNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvCustomer = Utils.findRequiredViewAsType(source, R.id.rcvCustomer, "field 'rcvCustomer'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", MSProgressView.class);
    // No cast is needed because vEmptyState is declared as a plain View.
    target.vEmptyState = Utils.findRequiredView(source, R.id.vEmptyState, "field 'vEmptyState'");
    // Bound only for its click, since the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.ivAddCustomer, "method 'onClick'");
    ivAddCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be collected while the fragment object lives on.
    target.tvCustomer = null;
    target.tvTotalQuantity = null;
    target.tvTotalAmount = null;
    target.ivNote = null;
    target.btnBack = null;
    target.rcvCustomer = null;
    target.viewLoading = null;
    target.vEmptyState = null;

    // Removing the listeners drops the views' references back to the fragment.
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    ivNoteView.setOnClickListener(null);
    ivNoteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivAddCustomerView.setOnClickListener(null);
    ivAddCustomerView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
