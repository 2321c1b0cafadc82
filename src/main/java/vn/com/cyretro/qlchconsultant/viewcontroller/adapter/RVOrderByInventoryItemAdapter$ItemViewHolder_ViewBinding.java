/*
 * Fills the two view fields of an RVOrderByInventoryItemAdapter row holder by id from its row
 * view, and sets them back to null on unbind. Each lookup is required and typed, so a missing or
 * mistyped view fails when the holder is created. Unbind can run only once; a second call throws
 * because the target reference is already null.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class RVOrderByInventoryItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RVOrderByInventoryItemAdapter.ItemViewHolder target;

    public RVOrderByInventoryItemAdapter$ItemViewHolder_ViewBinding(RVOrderByInventoryItemAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        RVOrderByInventoryItemAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivCheck = null;
    }
}
