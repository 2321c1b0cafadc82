/*
 * Connects the fragment's annotated fields and its back-button handler to views inside a given
 * root, and undoes this on unbind. The constructor looks up each required view by id and assigns
 * it directly into the fragment's package-private fields, then routes btnBack clicks to the
 * fragment's onClick. unbind nulls those fields, removes the listener, and may be called only
 * once.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.materialspinner.MaterialSpinner;

public class ListOrderHistoryFragment_ViewBinding implements Unbinder {
    private ListOrderHistoryFragment target;

    /**
     * Kept so unbind can remove the click listener installed here.
     */
    private View viewBtnBack;

    public ListOrderHistoryFragment_ViewBinding(final ListOrderHistoryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so the layout and these fields must stay in step.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LoadingHolderLayout.class);
        target.tvTotalQuantity = Utils.findRequiredViewAsType(source, R.id.tvTotalQuantity, "field 'tvTotalQuantity'", TextView.class);
        target.spnTimeType = Utils.findRequiredViewAsType(source, R.id.spnTimeType, "field 'spnTimeType'", MaterialSpinner.class);
        target.spnOrderStatus = Utils.findRequiredViewAsType(source, R.id.spnOrderStatus, "field 'spnOrderStatus'", MaterialSpinner.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        viewBtnBack = view;
        // The debouncing listener drops clicks that arrive right after one already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ListOrderHistoryFragment target = this.target;
        // A second unbind throws, because target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeRefresh = null;
        target.rcvContent = null;
        target.viewLoading = null;
        target.tvTotalQuantity = null;
        target.spnTimeType = null;
        target.spnOrderStatus = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
