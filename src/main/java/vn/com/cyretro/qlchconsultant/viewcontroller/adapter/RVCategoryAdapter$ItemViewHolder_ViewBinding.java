/*
 * Looks up the category row's name text and check-mark image and assigns them to the holder, and
 * clears both again when unbind is called.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import vn.com.cyretro.qlchconsultant.R;

public class RVCategoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RVCategoryAdapter.ItemViewHolder target;

    /**
     * Each lookup fails if the row layout lacks the id or the view has a different type.
     */
    public RVCategoryAdapter$ItemViewHolder_ViewBinding(RVCategoryAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivCheck = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        RVCategoryAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of running again.
        this.target = null;
        target.tvName = null;
        target.ivCheck = null;
    }
}
