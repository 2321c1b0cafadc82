/*
 * Binds the combo name title and the back arrow of the combo detail screen to the activity's
 * fields. Taps on the back arrow go through a debouncing listener to onBack. unbind clears the
 * fields and the listener, and throws if called a second time.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class ComboDetailActivity_ViewBinding implements Unbinder {
  private ComboDetailActivity target;

  private View imgBackView;

  public ComboDetailActivity_ViewBinding(final ComboDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvComboName = Utils.findRequiredViewAsType(source, R.id.tvComboName, "field 'tvComboName'", TextView.class);
    // The back arrow is both a field and a click target, so the view is looked up once and then
    // cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ComboDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComboName = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
