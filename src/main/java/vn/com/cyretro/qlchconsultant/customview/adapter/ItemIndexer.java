/*
 * Contract mapping an item and its adapter position to an integer type.
 */
package vn.com.cyretro.qlchconsultant.customview.adapter;

public interface ItemIndexer<T> {
    public int getItemType(int position, T data);
}
