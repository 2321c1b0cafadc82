/*
 * Binds LocationClientMerge entries, the district-level results, to rows of the item_location
 * layout and reports a tapped row's entry to the callback given at construction. It mirrors the
 * ward binder: holders are created and bound through protected helpers, and each bind stores the
 * model in the row's tag. The click listener, attached once per holder, reads that tag, so
 * recycled rows report their current entry. The row shows getNameSearch, the same text the
 * fragment filters on in district mode.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.location;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;
import vn.com.cyretro.qlchconsultant.model.LocationClientMerge;

public class LocationClientMergeAdapter extends ItemBinder {

    private ValueCallback<LocationClientMerge> callback;

    public LocationClientMergeAdapter(ValueCallback<LocationClientMerge> callback) {
        this.callback = callback;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createMergeViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // Both casts assume this binder is registered only for LocationClientMerge data and its
        // own holders.
        bindMerge((MergeViewHolder) holder, (LocationClientMerge) data);
    }

    /**
     * A failure while binding one row is logged rather than thrown.
     */
    protected void bindMerge(MergeViewHolder holder, LocationClientMerge locationClientMerge) {
        try {
            holder.bind(locationClientMerge);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    protected MergeViewHolder createMergeViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new MergeViewHolder(inflater.inflate(R.layout.item_location, parent, false));
    }

    public class MergeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public MergeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvContent);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Exceptions from the cast or from the callback are logged, so a tap never
                        // propagates an error.
                        callback.accept((LocationClientMerge) view.getTag());
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        }

        public void bind(LocationClientMerge location) {
            // The tag must be set here, because the click listener reads the item from it.
            itemView.setTag(location);
            // Shows the same name string that the district search matches against, so what is
            // typed lines up with what is shown.
            nameText.setText(location.getNameSearch());
        }
    }
}
