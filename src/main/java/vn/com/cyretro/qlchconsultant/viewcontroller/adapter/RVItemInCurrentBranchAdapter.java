/*
 * Shows one row per in-stock entry with its stock name and a quantity, in the item_stock layout.
 * Which quantity is shown, purchase or on-hand, depends on showPurchaseQuantity, first read from a
 * stored preference in the constructor; the value is passed with unitRatio through
 * PreciseDecimal.divide2 before formatting. Rows whose chosen quantity is zero are hidden
 * entirely. setUnitRatio and setData redraw every row, while setShowPurchaseQuantity only changes
 * the flag.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.base.adapter.AutoCompleteAdapter;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInStock;
import vn.com.cyretro.util_common.PreciseDecimal;

public class RVItemInCurrentBranchAdapter extends AutoCompleteAdapter<InventoryItemInStock> {
    public boolean showPurchaseQuantity;
    /**
     * Divisor passed to PreciseDecimal.divide2 for every displayed quantity; starts at 1.
     */
    private double unitRatio = 1;

    public RVItemInCurrentBranchAdapter(Context context, List<InventoryItemInStock> orders) {
        super(context);
        // The constructor copies the caller's list, so later changes to it do not reach the
        // adapter; orders must not be null.
        items = new ArrayList<>(orders);
        showPurchaseQuantity = PreferencesCache.getInstance().getBooleanOrFalse("KEY_INVENTORY_ITEM_ORDERED_IN_STOCK");
    }

    public ItemViewHolder createHolder(ViewGroup parent, int position) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_stock, parent, false));
    }

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
        // Rebinds every visible row so all quantities are recomputed with the new ratio.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public void setData(List data) {
        // Unlike the constructor, this keeps the given list itself rather than a copy, and the raw
        // List type means its elements are only checked when a row is bound.
        this.items = data;
        notifyDataSetChanged();
    }

    public void bindItem(ItemViewHolder holder, int position) {
        try {
            // A bad position or a failing bind is only logged, leaving the recycled row as it was.
            InventoryItemInStock orderDetail = items.get(position);
            holder.bind(orderDetail);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setShowPurchaseQuantity(boolean showPurchaseQuantity) {
        // No notify happens here, so rows show the old quantity until the caller triggers a
        // rebind.
        this.showPurchaseQuantity = showPurchaseQuantity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void updateQuantity(double quantity) {
            // Zero hides the whole row with GONE; the VISIBLE branch is needed because a recycled
            // holder may have been hidden for an earlier zero-quantity entry.
            if (quantity != 0) {
                itemView.setVisibility(View.VISIBLE);
                PreciseDecimal convert = PreciseDecimal.divide2(quantity, unitRatio);
                tvQuantity.setText(CommonUtils.formatNumberDefault(convert.getValue()));
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

        public void bind(InventoryItemInStock orderDetail) {
            if (orderDetail != null) {
                tvName.setText(orderDetail.getStockName());
                // The flag is read on every bind, so it applies to rows as they are next bound.
                updateQuantity(showPurchaseQuantity ? orderDetail.getQuantityOfPurchase() : orderDetail.getQuantity());
                // The arrow is hidden on every row in this list.
                ivArrow.setVisibility(View.GONE);
            }
        }
    }
}
