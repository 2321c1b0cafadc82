/*
 * Lists an item's stock in other branches and, when a row is tapped, opens
 * ItemDetailStockInOtherBranchFragment with that branch's detail rows and their total. The
 * inventory rows drive the RecyclerView through RVItemInOtherBranchAdapter. stockDetails holds
 * detail rows for all branches, and calculateStockTotal filters it on each tap. The adapter's
 * ratio and a cached preference decide how each detail quantity is converted before the quantities
 * are summed.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInBranch;
import vn.com.cyretro.qlchconsultant.model.StockDetailInOtherBranch;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.RVItemInOtherBranchAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.util_common.PreciseDecimal;

public class ItemInOtherBranchFragment extends BaseFragment {
    @BindView(R.id.rvItemInOtherBranch)
    RecyclerView rvItemInOtherBranch;
    private List<InventoryItemInBranch> inventoryItems = new ArrayList<>();
    private List<StockDetailInOtherBranch> stockDetails = new ArrayList<>();
    private RVItemInOtherBranchAdapter adapter;

    public static ItemInOtherBranchFragment newInstance(List<InventoryItemInBranch> inventoryItems, List<StockDetailInOtherBranch> stockDetails){
        Bundle args = new Bundle();
        ItemInOtherBranchFragment fragment = new ItemInOtherBranchFragment();
        fragment.inventoryItems = inventoryItems;
        fragment.stockDetails = stockDetails;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_in_other_branch;
    }

    @Override
    protected void initViews(View view) {
        try {
            adapter = new RVItemInOtherBranchAdapter(getContext(), new ArrayList<>(), new RVItemInOtherBranchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The tapped position is looked up in inventoryItems, the list passed to
                    // adapter.setData below.
                    Pair<List<StockDetailInOtherBranch>, Double> values = calculateStockTotal(inventoryItems.get(position));
                    ItemDetailStockInOtherBranchFragment.newInstance(values.first, inventoryItems.get(position).getBranchName(), values.second).showDialog(getFragmentManager());
                }
            });
            rvItemInOtherBranch.setLayoutManager(new LinearLayoutManager(getContext()));
            rvItemInOtherBranch.setAdapter(adapter);
            adapter.setData(inventoryItems);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Collects the detail rows whose branch ID and inventory item ID both equal the given item's,
     * ignoring case, and returns them with the sum of their converted quantities. For example,
     * with ratio 2 and two matching rows of quantity 10 and 6, the converted values are 5 and 3
     * and the total is 8.
     */
    private Pair<List<StockDetailInOtherBranch>, Double> calculateStockTotal(InventoryItemInBranch inventoryItemInBranch) {
        List<StockDetailInOtherBranch> result = new ArrayList<>();
        Double stockTotal = 0d;
        try {
            // When this cached flag is true the purchase quantity is converted, otherwise the
            // plain quantity is; a missing key counts as false.
            boolean isPurchase = PreferencesCache.getInstance()
                    .getBooleanOrFalse("KEY_INVENTORY_ITEM_ORDERED_IN_STOCK");
            // A negative ratio falls back to 1
            Double ratio = adapter.getRatio() < 0 ? 1d : adapter.getRatio();
            // With no detail list, the result is an empty list and a total of 0.
            if (stockDetails == null) return new Pair<>(result, stockTotal);
            for (int index = 0; index < stockDetails.size(); index++) {
                if (stockDetails.get(index).getBranchID().toLowerCase().equals(inventoryItemInBranch.getBranchID().toLowerCase()) && stockDetails.get(index).getInventoryItemID().toLowerCase().equals(inventoryItemInBranch.getInventoryItemID().toLowerCase())) {
                    Double stockOfStockDetailInOtherBranch = isPurchase ? PreciseDecimal.divide2(stockDetails.get(index).getQuantityOfPurchase(), ratio).getValue() : PreciseDecimal.divide2(stockDetails.get(index).getQuantity(), ratio).getValue();
                    Double quantityAfterConvert = stockOfStockDetailInOtherBranch;
                    stockTotal += quantityAfterConvert;
                    // Writes the converted value back onto the shared detail row, so the dialog's
                    // rows carry it and a later tap overwrites it.
                    stockDetails.get(index).setQuantityAfterConvert(quantityAfterConvert);
                    result.add(stockDetails.get(index));
                }
            }
        } catch (Exception e) {
            // An exception, such as a null ID in the comparison, is logged, and the rows and total
            // gathered before it are still returned.
            CommonUtils.logException(e);
        }
        return new Pair<>(result, stockTotal);
    }

    /**
     * Replaces the list that row taps are resolved against; the adapter is not updated here.
     */
    public void setInventoryItems(List<InventoryItemInBranch> inventoryItems) {
        this.inventoryItems = inventoryItems;
    }

    public RVItemInOtherBranchAdapter getAdapter() {
        return adapter;
    }
}
