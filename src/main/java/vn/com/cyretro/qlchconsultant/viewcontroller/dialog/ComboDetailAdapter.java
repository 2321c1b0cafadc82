/*
 * Shows a list of SAOrderDetail rows in a RecyclerView, one line per item made of quantity, unit
 * name and item name, and reports row taps to an OnItemClickListener by adapter position.
 * onCreateViewHolder and onBindViewHolder hand off to newViewHolder and bindViewHolder, which
 * inflate item_combo_detail and call ComboDetailViewHolder.bind. The list is kept by reference, so
 * a caller that edits the items in place only has to notify the adapter to show the new values.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;

public class ComboDetailAdapter extends RecyclerView.Adapter {
    /**
     * Same list object the caller passed in; changes to its SAOrderDetail objects appear after a
     * notify call.
     */
    List<SAOrderDetail> items;
    OnItemClickListener listener;

    public ComboDetailAdapter(List<SAOrderDetail> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    public ComboDetailViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        return new ComboDetailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_combo_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates ComboDetailViewHolder instances.
        bindViewHolder((ComboDetailAdapter.ComboDetailViewHolder) viewHolder, position);
    }

    public void bindViewHolder(ComboDetailAdapter.ComboDetailViewHolder holder, int position) {
        // A failure while binding one row, such as a position past the end of the list, is logged
        // and the row keeps whatever it showed before.
        try {
            holder.bind(items.get(position));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    /**
     * Receives the adapter position of the tapped row, not an item id.
     */
    public interface OnItemClickListener {
        void onItemSelected(int position);
    }

    public class ComboDetailViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ComboDetailViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }

        public void bind(SAOrderDetail data) {
            try {
                // For quantity 2, unit "cup" and item "Tea" the text is the NumberFormatter form
                // of 2, then "cup x Tea".
                String inventoryItemName = String.format("%s %s x %s", NumberFormatter.format(Double.valueOf(data.getQuantity())), data.getUnitName(), data.getInventoryItemName());
                tv.setText(inventoryItemName);
                // The click listener is set again on every bind, so a recycled view never keeps a
                // stale one.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at tap time, so it matches the current list
                            // order rather than the order when the row was bound.
                            listener.onItemSelected(getAdapterPosition());
                        }
                    }
                });
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
