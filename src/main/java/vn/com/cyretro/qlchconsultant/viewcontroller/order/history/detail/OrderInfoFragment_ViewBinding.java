/*
 * Connects OrderInfoFragment's annotated fields to views found in the source layout. It routes
 * clicks on tvCancel and btnBack to the fragment's onClick through DebouncingOnClickListener,
 * which drops repeat clicks that arrive in quick succession. The findRequired lookups fail when a
 * view is missing or has the wrong type, and the quoted text names the field in that error. unbind
 * clears every field it set and removes both listeners. Because target is nulled first, a second
 * unbind throws IllegalStateException.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.MSProgressView;

public class OrderInfoFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private OrderInfoFragment target;

    private View tvCancelView;
    private View btnBackView;

    public OrderInfoFragment_ViewBinding(final OrderInfoFragment target, View source) {
        this.target = target;

        // bind views
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The layout id tvTine is bound to the field tvOrderDate; the description string names the
        // field.
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvTine, "field 'tvOrderDate'", TextView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        // Kept in its own field so unbind can remove the listener even after the fragment's field
        // is cleared.
        tvCancelView = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(tvCancelView, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        // Passes the clicked view itself so onClick can switch on its id.
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These rows are plain Views because they are only shown or hidden.
        target.lnTel = Utils.findRequiredView(source, R.id.lnTel, "field 'lnTel'");
        target.lnCustomer = Utils.findRequiredView(source, R.id.lnCustomer, "field 'lnCustomer'");
        target.tvTotalQuantity = Utils.findRequiredViewAsType(source, R.id.tvTotalQuantity, "field 'tvTotalQuantity'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LoadingHolderLayout.class);
        target.viewProgress = Utils.findRequiredViewAsType(source, R.id.viewProgress, "field 'viewProgress'", MSProgressView.class);
        btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderInfoFragment target = this.target;
        // Reads target into a local before clearing it, so the fields can still be nulled after
        // the guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // destroy views
        target.tvTitle = null;
        target.tvOrderDate = null;
        target.tvCustomer = null;
        target.tvTel = null;
        target.tvStatus = null;
        target.tvCancel = null;
        target.lnTel = null;
        target.lnCustomer = null;
        target.tvTotalQuantity = null;
        target.tvTotalAmount = null;
        target.rcvContent = null;
        target.viewLoading = null;
        target.viewProgress = null;

        // Removing the listeners drops their references to the fragment held by the views.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
