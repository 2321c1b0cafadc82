/*
 * Connects the target dialog to its inflated layout with ButterKnife. The constructor looks up the
 * URL text view and the close button in the source view, stores them on the dialog, and routes
 * close-button clicks to the dialog's onViewClicked. unbind may run only once; it clears the
 * dialog's view fields and the listener so the button no longer calls back into the dialog.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class MisaSupportDialog_ViewBinding implements Unbinder {
  private MisaSupportDialog target;

  private View btnCloseView;

  public MisaSupportDialog_ViewBinding(final MisaSupportDialog target, View source) {
    this.target = target;

    View view;
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tvUrl, "field 'tvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MisaSupportDialog target = this.target;
    // Because target is cleared before anything else, a second unbind call fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUrl = null;
    target.btnClose = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
