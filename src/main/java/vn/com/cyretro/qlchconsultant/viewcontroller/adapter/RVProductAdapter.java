/*
 * Shows inventory items as product cards and narrows them by a search text. Each card has an
 * image, a name, an optional price, a promotion marker and the stock quantity. The adapter keeps
 * two lists: allItems, the full list every filter pass starts from, and items, the rows on screen.
 * items starts as a copy of allItems and is replaced by each filter result. The Filter from
 * getFilter builds matches in performFiltering on a worker thread, then publishResults swaps in
 * the shown list and redraws. Positions given to the click listener therefore index the filtered
 * list. Display settings are read from AppConfig on every bind.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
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
import vn.com.cyretro.qlchconsultant.customview.CustomImageViewProduct;
import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.InventoryItemCategory;
import vn.com.cyretro.qlchconsultant.networking.api.ImageLoader;

public class RVProductAdapter extends AutoCompleteAdapter<InventoryItem> {

    private final OnProductClickListener productClickListener;
    /**
     * This list is kept by reference, not copied, so the filter sees any later changes the caller
     * makes to it.
     */
    private List<InventoryItem> allItems;
    private OnSelectionChangedListener selectionListener;
    private int selectedPosition = -1;

    private boolean priceEnabled = false;
    private String imageQueryFormat;
    /**
     * When null or isAll, the filter keeps items of every category. Otherwise it keeps only items
     * whose getPictureID equals this category's getItemCategoryCode.
     */
    private InventoryItemCategory category;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectionSize);
    }

    public interface OnProductClickListener {
        void onProductClick(int position);
    }

    public RVProductAdapter(Context context,
                            List<InventoryItem> allItems,
                            OnProductClickListener listener) {
        super(context);
        this.allItems = allItems;
        // items is a separate copy, so filtering can replace it while allItems stays whole.
        items = new ArrayList<>(allItems);
        productClickListener = listener;
        imageQueryFormat = "?id=%s%s&type=%s&mode=pad&temp=False&w=240&h=280&CompanyCode=" + CommonUtils.getEmptyString();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        try {
            // Any exception while binding is logged, so one bad item does not stop the rest of the
            // list from drawing.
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
        // A new filter object is returned on each call, and each one reads the adapter's current
        // allItems and category.
        return new ProductFilter();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvProductName)
        TextView tvProductName;

        @BindView(R.id.lnRoot)
        LinearLayout lnRoot;

        @BindView(R.id.tvProductPrice)
        TextView tvProductPrice;

        @BindView(R.id.ivPromotion)
        AppCompatImageView ivPromotion;

        @BindView(R.id.tvPurchase)
        TextView tvPurchase;

        @BindView(R.id.ivProduct)
        CustomImageViewProduct ivProduct;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (productClickListener != null) {
                        // The position is read at tap time. After filtering it indexes items, not
                        // allItems, and it can be NO_POSITION while the row is being removed.
                        productClickListener.onProductClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(InventoryItem item) {
            priceEnabled = AppConfig.getInstance().isPriceEnabled();

            if (item != null) {
                // A new image load into ivProduct starts on every bind, keyed by the item's
                // picture id, type and extension.
                ImageLoader.loadImageWithExtension(context, ivProduct, item.getPictureID(), item.getPictureType(), item.getExtension());


                double modelPrice = item.getModelPrice();
                String modelPriceStr;
                // The amount format is chosen on each bind, so a change to this AppConfig setting
                // shows at the next redraw.
                if (AppConfig.getInstance().isShortAmountFormat()) {
                    modelPriceStr = CommonUtils.formatShortAmount(modelPrice);
                } else {
                    modelPriceStr = CommonUtils.formatCurrency(modelPrice);
                }

                // Items without isDisplayPrice get empty price text. This also clears a price left
                // over from a recycled row.
                if (item.isDisplayPrice()) {
                    tvProductPrice.setText(CommonUtils.passThrough(modelPriceStr));
                } else {
                    tvProductPrice.setText("");
                }

                if (item.isPromotion()) {
                    ivPromotion.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the promotion icon's space, so the layout is the same
                    // whether or not an item is on promotion.
                    ivPromotion.setVisibility(View.INVISIBLE);
                }
                tvProductName.setText(item.getInventoryItemName());

                // The text is the formatted stock number, then a space and the unit name if that
                // is not blank. For a stock of 12 with unit "box", that is the formatted 12
                // followed by " box". With no stock value the text stays empty.
                String quantity = "";
                if (item.getQuantityInStock() != null) {
                    quantity = CommonUtils.formatNumberDefault(item.getQuantityInStock());
                    if (!CommonUtils.isBlank(item.getUnitName())) {
                        quantity = quantity + " " + item.getUnitName();
                    }
                }

                // Visibility follows AppConfig, but the text is still set, so it is current if the
                // setting is switched on.
                if (AppConfig.getInstance().isShowQuantityInStock()) {
                    tvPurchase.setVisibility(View.VISIBLE);
                } else {
                    tvPurchase.setVisibility(View.GONE);
                }
                tvPurchase.setText(quantity);
            }
        }
    }

    private class ProductFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResult = new FilterResults();
            Log.i("test", "performFiltering");
            // Diacritics are removed from the query and it is lowercased. Item search keys are
            // then matched with a plain contains, as stored. An empty query is contained in every
            // key, so it keeps every item of the category.
            String key = CommonUtils.removeDiacritics(charSequence.toString());
            ArrayList<Object> filteredItems = new ArrayList<>();
            key = key.toLowerCase();
            // Keeps items of the current category whose search key contains the normalized query
            for (InventoryItem item : allItems) {
                if (category == null || category.isAll() || TextUtils.equals(item.getPictureID(), category.getItemCategoryCode())) {
                    String keySearch = !TextUtils.isEmpty(item.getKeySearch()) ?
                            item.getKeySearch() : "";
                    if (keySearch.contains(key)) {
                        filteredItems.add(item);
                    }
                }
            }

            // values carries the new list to publishResults, and count is its size.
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
                // The filtered list itself becomes the shown list; it is not copied.
                items = (ArrayList<InventoryItem>) filterResult.values;
            } else {
                items = new ArrayList<>();
            }
            // count is a list size and so never below zero, which makes this redraw run after
            // every filter pass.
            if (filterResult.count >= 0) {
                notifyDataSetChanged();
            }
            if (selectionListener != null) {
                // The listener gets the number of rows now shown.
                selectionListener.onSelectionChanged(getItemCount());
            }
        }
    }

}
