/*
 * Raises a load-more signal when a RecyclerView is scrolled close to the end of its items. On each
 * onScrolled call it reads the item count and the last visible position from the layout manager
 * passed to the constructor. It then calls the abstract onLoadMore once the items left below that
 * position fall within the threshold.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Number of items from the end at which loading starts: with 20 items, a last visible position
     * of 15 or more triggers a load, because 20 <= 15 + 5.
     */
    private int visibleThreshold = 5;
    private RecyclerView.LayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns the largest entry, as each staggered span reports its own last visible position: {3,
     * 7, 5} gives 7, and an empty array gives 0.
     */
    public int findMaxPosition(int[] positions) {
        int i = 0;
        int maxValue = 0;
        for (int n : positions) {
            if (i == 0 || n > maxValue) {
                maxValue = n;
            }
            i++;
        }
        return maxValue;
    }


    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();

        int firstVisibleItem = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] list = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[]) null);
            firstVisibleItem = findMaxPosition(list);
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // onLoadMore fires on every scroll callback while this holds, and no flag here stops
        // repeated calls; a position of 0 or -1 (nothing laid out) never triggers it.
        if ((totalItemCount <= (firstVisibleItem + visibleThreshold))
                && firstVisibleItem > 0) {
            onLoadMore();
        }
    }

}
