/*
 * Indexer that assigns type 0 to every item, regardless of position.
 */
package vn.com.cyretro.qlchconsultant.customview.adapter;

final class ZeroItemIndexer<T> implements ItemIndexer<T> {

    @Override
    public int getItemType(int position, T data) {
        return 0;
    }
}
