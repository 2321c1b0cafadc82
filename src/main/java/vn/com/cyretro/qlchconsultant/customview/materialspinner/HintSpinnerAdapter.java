/*
 * Wraps another ListAdapter so that the spinner can hide one entry when the hint is disabled.
 * getCount and getItem skip the wrapped item at the hint position. itemAt and getItems read the
 * wrapped adapter directly and skip nothing.
 */
package vn.com.cyretro.qlchconsultant.customview.materialspinner;

import android.content.Context;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

final class HintSpinnerAdapter extends BaseSpinnerAdapter {

    private final ListAdapter wrapped;

    public HintSpinnerAdapter(Context context, ListAdapter wrapped) {
        super(context);
        this.wrapped = wrapped;
    }

    @Override
    public Object itemAt(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public List<Object> getItems() {
        List<Object> objects = new ArrayList<>();
        for (int i = 0; i < wrapped.getCount(); i++) {
            objects.add(wrapped.getItem(i));
        }
        return objects;
    }

    @Override
    public int getCount() {
        int count = wrapped.getCount();
        // The count drops by one only when the hint is disabled and there is more than one item.
        // For example, 4 wrapped items with the hint disabled give 3, while a single item stays 1.
        return count == 1 || isHintEnabled() ? count : count - 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or after the hint position shift by one to skip the hidden item. For
        // example, with hintPosition 0 and the hint disabled, getItem(0) returns wrapped item 1.
        if (isHintEnabled() || position < getHintPosition() || wrapped.getCount() == 1) {
            return wrapped.getItem(position);
        } else {
            return wrapped.getItem(position + 1);
        }
    }
}
