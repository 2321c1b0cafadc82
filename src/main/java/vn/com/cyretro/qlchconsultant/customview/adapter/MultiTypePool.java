/*
 * Keeps three parallel lists, so the class, binder and indexer registered together share one
 * index. register appends such a triple, and unregister removes every triple for exactly that
 * class. firstIndexOf turns an item class into the index that getBinder and getIndexer then read.
 */
package vn.com.cyretro.qlchconsultant.customview.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Danh sách các kiểu item cùng binder và indexer tương ứng
 */
public class MultiTypePool implements TypePool {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemBinder<?, ?>> binders = new ArrayList<>();
    private final List<ItemIndexer<?>> indexers = new ArrayList<>();

    @Override
    public <T> void register(Class<? extends T> clazz, ItemBinder<T, ?> binder, ItemIndexer<T> indexer) {
        Preconditions.requireNonNull(clazz);
        Preconditions.requireNonNull(binder);
        Preconditions.requireNonNull(indexer);

        classes.add(clazz);
        binders.add(binder);
        indexers.add(indexer);
    }
    @Override
    public boolean unregister(Class<?> clazz) {
        Preconditions.requireNonNull(clazz);
        boolean result = false;
        // Repeats indexOf until it misses, so every entry for this exact class goes, while
        // registered subclasses and superclasses stay. Returns true if at least one entry was
        // removed.
        while (true) {
            int index = classes.indexOf(clazz);
            if (index != -1) {
                classes.remove(index);
                binders.remove(index);
                indexers.remove(index);
                result = true;
            } else {
                break;
            }
        }
        return result;
    }

    @Override
    public int firstIndexOf(Class<?> clazz) {
        Preconditions.requireNonNull(clazz);

        int index = classes.indexOf(clazz);
        if (index != -1) {
            return index;
        }
        // Without an exact match, the first registered supertype wins: with only Object registered
        // at index 0, looking up String returns 0. The method returns -1 when nothing matches.
        for (index = 0; index < classes.size(); ++index) {
            if (classes.get(index).isAssignableFrom(clazz)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public ItemIndexer<?> getIndexer(int index) {
        return indexers.get(index);
    }

    @Override
    public ItemBinder<?, ?> getBinder(int index) {
        return binders.get(index);
    }

}
