/*
 * Looks up the promotion row's text view and assigns it to the holder, and clears it again when
 * unbind is called.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import vn.com.cyretro.qlchconsultant.R;

public class PromotionWrapperAdapter$PromotionWrapperViewHolder_ViewBinding implements Unbinder {
    private PromotionWrapperAdapter.PromotionWrapperViewHolder target;

    /**
     * findRequiredViewAsType fails if the row layout has no tvPromotionContent view or that view
     * is not a TextView.
     */
    public PromotionWrapperAdapter$PromotionWrapperViewHolder_ViewBinding(PromotionWrapperAdapter.PromotionWrapperViewHolder target, View source) {
        this.target = target;
        target.tvPromotionContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPromotionContent, "field 'tvPromotionContent'", TextView.class);
    }

    @Override
    public void unbind() {
        PromotionWrapperAdapter.PromotionWrapperViewHolder target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvPromotionContent = null;
    }
}
