/*
 * Looks up the stock row's name text, quantity text and arrow image and assigns them to the
 * holder, and clears all three again when unbind is called.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import vn.com.cyretro.qlchconsultant.R;

public class RVItemInCurrentBranchAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RVItemInCurrentBranchAdapter.ItemViewHolder target;

    /**
     * Each lookup fails if item_stock lacks the id or the view has a different type, so the row
     * layout must provide all three views.
     */
    public RVItemInCurrentBranchAdapter$ItemViewHolder_ViewBinding(RVItemInCurrentBranchAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvQuantity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
        target.ivArrow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        RVItemInCurrentBranchAdapter.ItemViewHolder target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvName = null;
        target.tvQuantity = null;
        target.ivArrow = null;
    }
}
