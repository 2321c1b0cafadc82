/*
 * Shows inventory items as product rows with image, name, SKU code, unit price and stock quantity,
 * and narrows them by a search text. A promotion is marked by a red gift icon left of the price.
 * allItems is the full list that each filter pass scans, and items is the shown list: first a copy
 * of allItems, then replaced by each filter result in publishResults, followed by a redraw. Click
 * positions therefore index the filtered list. Price format and stock visibility are read from
 * AppConfig on every bind.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.base.adapter.AutoCompleteAdapter;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConfig;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.InventoryItemCategory;
import vn.com.cyretro.qlchconsultant.networking.api.ImageLoader;

public class RvProductAdapterLLM extends AutoCompleteAdapter<InventoryItem> {

    /**
     * This listener may be null; taps are then ignored.
     */
    private final OnItemClickListener itemClickListener;
    /**
     * This list is kept by reference, so the filter sees later changes the caller makes to it.
     */
    private List<InventoryItem> allItems;
    /**
     * Typed with RVProductAdapter's listener interface, so one listener implementation serves both
     * adapters.
     */
    private RVProductAdapter.OnSelectionChangedListener selectionListener;
    private int selectedPosition = -1;

    private boolean priceEnabled = false;
    private String imageQueryFormat;
    /**
     * When null or isAll, every category passes the filter. Otherwise only items whose
     * getPictureID equals getItemCategoryCode pass.
     */
    private InventoryItemCategory category;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RvProductAdapterLLM(Context context,
                               List<InventoryItem> allItems,
                               OnItemClickListener listener) {
        super(context);
        this.allItems = allItems;
        // A separate copy, so filtering can replace items while allItems stays whole.
        items = new ArrayList<>(allItems);
        itemClickListener = listener;
        imageQueryFormat = "?id=%s%s&type=%s&mode=pad&temp=False&w=240&h=280&CompanyCode=" + CommonUtils.getEmptyString();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // item_product_llm must contain all six ids the holder binds, including tvSkuCode.
        return new ItemViewHolder(inflater.inflate(R.layout.item_product_llm, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        try {
            // A binding exception is logged, so one bad item does not stop the other rows from
            // drawing.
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
        // A new filter is created on each call; it reads the adapter's current allItems and
        // category.
        return new LlmProductFilter();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvProductName)
        TextView tvProductName;

        @BindView(R.id.lnRoot)
        LinearLayout lnRoot;

        @BindView(R.id.tvProductPrice)
        TextView tvProductPrice;

        @BindView(R.id.tvSkuCode)
        TextView tvSku;

        @BindView(R.id.tvPurchase)
        TextView tvPurchase;

        @BindView(R.id.ivProduct)
        ImageView ivProduct;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The position is read at tap time, so it indexes the filtered items list.
                        // It can be NO_POSITION while the row is being removed.
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(InventoryItem item) {
            priceEnabled = AppConfig.getInstance().isPriceEnabled();

            if (item != null) {
                ImageLoader.loadImageWithExtension(context, ivProduct, item.getPictureID(), item.getPictureType(), item.getExtension());


                // This row shows the unit price, formatted either in short form or as currency
                // according to AppConfig.
                double unitPrice = item.getUnitPrice();
                String unitPriceStr;

                if (AppConfig.getInstance().isShortAmountFormat()) {
                    unitPriceStr = CommonUtils.formatShortAmount(unitPrice);
                } else {
                    unitPriceStr = CommonUtils.formatCurrency(unitPrice);
                }


                // Without isDisplayPrice the price text is emptied, which also clears a value left
                // from a recycled row.
                if (item.isDisplayPrice()) {
                    tvProductPrice.setText(CommonUtils.passThrough(unitPriceStr));
                } else {
                    tvProductPrice.setText("");
                }

                // Each setCompoundDrawablesWithIntrinsicBounds call sets all four sides, so after
                // both calls the gift icon sits only on the left. The padding of 10 pixels
                // separates it from the price text.
                if (item.isPromotion()) {
                    tvProductPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gift_phone, 0);
                    tvProductPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gift_phone, 0, 0, 0);
                    tvProductPrice.setCompoundDrawablePadding(10);

                    // Index 0 of getCompoundDrawables is the left drawable just set. SRC_ATOP
                    // paints red only where the icon is opaque, keeping its shape.
                    Drawable drawable = tvProductPrice.getCompoundDrawables()[0];
                    drawable.setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                } else {
                    // Clearing all four sides removes the gift icon from a recycled row that
                    // showed a promoted item.
                    tvProductPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                tvProductName.setText(item.getInventoryItemName());

                tvSku.setText(item.getSKUCode());

                // The text is the formatted stock number plus a space and the unit name when that
                // is not blank. A stock of 12 in unit "box" gives the formatted 12 followed by "
                // box", and no stock value leaves it empty.
                String quantity = "";
                if (item.getQuantityInStock() != null) {
                    quantity = CommonUtils.formatNumberDefault(item.getQuantityInStock());
                    if (!CommonUtils.isBlank(item.getUnitName())) {
                        quantity = quantity + " " + item.getUnitName();
                    }
                }
                tvPurchase.setText(quantity);

                // Only visibility depends on AppConfig; the text is always set, so it is ready if
                // the setting is turned on.
                if (AppConfig.getInstance().isShowQuantityInStock()) {
                    tvPurchase.setVisibility(View.VISIBLE);
                } else {
                    tvPurchase.setVisibility(View.GONE);
                }

            }
        }
    }

    private class LlmProductFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResult = new FilterResults();
            Log.i("test", "performFiltering");
            // The query has diacritics removed and is lowercased, then matched with contains
            // against each stored search key as it is. An empty query matches every item in the
            // category.
            String key = CommonUtils.removeDiacritics(charSequence.toString());
            ArrayList<Object> filteredItems = new ArrayList<>();
            key = key.toLowerCase();
            // Keeps items of the current category whose search key contains the normalized query
            for (InventoryItem item : allItems) {
                if (category == null || category.isAll() ||
                        TextUtils.equals(item.getPictureID(), category.getItemCategoryCode())) {
                    // An item with no search key gets an empty key, which only an empty query
                    // matches.
                    String keySearch = !TextUtils.isEmpty(item.getKeySearch()) ?
                            item.getKeySearch() : "";
                    if (keySearch.contains(key)) {
                        filteredItems.add(item);
                    }
                }
            }

            // values passes the new list to publishResults, and count holds its size.
            filterResult.values = filteredItems;
            filterResult.count = filteredItems.size();
            return filterResult;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResult) {
            Log.i("test", "publishResults");
            items.clear();
            if (filterResult.values != null) {
                // The result list itself becomes the shown list, without a copy.
                items = (ArrayList<InventoryItem>) filterResult.values;
            } else {
                items = new ArrayList<>();
            }
            // count is a list size and never negative, so the adapter redraws after each filter
            // pass.
            if (filterResult.count >= 0) {
                notifyDataSetChanged();
            }
            if (selectionListener != null) {
                // The listener receives the number of rows now shown.
                selectionListener.onSelectionChanged(getItemCount());
            }
        }
    }

}
