/*
 * Spinner adapter backed directly by a caller-supplied List, which is used for the count, item
 * lookups and getItems.
 */
package vn.com.cyretro.qlchconsultant.customview.materialspinner;

import android.content.Context;

import java.util.List;

public class ListSpinnerAdapter<T> extends BaseSpinnerAdapter<T> {

    private final List<T> items;

    public ListSpinnerAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public T itemAt(int position) {
        return items.get(position);
    }

    @Override
    public List<T> getItems() {
        // Returns the backing list itself, so changes made through it show up in the adapter.
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }
}
