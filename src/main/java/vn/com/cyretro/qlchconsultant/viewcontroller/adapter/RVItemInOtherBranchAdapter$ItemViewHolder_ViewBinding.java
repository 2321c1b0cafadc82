/*
 * Looks up the branch row's name text, quantity text, content layout and arrow image and assigns
 * them to the holder, and clears all four again when unbind is called.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import vn.com.cyretro.qlchconsultant.R;

public class RVItemInOtherBranchAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RVItemInOtherBranchAdapter.ItemViewHolder target;

    /**
     * Each lookup fails if item_stock lacks the id or the view has a different type.
     */
    public RVItemInOtherBranchAdapter$ItemViewHolder_ViewBinding(RVItemInOtherBranchAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvQuantity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
        // The layout id ln_content is bound to the field lnContent.
        target.lnContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ln_content, "field 'lnContent'", LinearLayout.class);
        target.ivArrow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        RVItemInOtherBranchAdapter.ItemViewHolder target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvName = null;
        target.tvQuantity = null;
        target.lnContent = null;
        target.ivArrow = null;
    }
}
