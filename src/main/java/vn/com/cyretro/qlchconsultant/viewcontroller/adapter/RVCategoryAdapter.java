/*
 * Shows inventory item categories as an indented list with a check mark on selected entries. The
 * constructor copies the given list into the base adapter's items, and ItemViewHolder.bind fills
 * each row with the category name, a left indent that depends on its grade, and the check mark.
 * Taps go to the supplied listener as an adapter position; the adapter itself never changes which
 * categories are selected.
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
import vn.com.cyretro.qlchconsultant.model.InventoryItemCategory;

public class RVCategoryAdapter extends AutoCompleteAdapter<InventoryItemCategory> {
    private final OnItemClickListener listener;

    public RVCategoryAdapter(Context context, List<InventoryItemCategory> orders, OnItemClickListener listener) {
        super(context);
        // Copying keeps later changes to the caller's list out of the adapter; orders must not be
        // null, or the ArrayList copy throws.
        items = new ArrayList<>(orders);
        this.listener = listener;
    }

    public ItemViewHolder createHolder(ViewGroup parent, int position) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        try {
            // An out-of-range position or a failing bind is only logged, and the recycled row
            // keeps whatever it showed before.
            InventoryItemCategory order = items.get(position);
            holder.bind(order);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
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
        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time so it stays correct after inserts or removals;
            // during a pending layout it can be NO_POSITION (-1), and that value is passed on as
            // is.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(InventoryItemCategory inventoryItemCategory) {
            // A null category leaves the recycled row's views unchanged.
            if (inventoryItemCategory != null) {
                // Both dimensions are resolved to pixels on every bind. Example: if spacing_15dip
                // were 30px, grade 1 gives a left padding of 30, grade 2 gives 30 + 1*60 = 90,
                // grade 3 gives 150, so each level adds twice the base step.
                int padding_2 = context.getResources().getDimensionPixelOffset(R.dimen.spacing_10dip);
                int padding_4 = context.getResources().getDimensionPixelOffset(R.dimen.spacing_15dip);
                tvName.setText(inventoryItemCategory.getItemCategoryName());
                // Left padding grows with the category's grade to show nesting
                tvName.setPadding(padding_4 + (inventoryItemCategory.getGrade() - 1) * padding_4 * 2, padding_2, padding_2, padding_2);
                // GONE rather than INVISIBLE, so unselected rows take no room for the check mark.
                ivCheck.setVisibility(inventoryItemCategory.isSelected() ? View.VISIBLE : View.GONE);
            }

        }
    }
}
