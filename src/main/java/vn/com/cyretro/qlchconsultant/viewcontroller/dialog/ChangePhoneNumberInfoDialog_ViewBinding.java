/*
 * Assigns tvDetailInfo from the source view and connects btnClose to
 * ChangePhoneNumberInfoDialog.onViewClicked through a DebouncingOnClickListener, which ignores
 * rapid repeated taps. Both lookups throw if the view is missing or has the wrong type. unbind
 * clears the field and the click listener, and a second call throws IllegalStateException.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class ChangePhoneNumberInfoDialog_ViewBinding implements Unbinder {
  private ChangePhoneNumberInfoDialog target;

  /**
   * Kept so unbind can remove the click listener; otherwise the button would keep a reference to
   * the dialog.
   */
  private View btnCloseView;

  public ChangePhoneNumberInfoDialog_ViewBinding(ChangePhoneNumberInfoDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvDetailInfo = Utils.findRequiredViewAsType(source, R.id.tvDetailInfo, "field 'tvDetailInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumberInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call fails at the null check
    // above.
    this.target = null;

    target.tvDetailInfo = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
