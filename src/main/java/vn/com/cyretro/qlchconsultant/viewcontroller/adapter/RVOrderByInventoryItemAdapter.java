/*
 * Lists OrderByInventoryItem entries as rows that show a name, plus a check mark only for selected
 * items, and passes row taps to a listener as adapter positions. The constructor copies the given
 * list into items, so later changes to the caller's list do not reach the rows. ButterKnife finds
 * the views once, when each holder is created, and bind then only sets text and visibility.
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
import vn.com.cyretro.qlchconsultant.model.OrderByInventoryItem;

public class RVOrderByInventoryItemAdapter extends AutoCompleteAdapter<OrderByInventoryItem> {

    /**
     * This listener may be null; taps are then ignored.
     */
    private final OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public RVOrderByInventoryItemAdapter(Context context,
                                         List<OrderByInventoryItem> allItems,
                                         OnItemClickListener listener) {
        super(context);
        items = new ArrayList<>(allItems);
        itemClickListener = listener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // An exception while binding a row is logged and not rethrown, so that row keeps whatever
        // it showed before.
        try {
            holder.bind(items.get(position));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding here, once per holder, fills tvName and ivCheck before any bind call uses
            // them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read when the tap happens, so the listener gets
                        // the row's current position. It can be RecyclerView.NO_POSITION (-1)
                        // while the row is being removed.
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(OrderByInventoryItem item) {
            // A null item leaves the views untouched, so a recycled holder keeps showing its
            // previous item.
            if (item != null) {
                int horizontal10DP = context.getResources().getDimensionPixelOffset(R.dimen.spacing_10dip);
                int horizontal15DP = context.getResources().getDimensionPixelOffset(R.dimen.spacing_15dip);

                tvName.setText(item.getName());
                if (item.isSelected()) {
                    ivCheck.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so the check mark takes no space in the row when
                    // it is hidden.
                    ivCheck.setVisibility(View.GONE);
                }
            }
        }
    }
}
