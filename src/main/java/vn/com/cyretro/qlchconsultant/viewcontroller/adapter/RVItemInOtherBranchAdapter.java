/*
 * Shows an item's quantity in each branch, with the same purchase-or-on-hand choice and unit-ratio
 * handling as the current-branch list, but its rows are tappable. A tap reports the adapter
 * position to the listener, records the tapped entry in clickedItems and shows the row's arrow at
 * once. bind checks that set, so the arrow stays on a tapped entry after its view is recycled. A
 * zero quantity hides only lnContent rather than the whole row.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import vn.com.cyretro.base.adapter.AutoCompleteAdapter;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInBranch;
import vn.com.cyretro.util_common.PreciseDecimal;

public class RVItemInOtherBranchAdapter extends AutoCompleteAdapter<InventoryItemInBranch> {
    private final OnItemClickListener listener;
    public boolean showPurchaseQuantity;
    private double unitRatio = 1;
    /**
     * Holds the tapped entries themselves, matched by equals and hashCode of
     * InventoryItemInBranch. Nothing in this class removes entries, not even setData, so an entry
     * in new data that equals one tapped earlier still shows its arrow.
     */
    private final Set<Object> clickedItems = new HashSet<>();

    public RVItemInOtherBranchAdapter(Context context, List<InventoryItemInBranch> orders, OnItemClickListener listener) {
        super(context);
        // The constructor copies the caller's list, so orders must not be null; setData below
        // keeps the given list itself instead.
        items = new ArrayList<>(orders);
        this.listener = listener;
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
        this.items = data;
        notifyDataSetChanged();
    }

    public void bindItem(ItemViewHolder holder, int position) {
        try {
            InventoryItemInBranch orderDetail = items.get(position);
            holder.bind(orderDetail);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setShowPurchaseQuantity(boolean showPurchaseQuantity) {
        // No notify happens here; rows change only when they are next bound.
        this.showPurchaseQuantity = showPurchaseQuantity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Double getRatio() {
        // Boxes the current divisor; it is 1 until setUnitRatio is called.
        return unitRatio;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.ln_content)
        LinearLayout lnContent;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        private final int arrowHiddenVisibility;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read once from the freshly inflated layout, before any bind changes it, so bind can
            // return the arrow to the layout's own hidden state for untapped entries.
            arrowHiddenVisibility = ivArrow.getVisibility();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The listener runs before the entry is recorded; a tap at NO_POSITION
                        // still reaches the listener and still shows the arrow, but adds nothing
                        // to clickedItems.
                        if (listener != null) {
                            listener.onItemClick(getAdapterPosition());
                        }
                        // The arrow is made visible on click, and bind restores it for clicked branches.
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            clickedItems.add(items.get(pos));
                        }
                        // Set directly so the arrow appears at once without waiting for a rebind.
                        ivArrow.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        }

        private void updateQuantity(double quantity) {
            try {
                // Zero hides only lnContent; setting VISIBLE again is needed because a recycled
                // holder may have hidden it for an earlier entry.
                if (quantity != 0) {
                    lnContent.setVisibility(View.VISIBLE);
                    PreciseDecimal convert = PreciseDecimal.divide2(quantity, unitRatio);
                    tvQuantity.setText(CommonUtils.formatNumberDefault(convert.getValue()));
                } else {
                    lnContent.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

        }

        public void bind(InventoryItemInBranch orderDetail) {
            if (orderDetail != null) {
                try {
                    tvName.setText(orderDetail.getBranchName());
                    // Reset on every bind, because a recycled holder may still show the arrow from
                    // a different, tapped entry.
                    ivArrow.setVisibility(clickedItems.contains(orderDetail) ? View.VISIBLE : arrowHiddenVisibility);
                    updateQuantity(showPurchaseQuantity ? orderDetail.getQuantityOfPurchase() : orderDetail.getQuantity());

                } catch (Exception e) {
                    CommonUtils.logException(e);
                }

            }
        }
    }
}
