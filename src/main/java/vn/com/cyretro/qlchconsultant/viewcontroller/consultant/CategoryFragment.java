/*
 * Shows a vertical list of inventory categories with single selection. The list arrives through
 * setCategories, which may run before or after the views exist. setupRecyclerView builds a fresh
 * adapter around the current list and scrolls to the first item already flagged as selected. On a
 * tap it moves the selected flag to the tapped item and passes that item to the parent fragment
 * when the parent is a SaleConsultantFragment.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.InventoryItemCategory;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.RVCategoryAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;

public class CategoryFragment extends BaseFragment {


    public static CategoryFragment newInstance() {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;

    private RVCategoryAdapter adapter;
    /**
     * Starts empty, so initViews can build the list even when setCategories has not run yet.
     */
    private List<InventoryItemCategory> categories = new ArrayList<>();
    private InventoryItemCategory selectedCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initViews(View view) {
       setupRecyclerView();
    }

    private void setupRecyclerView() {
        try {

            // The click listener reads the adapter field at tap time, so it always uses the
            // adapter from the latest setup.
            adapter = new RVCategoryAdapter(getContext(), categories, new RVCategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    try {
                        selectedCategory = adapter.getItem(position);
                        // Selection is stored as a flag on the category objects themselves;
                        // clearing every flag first leaves at most one selected.
                        for (InventoryItemCategory category : adapter.getItems()) {
                            category.setSelected(false);
                        }
                        selectedCategory.setSelected(true);
                        adapter.notifyDataSetChanged();
                        if (getParentFragment() instanceof SaleConsultantFragment){
                            ((SaleConsultantFragment)getParentFragment()).selectCategory(selectedCategory);
                        }
                    }catch (Exception e){
                        CommonUtils.logException(e);
                    }
                }
            });
            rvCategory.setLayoutManager(new LinearLayoutManager(getContext()));
            rvCategory.setAdapter(adapter);
            // Stops at the first flagged item. For example, with the third item flagged the list
            // scrolls to index 2; with none flagged it stays at the top.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).isSelected()) {
                    rvCategory.scrollToPosition(i);
                    return;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setCategories(List<InventoryItemCategory> categories) {
        this.categories = categories;
        // A null adapter means initViews has not run yet and will later build from the stored
        // list, so only an existing list needs rebuilding here.
        if (adapter != null) {
            setupRecyclerView();
        }
    }
}
