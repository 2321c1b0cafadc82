/*
 * Binds only the add-to-cart button of the combo detail fragment, both as the tvAddToCart field
 * and as a debounced click target that calls addToCart. The fragment's other views are looked up
 * by hand in initViews. unbind clears the field and the listener, and throws on a second call.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class ComboDetailFragment_ViewBinding implements Unbinder {
  private ComboDetailFragment target;

  private View tvAddToCartView;

  public ComboDetailFragment_ViewBinding(final ComboDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAddToCart, "field 'tvAddToCart' and method 'addToCart'");
    target.tvAddToCart = Utils.castView(view, R.id.tvAddToCart, "field 'tvAddToCart'", TextView.class);
    tvAddToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCart();
      }
    });
  }

  @Override
  public void unbind() {
    ComboDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddToCart = null;

    // Detaching the listener removes the view's reference to the fragment held through the
    // anonymous class.
    tvAddToCartView.setOnClickListener(null);
    tvAddToCartView = null;
  }
}
