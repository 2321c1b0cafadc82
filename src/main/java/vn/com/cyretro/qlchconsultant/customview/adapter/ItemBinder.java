/*
 * Base class for binders that create and fill RecyclerView view holders for one item type T.
 * Subclasses supply holder creation and binding. The lifecycle hooks default to doing nothing, and
 * getAdapter throws until the adapter field has been set.
 */
package vn.com.cyretro.qlchconsultant.customview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class ItemBinder<T, VH extends RecyclerView.ViewHolder> {

    /**
     * Package-private so code in this package can attach the adapter; it stays null until then,
     * and getAdapter throws while it is.
     */
    MultiTypeAdapter adapter;

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);

    /**
     * Payloads are ignored by default, so every partial update falls back to a full bind.
     */
    protected void onBindViewHolder(VH holder, T item, List<Object> payloads){
        onBindViewHolder(holder,item);
    }
    protected final MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            throw new IllegalStateException("ItemViewBinder " + this + " not attached to MultiTypeAdapter."
                    + " You should not call the method before registering the binder.");
        }
        return adapter;
    }
    protected void onViewRecycled(VH holder){

    }
    protected boolean onFailedToRecycleView(VH holder) {
        return false;
    }

    protected void onViewAttachedToWindow(VH holder) {
    }

    protected void onViewDetachedFromWindow(VH holder) {
    }
    /**
     * -1 equals RecyclerView.NO_ID, meaning the item has no stable id.
     */
    protected long getItemId(T item) {
        return -1;
    }
}
