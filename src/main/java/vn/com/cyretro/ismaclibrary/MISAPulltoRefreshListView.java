package vn.com.cyretro.ismaclibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that asks for a refresh when pulled down from its top: a touch that starts with the
 * first row fully shown and is released at least PULL_DISTANCE_DP lower. The list stays
 * "refreshing" until onRefreshComplete; meanwhile touches are ignored if scrolling is locked.
 */
public class MISAPulltoRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int PULL_DISTANCE_DP = 80;

    private OnRefreshListener onRefreshListener;
    private boolean lockScrollWhileRefreshing;
    private boolean refreshing;
    private float pullStartY = -1;

    public MISAPulltoRefreshListView(Context context) {
        super(context);
    }

    public MISAPulltoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setLockScrollWhileRefreshing(boolean lockScrollWhileRefreshing) {
        this.lockScrollWhileRefreshing = lockScrollWhileRefreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing && lockScrollWhileRefreshing) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullStartY = isAtTop() ? ev.getY() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = ev.getY() - pullStartY;
            if (pullStartY >= 0 && !refreshing && onRefreshListener != null
                    && pulled >= PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                refreshing = true;
                onRefreshListener.onRefresh();
            }
            pullStartY = -1;
        }
        return super.onTouchEvent(ev);
    }
}
