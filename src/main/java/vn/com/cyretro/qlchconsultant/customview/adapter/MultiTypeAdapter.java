/*
 * RecyclerView adapter that sends each row to the ItemBinder registered for its item's class.
 * getItemViewType maps the item to a pool index, and onCreateViewHolder and onBindViewHolder look
 * the binder up again by that number. The refresh methods are thin wrappers over the notify calls.
 * Binders must be registered before the list shows any item of their class.
 */
package vn.com.cyretro.qlchconsultant.customview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * One RecyclerView adapter for rows of several classes: each item class is registered with the
 * ItemBinder that makes and binds its rows. The view type is the binder's index in the pool.
 */
@SuppressWarnings("unchecked")
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<?> items;
    private final TypePool typePool = new MultiTypePool();

    public MultiTypeAdapter() {
        this(new Items());
    }

    public MultiTypeAdapter(List<?> items) {
        this.items = Preconditions.requireNonNull(items);
    }

    /**
     * The binder also gets a reference back to this adapter through its adapter field.
     */
    public <T> void register(Class<? extends T> clazz, ItemBinder<T, ?> binder) {
        typePool.register(clazz, binder, new ZeroItemIndexer<T>());
        binder.adapter = this;
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = Preconditions.requireNonNull(items);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * After the row at position left the list: the rows below it move up.
     */
    public void refreshItems(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int index = typePool.firstIndexOf(item.getClass());
        // An item whose class has no binder fails here, rather than being bound with the wrong
        // view.
        if (index == -1) {
            throw new IllegalStateException("No ItemBinder registered for " + item.getClass().getName());
        }
        // The indexer's answer is added to the class's index. onCreateViewHolder and
        // onBindViewHolder then treat that sum as a pool index, so the sum must name the binder to
        // use.
        return index + ((ItemIndexer<Object>) typePool.getIndexer(index)).getItemType(position, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return typePool.getBinder(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null payloads send the call to the full bind.
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ItemBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemBinder<Object, RecyclerView.ViewHolder>) typePool.getBinder(holder.getItemViewType());
        // Non-empty payloads, such as those passed to notifyItemChanged with a payload, go to the
        // binder's partial-bind overload.
        if (payloads == null || payloads.isEmpty()) {
            binder.onBindViewHolder(holder, items.get(position));
        } else {
            binder.onBindViewHolder(holder, items.get(position), payloads);
        }
    }
}
