/*
 * Ties the six view fields of an RVProductAdapter row holder to views in its row layout by id, and
 * sets them back to null on unbind. Utils.findRequiredViewAsType both finds and casts each view. A
 * row layout that lacks one of these ids, or holds a view of another type under it, therefore
 * fails when the holder is created. unbind drops the target reference before it clears the fields.
 * A second call throws IllegalStateException because that reference is already null.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.CustomImageViewProduct;

public class RVProductAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RVProductAdapter.ItemViewHolder target;

    public RVProductAdapter$ItemViewHolder_ViewBinding(RVProductAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.lnRoot = Utils.findRequiredViewAsType(source, R.id.lnRoot, "field 'lnRoot'", LinearLayout.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
        target.ivPromotion = Utils.findRequiredViewAsType(source, R.id.ivPromotion, "field 'ivPromotion'", AppCompatImageView.class);
        target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tvPurchase, "field 'tvPurchase'", TextView.class);
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", CustomImageViewProduct.class);
    }

    @Override
    public void unbind() {
        RVProductAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProductName = null;
        target.lnRoot = null;
        target.tvProductPrice = null;
        target.ivPromotion = null;
        target.tvPurchase = null;
        target.ivProduct = null;
    }
}
