/*
 * Lets the user pick one sort option from a list and reports it at once. Tapping a row makes it
 * the only selected item, refreshes the adapter, passes the item to the listener and closes the
 * dialog. The list and listener come in through the constructor and are used by initViews, which
 * BaseDialog calls to build the adapter and scroll to the preselected row.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;

import butterknife.BindView;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.OrderByInventoryItem;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.RVOrderByInventoryItemAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class OrderByItemDialog extends BaseDialog {
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;

    private RVOrderByInventoryItemAdapter adapter;
    private List<OrderByInventoryItem> items;
    private OrderByInventoryItem selectedItem;
    private OnItemSelectedListener listener;

    public OrderByItemDialog(Context context, List<OrderByInventoryItem> items,
                             OnItemSelectedListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_by;
    }

    /**
     * Uses 95% of the screen width in pixels, e.g. 1080 px gives Math.round(1026.0) = 1026; an
     * exception from the display lookup propagates to the caller.
     */
    @Override
    protected int getWidth() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        display.getMetrics(outMetrics);
        float dpWidth = (outMetrics.widthPixels) * 0.95f;
        return Math.round(dpWidth);
    }

    @Override
    protected void initViews() {
        try {
            adapter = new RVOrderByInventoryItemAdapter(getContext(), items, new RVOrderByInventoryItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    try {
                        // Clears the flag on every adapter item before setting it on the tapped
                        // one, so exactly one row shows as selected after refresh;
                        // confirmSelection then reports that row and closes the dialog.
                        selectedItem = adapter.getItem(position);
                        for (OrderByInventoryItem x : adapter.getItems()) {
                            x.setSelected(false);
                        }
                        selectedItem.setSelected(true);
                        adapter.refresh();
                        confirmSelection();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
            rvCategory.setLayoutManager(new LinearLayoutManager(getContext()));
            rvCategory.setAdapter(adapter);

            // Scrolls to the first item already flagged as selected, e.g. flags [false, true,
            // true] scroll to position 1; with no flagged item the list stays at the top.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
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

    /**
     * The listener is skipped when either it or the selection is null, but the dialog is dismissed
     * either way.
     */
    void confirmSelection() {
        try {
            if (listener != null && selectedItem != null) {
                listener.onItemSelected(selectedItem);
            }
            dismiss();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // A tap outside closes the dialog without going through confirmSelection, so the
            // listener is not called.
            setCanceledOnTouchOutside(true);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(OrderByInventoryItem item);
    }
}
