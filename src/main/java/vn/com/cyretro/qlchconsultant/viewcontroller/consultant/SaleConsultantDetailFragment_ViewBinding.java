/*
 * Wires the product detail fragment to its layout with ButterKnife. The constructor looks up each
 * view by id in `source`, stores it in the matching field of the fragment, and attaches click or
 * long-click listeners that call the fragment's handler methods. Views that carry listeners are
 * also kept in this object's own fields. That way `unbind` can null every fragment field first and
 * still detach the listeners afterwards. The object has two states: bound after construction, and
 * cleared after one `unbind` call. Any later `unbind` throws.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.ExpandableTextview;
import vn.com.cyretro.qlchconsultant.customview.FlowLayout;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.TextViewQuantity;

public class SaleConsultantDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by `unbind`. A null value means the bindings were already
   * cleared, and `unbind` uses it as its guard.
   */
  private SaleConsultantDetailFragment target;

  /**
   * Copy of the backdrop view that holds the click and long-click listeners. The fragment's own
   * `ivBackDrop` field is nulled before the listeners are removed, so without this copy there
   * would be no handle left to detach them from.
   */
  private View ivBackDropView;

  private View tvDescriptionView;

  private View btnOptionColorView;

  private View btnOptionSizeView;

  private View tvInventoryItemOrderedInStockView;

  private View tvAddToCartView;

  /**
   * `source` must be a view tree that contains every id looked up below. If any of them is
   * missing, or has the wrong type, construction fails with an exception and the fragment is left
   * partly bound.
   */
  public SaleConsultantDetailFragment_ViewBinding(final SaleConsultantDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` finds the view by id and casts it to the given class. The quoted
    // description appears only in the exception message, to name the field when the id is absent.
    target.coordinatorLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // One lookup serves the field and both listeners. The description names all three, so a
    // missing view reports every binding that depends on it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivBackDrop, "field 'ivBackDrop', method 'onClickBackDrop', and method 'onLongClickBackdrop'");
    // The cast is done separately from the lookup because the raw `view` is still needed to attach
    // listeners and to keep as `ivBackDropView`.
    target.ivBackDrop = butterknife.internal.Utils.castView(view, R.id.ivBackDrop, "field 'ivBackDrop'", ImageView.class);
    ivBackDropView = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before an earlier tap has
    // been dispatched. Rapid double taps therefore reach `onClickBackDrop` once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackDrop();
      }
    });
    // The long click is not debounced. Its boolean result comes straight from the fragment: true
    // consumes the event, false lets it continue.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClickBackdrop(v);
      }
    });
    target.flColor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flColor, "field 'flColor'", FlowLayout.class);
    target.flUnitConvert = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flUnitConvert, "field 'flUnitConvert'", FlowLayout.class);
    target.flSize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flSize, "field 'flSize'", FlowLayout.class);
    target.llInventoryDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llInventoryDescription, "field 'llInventoryDescription'", LinearLayout.class);
    // The description text takes the click handler, so `onDescriptionClick` runs in addition to
    // whatever the expandable text view does itself.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvDescription, "field 'tvDescription' and method 'onDescriptionClick'");
    target.tvDescription = butterknife.internal.Utils.castView(view, R.id.tvDescription, "field 'tvDescription'", ExpandableTextview.class);
    tvDescriptionView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDescriptionClick();
      }
    });
    target.tvColorLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvColorLabel, "field 'tvColorLabel'", TextView.class);
    target.tvSizeLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSizeLabel, "field 'tvSizeLabel'", TextView.class);
    target.tvSKU = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSKU, "field 'tvSKU'", TextView.class);
    target.tvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.lnRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnRoot, "field 'lnRoot'", LinearLayout.class);
    target.llConsultantOption = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llConsultantOption, "field 'llConsultantOption'", LinearLayout.class);
    // The colour and size option buttons pass the clicked view through, so their handlers receive
    // the button itself.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnOptionColor, "field 'btnOptionColor' and method 'onBtnOptionColorClicked'");
    target.btnOptionColor = butterknife.internal.Utils.castView(view, R.id.btnOptionColor, "field 'btnOptionColor'", Button.class);
    btnOptionColorView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOptionColorClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnOptionSize, "field 'btnOptionSize' and method 'onBtnOptionSizeClicked'");
    target.btnOptionSize = butterknife.internal.Utils.castView(view, R.id.btnOptionSize, "field 'btnOptionSize'", Button.class);
    btnOptionSizeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOptionSizeClicked(v);
      }
    });
    // The layout id `tvInventory` feeds the field `tvQuantity`. Renaming either side must keep
    // this pairing, because the lookup goes by id and not by field name.
    target.tvQuantity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvInventory, "field 'tvQuantity'", TextView.class);
    target.llColorList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llColorList, "field 'llColorList'", LinearLayout.class);
    target.llUnitList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llUnitList, "field 'llUnitList'", LinearLayout.class);
    target.llSizeList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llSizeList, "field 'llSizeList'", LinearLayout.class);
    target.llColorSizeList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llColorSizeList, "field 'llColorSizeList'", LinearLayout.class);
    target.rcvPromotion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcvPromotion, "field 'rcvPromotion'", RecyclerView.class);
    target.lnPromotion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnPromotion, "field 'lnPromotion'", LinearLayout.class);
    // This text view is the only view here bound to
    // `onInventoryItemOrderedInStockTextViewClicked`. The related switch below is bound without a
    // listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvInventoryItemOrderedInStock, "field 'tvInventoryItemOrderedInStock' and method 'onInventoryItemOrderedInStockTextViewClicked'");
    target.tvInventoryItemOrderedInStock = butterknife.internal.Utils.castView(view, R.id.tvInventoryItemOrderedInStock, "field 'tvInventoryItemOrderedInStock'", TextView.class);
    tvInventoryItemOrderedInStockView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInventoryItemOrderedInStockTextViewClicked(v);
      }
    });
    target.tvWeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvSize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    // The layout id `swInventoryItemOrderedInStock` feeds the field `swQuantityOfPurchase`. No
    // listener is attached here, so changes to the switch are not routed through this binding.
    target.swQuantityOfPurchase = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swInventoryItemOrderedInStock, "field 'swQuantityOfPurchase'", SwitchCompat.class);
    target.vpStock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vpStock, "field 'vpStock'", ViewPager.class);
    target.tlStock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tlStock, "field 'tlStock'", TabLayout.class);
    target.loadingHolderLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    target.imgBarcode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgBarcode, "field 'imgBarcode'", ImageView.class);
    target.ctBarcode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ctBarcode, "field 'ctBarcode'", ConstraintLayout.class);
    target.tvCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvShowLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvShowLocation, "field 'tvShowLocation'", TextView.class);
    target.tvStockLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStockLocation, "field 'tvStockLocation'", TextView.class);
    target.lnLot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnLot, "field 'lnLot'", LinearLayout.class);
    target.tvLot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLot, "field 'tvLot'", TextView.class);
    target.rcvLot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcvLot, "field 'rcvLot'", RecyclerView.class);
    // Tapping the add-to-cart text calls `addItemToCart` with no arguments, debounced like the
    // other clicks.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvAddToCart, "field 'tvAddToCart' and method 'addItemToCart'");
    target.tvAddToCart = butterknife.internal.Utils.castView(view, R.id.tvAddToCart, "field 'tvAddToCart'", TextView.class);
    tvAddToCartView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addItemToCart();
      }
    });
    // The id spelling `textviewQuantity` differs in case from the field `textViewQuantity`. The id
    // must match the layout exactly.
    target.textViewQuantity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textviewQuantity, "field 'textViewQuantity'", TextViewQuantity.class);
    target.rlAddToCart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlAddToCart, "field 'rlAddToCart'", RelativeLayout.class);
    target.lnQuantity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnQuantity, "field 'lnQuantity'", LinearLayout.class);
    target.tvComponentName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvComponentName, "field 'tvComponentName'", TextView.class);
    target.rcvComponent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcvComponent, "field 'rcvComponent'", RecyclerView.class);
    target.lnComponent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnComponent, "field 'lnComponent'", LinearLayout.class);
    target.tvComponent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvComponent, "field 'tvComponent'", TextView.class);
  }

  /**
   * Must be called once, after the fragment no longer uses its views. Every bound field is nulled
   * and every listener is removed, so nothing here keeps the view tree reachable.
   */
  @Override
  public void unbind() {
    SaleConsultantDetailFragment target = this.target;
    // A second call finds `target` already null and throws, rather than touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields are released, so even a call made during
    // this teardown hits the guard above.
    this.target = null;

    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.ivBackDrop = null;
    target.flColor = null;
    target.flUnitConvert = null;
    target.flSize = null;
    target.llInventoryDescription = null;
    target.tvDescription = null;
    target.tvColorLabel = null;
    target.tvSizeLabel = null;
    target.tvSKU = null;
    target.tvPrice = null;
    target.lnRoot = null;
    target.llConsultantOption = null;
    target.btnOptionColor = null;
    target.btnOptionSize = null;
    target.tvQuantity = null;
    target.llColorList = null;
    target.llUnitList = null;
    target.llSizeList = null;
    target.llColorSizeList = null;
    target.rcvPromotion = null;
    target.lnPromotion = null;
    target.tvInventoryItemOrderedInStock = null;
    target.tvWeight = null;
    target.tvSize = null;
    target.swQuantityOfPurchase = null;
    target.vpStock = null;
    target.tlStock = null;
    target.loadingHolderLayout = null;
    target.imgBarcode = null;
    target.ctBarcode = null;
    target.tvCode = null;
    target.tvShowLocation = null;
    target.tvStockLocation = null;
    target.lnLot = null;
    target.tvLot = null;
    target.rcvLot = null;
    target.tvAddToCart = null;
    target.textViewQuantity = null;
    target.rlAddToCart = null;
    target.lnQuantity = null;
    target.tvComponentName = null;
    target.rcvComponent = null;
    target.lnComponent = null;
    target.tvComponent = null;

    // The anonymous listeners capture `target`. Removing them stops the views from keeping the
    // fragment reachable, and the long-click listener is removed along with the click listener.
    ivBackDropView.setOnClickListener(null);
    ivBackDropView.setOnLongClickListener(null);
    ivBackDropView = null;
    tvDescriptionView.setOnClickListener(null);
    tvDescriptionView = null;
    btnOptionColorView.setOnClickListener(null);
    btnOptionColorView = null;
    btnOptionSizeView.setOnClickListener(null);
    btnOptionSizeView = null;
    tvInventoryItemOrderedInStockView.setOnClickListener(null);
    tvInventoryItemOrderedInStockView = null;
    tvAddToCartView.setOnClickListener(null);
    tvAddToCartView = null;
  }
}
