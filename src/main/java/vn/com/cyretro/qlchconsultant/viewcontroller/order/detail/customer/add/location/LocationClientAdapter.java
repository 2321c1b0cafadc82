/*
 * Binds LocationClient entries to rows of the item_location layout in the multi-type list, showing
 * each location's name and reporting a tapped row's LocationClient to the callback given at
 * construction. onCreateViewHolder and onBindViewHolder delegate to protected helpers. Binding
 * stores the model in the row's tag, and the click listener, set once per holder, reads that tag
 * back, so a recycled row reports the item it currently shows.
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
import vn.com.cyretro.qlchconsultant.model.LocationClient;

public class LocationClientAdapter extends ItemBinder {

    private ValueCallback<LocationClient> callback;

    public LocationClientAdapter(ValueCallback<LocationClient> callback) {
        this.callback = callback;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createClientViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // Both casts assume this binder is registered only for LocationClient data and its own
        // holders.
        bindClient((ClientViewHolder) holder, (LocationClient) data);
    }

    /**
     * A failure while binding one row is logged rather than thrown.
     */
    protected void bindClient(ClientViewHolder holder, LocationClient locationClient) {
        try {
            holder.bind(locationClient);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    protected ClientViewHolder createClientViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ClientViewHolder(inflater.inflate(R.layout.item_location, parent, false));
    }

    public class ClientViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ClientViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvContent);
            // A single listener is attached when the holder is created rather than on each bind;
            // the tag supplies the current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Exceptions from the cast or from the callback are logged, so a tap never
                        // propagates an error.
                        callback.accept((LocationClient) view.getTag());
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        }

        public void bind(LocationClient location) {
            // The tag must be set here, because the click listener reads the item from it.
            itemView.setTag(location);
            nameText.setText(location.getLocationName());
        }
    }
}
