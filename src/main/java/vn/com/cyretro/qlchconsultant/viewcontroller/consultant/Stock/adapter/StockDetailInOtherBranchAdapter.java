/*
 * Lists how much of an item other branches hold, one row per StockDetailInOtherBranch showing
 * stock name, stock code and a quantity that is already converted. Rows are inflated from
 * item_in_stock_detail by createItemViewHolder and filled by bindItem. setStockDetails swaps in a
 * new list and triggers a full refresh. The constructor loads a boolean preference into the public
 * orderedInStock flag, which callers can read or overwrite.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.StockDetailInOtherBranch;

public class StockDetailInOtherBranchAdapter extends RecyclerView.Adapter {
    List<StockDetailInOtherBranch> stockDetails;
    Context context;
    public boolean orderedInStock;

    public StockDetailInOtherBranchAdapter(Context context, List<StockDetailInOtherBranch> stockDetails) {
        this.stockDetails = stockDetails;
        this.context = context;
        // Read once at construction, so later changes to this preference are not seen by this
        // adapter instance.
        orderedInStock = PreferencesCache.getInstance().getBooleanOrFalse("KEY_INVENTORY_ITEM_ORDERED_IN_STOCK");
    }

    @Override
    public int getItemCount() {
        return stockDetails.size();
    }

    public StockDetailViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        StockDetailViewHolder viewHolder = new StockDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_stock_detail, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StockDetailViewHolder srcViewHolder = (StockDetailViewHolder) viewHolder;
        bindItem(srcViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Replaces the list reference and then refreshes every row; notifyDataSetChanged rebinds
     * everything without per-item change animations.
     */
    public void setStockDetails(List<StockDetailInOtherBranch> stockDetails) {
        this.stockDetails = stockDetails;
        notifyDataSetChanged();
    }

    public void bindItem(StockDetailViewHolder vh, int position) {
        try {

            // A position outside the list throws here; the catch below logs it and leaves the
            // row's previous text.
            final StockDetailInOtherBranch stockDetailInOtherBranch = stockDetails.get(position);

            vh.stockNameView.setText(stockDetailInOtherBranch.getStockName());
            vh.stockCodeView.setText(stockDetailInOtherBranch.getStockCode());
            // Unlike LotDetailAdapter, no rate is applied here; the model supplies the converted
            // value.
            vh.quantityView.setText(CommonUtils.formatNumberDefault(stockDetailInOtherBranch.getQuantityAfterConvert()));

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Caches the three TextViews of an inflated row so bindItem can set them directly.
     */
    public class StockDetailViewHolder extends RecyclerView.ViewHolder {
        TextView quantityView, stockNameView, stockCodeView;

        public StockDetailViewHolder(View itemView) {
            super(itemView);
            quantityView = itemView.findViewById(R.id.tvQuantity);
            stockNameView = itemView.findViewById(R.id.tvStockName);
            stockCodeView = itemView.findViewById(R.id.tvStockCode);

        }
    }
}
