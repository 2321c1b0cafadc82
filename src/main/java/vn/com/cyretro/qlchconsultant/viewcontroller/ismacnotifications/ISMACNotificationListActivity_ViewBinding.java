/*
 * Binds an ISMACNotificationListActivity's list, swipe-refresh and title fields to views found
 * under the given source view, and sends debounced clicks on the home view to its
 * onClickButtonHome method. unbind undoes this by clearing the fields and removing the click
 * listener. The constructor must run first, and unbind works only once: a second call throws.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class ISMACNotificationListActivity_ViewBinding implements Unbinder {
    private ISMACNotificationListActivity target;

    /**
     * Kept only so that unbind can remove the click listener it set on this view.
     */
    private View homeView;

    public ISMACNotificationListActivity_ViewBinding(final ISMACNotificationListActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, makes the lookup fail at bind time rather than
        // leaving a null field.
        target.rvNotificationList = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvNotificationList'", RecyclerView.class);
        target.swpSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.srlNotificationList, "field 'swpSwipeRefresh'", SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivHome, "method 'onClickButtonHome'");
        homeView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap calls onClickButtonHome
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonHome();
            }
        });
    }

    @Override
    public void unbind() {
        ISMACNotificationListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes any later unbind call hit the check
        // above and throw.
        this.target = null;

        target.rvNotificationList = null;
        target.swpSwipeRefresh = null;
        target.tvTitle = null;

        homeView.setOnClickListener(null);
        homeView = null;
    }
}
