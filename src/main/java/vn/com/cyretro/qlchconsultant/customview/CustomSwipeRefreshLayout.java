/*
 * Decides when a pull-to-refresh may start by checking a chosen set of child views instead of the
 * default target.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * SwipeRefreshLayout whose pull is allowed only while every visible child named by
 * setSwipeableChildren is scrolled to its top.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private View[] swipeableChildren;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The ids are looked up once, inside this layout, so call this after the children are
     * inflated. An id that is not found leaves a null entry, which canChildScrollUp skips.
     */
    public void setSwipeableChildren(int... ids) {
        swipeableChildren = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            swipeableChildren[i] = findViewById(ids[i]);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        // Until setSwipeableChildren has been called, the default check applies.
        if (swipeableChildren == null) {
            return super.canChildScrollUp();
        }
        for (View child : swipeableChildren) {
            // A hidden child, or one already at its top, does not block the pull; -1 asks about
            // scrolling upward.
            if (child != null && child.isShown() && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
