/*
 * Registry contract pairing each item class with a binder and an indexer; firstIndexOf yields the
 * index that getBinder and getIndexer read.
 */
package vn.com.cyretro.qlchconsultant.customview.adapter;

public interface TypePool {
    public <T> void register(Class<? extends T> clazz, ItemBinder<T, ?> binder, ItemIndexer<T> indexer);
    public boolean unregister(Class<?> clazz);
    public int firstIndexOf(Class<?> clazz);
    public ItemIndexer<?> getIndexer(int index);
    public ItemBinder<?, ?> getBinder(int index);

}
