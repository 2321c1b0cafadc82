/*
 * Shows inventory item categories in a single-column list inside a dialog 95% as wide as the
 * screen, and reports the one the user taps. A tap clears the selected flag on every item, sets it
 * on the tapped one and refreshes the list. confirmSelection then passes the choice to the
 * listener and closes the dialog. When the views are set up, the list scrolls to the first
 * category already marked selected so the current choice is visible. A touch outside the dialog
 * cancels it.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import butterknife.BindView;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.InventoryItemCategory;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.RVCategoryAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class CategoryDialog extends BaseDialog {
    private List<InventoryItemCategory> categories;
    private InventoryItemCategory selectedCategory;
    private RVCategoryAdapter adapter;
    private OnCategorySelectedListener listener;

    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;

    protected CategoryDialog() {
        super(null);
    }

    /**
     * The callback fires only when both the listener and a selection exist. The dialog is
     * dismissed either way.
     */
    void confirmSelection() {
        try {
            if (listener != null && selectedCategory != null) {
                listener.onCategorySelected(selectedCategory);
            }
            this.dismiss();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_category;
    }

    @Override
    protected int getWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Example: a display 1080 px wide gives round(1026.0) = 1026 px.
        return Math.round(displaymetrics.widthPixels * 0.95f);
    }

    @Override
    protected void initViews() {
        try {
            adapter = new RVCategoryAdapter(getContext(), categories, new RVCategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int itemPos) {
                    try {
                        // The selection is taken from the adapter's own list, so it is the same
                        // object whose flag is set below.
                        selectedCategory = adapter.getItem(itemPos);

                        // Clearing every flag first leaves only the tapped item selected
                        // afterwards.
                        for (InventoryItemCategory category : adapter.getItems()) {
                            category.setSelected(false);
                        }
                        selectedCategory.setSelected(true);
                        // A full refresh is needed so the previously selected row also redraws as
                        // unselected.
                        adapter.notifyDataSetChanged();

                        confirmSelection();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });

            rvCategory.setLayoutManager(new LinearLayoutManager(getContext()));
            rvCategory.setAdapter(adapter);

            // The scan stops at the first selected item. If no item is selected, or the list is
            // empty, the list stays at the top.
            for (int i = 0, len = categories.size(); i < len; i++) {
                if (categories.get(i).isSelected()) {
                    rvCategory.scrollToPosition(i);
                    break;
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Make this dialog to be canceled when touch outside its area
            setCanceledOnTouchOutside(true);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Receives the same category object that was marked selected in the adapter's list.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(InventoryItemCategory selectedCategory);
    }
}
