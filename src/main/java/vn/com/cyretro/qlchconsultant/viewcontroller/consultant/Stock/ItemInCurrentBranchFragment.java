/*
 * Shows the current branch's inventory items in a vertical RecyclerView through an
 * RVItemInCurrentBranchAdapter, reusing the other-branch layout and its rvItemInOtherBranch id.
 * The list from newInstance or setItems reaches the adapter only when initViews runs, and later
 * updates go through getAdapter.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInStock;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.RVItemInCurrentBranchAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;

public class ItemInCurrentBranchFragment extends BaseFragment {

    @BindView(R.id.rvItemInOtherBranch)
    RecyclerView rvItemInOtherBranch;
    private List<InventoryItemInStock> items = new ArrayList<>();
    private RVItemInCurrentBranchAdapter adapter;

    public static ItemInCurrentBranchFragment newInstance(List<InventoryItemInStock> items){
        Bundle args = new Bundle();
        ItemInCurrentBranchFragment fragment = new ItemInCurrentBranchFragment();
        fragment.items = items;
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
            // The adapter is created empty and attached before setData, so its data comes only
            // from items; a failure is logged and leaves the list blank.
            adapter = new RVItemInCurrentBranchAdapter(getContext(), new ArrayList<>());
            rvItemInOtherBranch.setLayoutManager(new LinearLayoutManager(getContext()));
            rvItemInOtherBranch.setAdapter(adapter);
            adapter.setData(items);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public RVItemInCurrentBranchAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only replaces the field; after initViews has run, the displayed list changes only through
     * the adapter.
     */
    public void setItems(List<InventoryItemInStock> items) {
        this.items = items;
    }
}
