/*
 * Binds the load-more footer row by inflating item_load_more and handing each LoadMoreItem to a
 * LoadMoreViewHolder. It extends ItemBinder without type arguments, so the generic callbacks
 * receive a plain ViewHolder and an Object and cast them before delegating to bind. bind logs
 * failures from the holder instead of throwing them.
 */
package vn.com.cyretro.qlchconsultant.customview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications.LoadMoreItem;

public class LoadMoreBinder extends ItemBinder{


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // These casts run outside the try in bind, so a holder or item of another type throws
        // ClassCastException to the caller.
        LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
        LoadMoreItem loadMoreItem = (LoadMoreItem) item;
        bind(loadMoreViewHolder, loadMoreItem);
    }
    protected void bind(LoadMoreViewHolder holder, LoadMoreItem data) {
        try {
            // A failure while binding one row is logged so that it does not propagate out of the
            // adapter callback.
            holder.bind(data);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }
    protected LoadMoreViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout params here; with attachToRoot false, RecyclerView adds
        // the view itself.
        return new LoadMoreViewHolder(inflater.inflate(R.layout.item_load_more, parent, false));
    }
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(LoadMoreItem data) {

        }
    }
}
