/*
 * Shows the component items of a combo in a RecyclerView, one row per entry of the list given to
 * the constructor, with each row showing only the component's inventory item name.
 * onCreateViewHolder and onBindViewHolder hand off to public typed helpers, so every holder this
 * adapter creates and binds is a ComboComponentViewHolder.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.ItemInCombo;

public class ComboComponentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored as given, so later changes to it change what getItemCount and
     * binding see.
     */
    List<ItemInCombo> components;

    public ComboComponentAdapter(List<ItemInCombo> components) {
        this.components = components;
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createComponentViewHolder(parent, viewType);
    }

    public ComboComponentViewHolder createComponentViewHolder(ViewGroup parent, int viewType) {
        return new ComboComponentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_combo_component, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createComponentViewHolder is the only place this adapter creates
        // holders.
        bindComponent((ComboComponentViewHolder) holder, position);
    }

    public void bindComponent(ComboComponentViewHolder holder, int position){
        // A failure while binding, such as a null entry, is logged, and the row keeps whatever
        // text its recycled view last held.
        try{
            holder.nameText.setText(components.get(position).getInventoryItemName());
        } catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    public class ComboComponentViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public ComboComponentViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tvComponentnName);
        }
    }
}
