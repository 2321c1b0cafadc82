/*
 * Supplies the list row for a load-more entry in an ItemBinder-based list. onCreateViewHolder
 * inflates item_load_more into a plain holder, and onBindViewHolder hands the holder and item to
 * bindLoadMore, which does nothing here, so the row shows only its static layout.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;

public class LoadMoreDelegate extends ItemBinder {
    public LoadMoreDelegate() {
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts throw ClassCastException if this binder is paired with a holder or item of
        // any other type.
        bindLoadMore((LoadMoreViewHolder)holder, (LoadMoreItem) item);
    }

    protected void bindLoadMore(LoadMoreViewHolder holder, LoadMoreItem item) {

    }

    protected LoadMoreViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new LoadMoreViewHolder(inflater.inflate(R.layout.item_load_more, parent, false));
    }

    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }
}
