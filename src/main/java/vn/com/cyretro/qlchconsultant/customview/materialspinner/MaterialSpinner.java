/*
 * Text view that acts as a spinner. setItems builds a ListSpinnerAdapter, and an ItemDataSource
 * set before or after that is passed to the adapter. Each tap opens a modal ListPopupWindow
 * anchored to this view. Picking a row closes the popup and reports the row to the listener; this
 * class never changes the view's own text.
 */
package vn.com.cyretro.qlchconsultant.customview.materialspinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import java.util.List;

import vn.com.cyretro.qlchconsultant.common.CommonUtils;

/**
 * A text that opens a drop-down list of its items when tapped. The caller sets the shown text; a
 * picked item goes to the ItemSelectedListener.
 */
public class MaterialSpinner extends AppCompatTextView {
    private BaseSpinnerAdapter adapter;
    private ItemDataSource itemDataSource;
    private ItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popupWindow;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    public <T> void setItems(List<T> items) {
        // Each call replaces the adapter and gives it the current data source, which may still be
        // null.
        adapter = new ListSpinnerAdapter<>(getContext(), items);
        adapter.setItemFormatter(itemDataSource);
    }

    public void setItemDataSource(ItemDataSource itemDataSource) {
        this.itemDataSource = itemDataSource;
        // Before setItems there is no adapter yet; setItems picks up the source when it runs.
        if (adapter != null) {
            adapter.setItemFormatter(itemDataSource);
        }
    }

    public void setOnItemSelectedListener(ItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void showPopup() {
        try {
            // A tap before setItems does nothing.
            if (adapter == null) {
                return;
            }
            // A new popup is built on each tap and kept in the field, so the click handler can
            // close it.
            popupWindow = new ListPopupWindow(getContext());
            popupWindow.setAnchorView(this);
            popupWindow.setModal(true);
            popupWindow.setAdapter(adapter);
            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();
                    if (onItemSelectedListener != null) {
                        // The item is taken from the adapter at the clicked position. With no
                        // listener set, a pick only closes the popup.
                        onItemSelectedListener.onItemSelected(MaterialSpinner.this, position, id, adapter.getItem(position));
                    }
                }
            });
            popupWindow.show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public interface ItemDataSource<T> {
        String getItemText(T item);

        Boolean isItemSelected(T item);
    }

    public interface ItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner spinner, int position, long id, T item);
    }
}
