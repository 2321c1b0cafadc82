/*
 * Binds customer categories into list rows for a multi-type RecyclerView adapter and reports a
 * tapped row's category to the callback given at construction. Each row shows the category name,
 * indented by the depth found in its code. The row view keeps its category as its tag, so the
 * click handler can read it back.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.category;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;
import vn.com.cyretro.qlchconsultant.model.CustomerCategory;

/**
 * Adapter for listing customer categories
 */

public class CustomerCategoryAdapter extends ItemBinder {
    /**
     * May be null; taps are then ignored.
     */
    private ValueCallback<CustomerCategory> listener;

    public CustomerCategoryAdapter(ValueCallback<CustomerCategory> valueCallback) {
        this.listener = valueCallback;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createItemViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts rely on this binder being registered for CustomerCategory items and creating
        // only CategoryViewHolder rows.
        bindItem((CategoryViewHolder) holder, (CustomerCategory) item);
    }


    protected void bindItem(CategoryViewHolder vh, CustomerCategory item) {
        // A failure while binding, such as a category with no code, is logged and the row keeps
        // its previous text.
        try {
            vh.bind(item);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    protected CategoryViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new CategoryViewHolder(inflater.inflate(R.layout.item_customer_category, parent, false));
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public CategoryViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tvCustomerName);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row clicked before any bind has no category tag and is ignored.
                    if (v.getTag() instanceof CustomerCategory) {
                        if (listener != null) {
                            listener.accept((CustomerCategory) v.getTag());
                        }
                    }
                }
            });
        }

        public void bind(CustomerCategory item) {
            itemView.setTag(item);
            String misaCode = item.getMISACode();
            // Indent the name once per level of the category path
            StringBuilder spaces = new StringBuilder();
            // Example: the code "A/B/C" has two slashes, so the name gets four tab characters in
            // front.
            for (int i = 0; i < misaCode.length(); i++) {
                if (misaCode.charAt(i) == '/') {
                    spaces.append("\t\t");
                }
            }
            spaces.append(item.getCustomerCategoryName());
            nameText.setText(spaces.toString());
        }

    }
}
