/*
 * Binds the list's "add customer" row: each row inflates item_add_customer and, when tapped, calls
 * the callback given to the constructor. The row shows no item data, so bind does nothing and the
 * callback receives null instead of the item.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.model.AddCustomerObj;

public class AddCustomerAdapter extends ItemBinder<AddCustomerObj, AddCustomerAdapter.AddCustomerViewHolder> {
    /**
     * Set only by the constructor and called on every tap of a row.
     */
    private ValueCallback<AddCustomerObj> listener;

    public class AddCustomerViewHolder extends RecyclerView.ViewHolder {

        public AddCustomerViewHolder(View itemView) {
            super(itemView);
              itemView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // Passes null instead of the bound AddCustomerObj, so callers must not rely
                      // on the argument.
                      listener.accept(null);
                  }
              });
        }


    }

    public AddCustomerAdapter(ValueCallback<AddCustomerObj> listener) {
        this.listener = listener;
    }

    @Override
    protected AddCustomerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createAddCustomerViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(AddCustomerViewHolder holder, AddCustomerObj item) {
        bind(holder, item);
    }

    /**
     * Left empty because the row shows only its layout content; a subclass may override it to fill
     * the row.
     */
    protected void bind(AddCustomerViewHolder holder, AddCustomerObj item) {

    }

    protected AddCustomerViewHolder createAddCustomerViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new AddCustomerViewHolder(inflater.inflate(R.layout.item_add_customer, parent, false));
    }
}
