/*
 * Binds NotificationActivity's rvData, ivHome, loadingHolderLayout and swpSwipeRefresh fields to
 * views found under the given source view, and sends debounced clicks on ivHome to onBack, which
 * finishes the activity. unbind clears the fields and removes the listener. It must follow the
 * constructor and throws if called a second time.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Holds the ivHome view so that unbind can remove its click listener.
   */
  private View backView;

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    // One lookup serves both the ivHome field and the onBack click handler, and the cast below
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onBack'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat taps, so onBack is not called twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    target.swpSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.srlNotificationList, "field 'swpSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.rvData = null;
    target.ivHome = null;
    target.loadingHolderLayout = null;
    target.swpSwipeRefresh = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
