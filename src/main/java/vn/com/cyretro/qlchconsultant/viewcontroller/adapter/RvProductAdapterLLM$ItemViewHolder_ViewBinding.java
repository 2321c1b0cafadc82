/*
 * Ties the six view fields of an RvProductAdapterLLM row holder to views found by id in its row
 * layout, and nulls them on unbind. The field tvSku is filled from the view with id tvSkuCode, so
 * a rename on either side must be matched on the other. Each lookup is required and typed, so a
 * missing id or a view of the wrong type fails when the holder is created. After one unbind the
 * target is gone, and another call throws IllegalStateException.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class RvProductAdapterLLM$ItemViewHolder_ViewBinding implements Unbinder {
    private RvProductAdapterLLM.ItemViewHolder target;

    public RvProductAdapterLLM$ItemViewHolder_ViewBinding(RvProductAdapterLLM.ItemViewHolder target, View source) {
        this.target = target;

        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.lnRoot = Utils.findRequiredViewAsType(source, R.id.lnRoot, "field 'lnRoot'", LinearLayout.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.tvSkuCode, "field 'tvSku'", TextView.class);
        target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tvPurchase, "field 'tvPurchase'", TextView.class);
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    }

    @Override
    public void unbind() {
        RvProductAdapterLLM.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProductName = null;
        target.lnRoot = null;
        target.tvProductPrice = null;
        target.tvSku = null;
        target.tvPurchase = null;
        target.ivProduct = null;
    }
}
