/*
 * Wires the product list fragment to its layout with ButterKnife. The constructor finds each
 * required view by id, assigns it to the fragment's field, and, for tappable views, installs a
 * debounced click listener that forwards to a no-argument fragment method. Views carrying
 * listeners are also kept in this object's own fields. This lets `unbind` null the fragment's
 * fields first and then detach each listener. `unbind` may run only once; a second call throws.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.CustomSwipeRefreshLayout;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.MISAAutoCompleteRecycleView;

public class SaleConsultantFragment_ViewBinding implements Unbinder {

  /**
   * Holds the fragment until `unbind`. The null state is what marks the bindings as cleared.
   */
  private SaleConsultantFragment target;

  /**
   * The cart view, kept so its click listener can be removed after the fragment's `faCart` field
   * has been nulled.
   */
  private View faCartView;

  private View lnCategoryView;

  private View lnSortByView;

  private View ivHomeView;

  private View ivSearchView;

  private View btnBackView;

  private View ivVoiceView;

  private View frFilterView;

  private View frDimerView;

  private View imgViewmodeView;

  /**
   * `ivScan` has no field on the fragment, so this is the only reference that can later detach its
   * listener.
   */
  private View ivScanView;

  /**
   * Every id used here must exist in `source`. A missing id throws while the fragment is still
   * only partly bound.
   */
  public SaleConsultantFragment_ViewBinding(final SaleConsultantFragment target, View source) {
    this.target = target;

    View view;
    target.tvOrderDetailCount = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailCount, "field 'tvOrderDetailCount'", TextView.class);
    // The description names both the field and the handler, so an error about a missing cart view
    // mentions both bindings.
    view = Utils.findRequiredView(source, R.id.faCart, "field 'faCart' and method 'goToCart'");
    target.faCart = Utils.castView(view, R.id.faCart, "field 'faCart'", RelativeLayout.class);
    faCartView = view;
    // Debounced, so a quick double tap on the cart calls `goToCart` once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToCart();
      }
    });
    target.lnProductNoData = Utils.findRequiredViewAsType(source, R.id.lnProductNoData, "field 'lnProductNoData'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", CustomSwipeRefreshLayout.class);
    target.rcvSearchProduct = Utils.findRequiredViewAsType(source, R.id.rcvSearchProduct, "field 'rcvSearchProduct'", RecyclerView.class);
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    // The search box is typed as the custom `MISAAutoCompleteRecycleView`. A layout that places a
    // different view class under this id fails the cast here.
    target.etSearchProduct = Utils.findRequiredViewAsType(source, R.id.etSearchProduct, "field 'etSearchProduct'", MISAAutoCompleteRecycleView.class);
    view = Utils.findRequiredView(source, R.id.lnCategory, "field 'lnCategory' and method 'onClickCategory'");
    target.lnCategory = Utils.castView(view, R.id.lnCategory, "field 'lnCategory'", LinearLayout.class);
    lnCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCategory();
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnSortBy, "field 'lnSortBy' and method 'onClickSortBy'");
    target.lnSortBy = Utils.castView(view, R.id.lnSortBy, "field 'lnSortBy'", LinearLayout.class);
    lnSortByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSortBy();
      }
    });
    target.tvSortBy = Utils.findRequiredViewAsType(source, R.id.tvSortBy, "field 'tvSortBy'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The home, search, back and voice icons each get their own debounced listener. Every tap on
    // one of them maps to exactly one fragment method.
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onClickButtonHome'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageView.class);
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClickButtonSearch'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClickButtonBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'callAssistant'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callAssistant();
      }
    });
    target.pbLoadingMoreItem = Utils.findRequiredViewAsType(source, R.id.pbLoadingMoreItem, "field 'pbLoadingMoreItem'", ProgressBar.class);
    // The filter and dimmer frames are both clickable. `onClickDimer` is the handler for taps on
    // the dimmer frame.
    view = Utils.findRequiredView(source, R.id.frFilter, "field 'frFilter' and method 'onFilter'");
    target.frFilter = Utils.castView(view, R.id.frFilter, "field 'frFilter'", FrameLayout.class);
    frFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDimer, "field 'frDimer' and method 'onClickDimer'");
    target.frDimer = Utils.castView(view, R.id.frDimer, "field 'frDimer'", FrameLayout.class);
    frDimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDimer();
      }
    });
    // Tapping the view-mode icon calls `changeViewMode`. Any change of icon or list layout happens
    // inside that method, not in this binding.
    view = Utils.findRequiredView(source, R.id.imgViewmode, "field 'imgViewmode' and method 'changeViewMode'");
    target.imgViewmode = Utils.castView(view, R.id.imgViewmode, "field 'imgViewmode'", ImageView.class);
    imgViewmodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeViewMode();
      }
    });
    // Bound as a plain `View` with no cast, so any view class under `viewReddot` is accepted.
    target.viewRedDot = Utils.findRequiredView(source, R.id.viewReddot, "field 'viewRedDot'");
    // Only a listener is bound; the fragment gets no field for the scan icon. The description
    // therefore names just the method.
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'scanBarCode'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanBarCode();
      }
    });
  }

  /**
   * Must be called once, after the fragment's views are no longer used. Fields are nulled first,
   * then listeners are removed through the views kept here.
   */
  @Override
  public void unbind() {
    SaleConsultantFragment target = this.target;
    // Guards against a second call, which would otherwise touch views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderDetailCount = null;
    target.faCart = null;
    target.lnProductNoData = null;
    target.swipeRefresh = null;
    target.rcvSearchProduct = null;
    target.loadingHolderLayout = null;
    target.etSearchProduct = null;
    target.lnCategory = null;
    target.tvCategory = null;
    target.lnSortBy = null;
    target.tvSortBy = null;
    target.tvTitle = null;
    target.ivHome = null;
    target.ivSearch = null;
    target.btnBack = null;
    target.ivVoice = null;
    target.pbLoadingMoreItem = null;
    target.frFilter = null;
    target.frDimer = null;
    target.imgViewmode = null;
    target.viewRedDot = null;

    // Each listener captures `target`, so it is removed before the stored view reference is
    // dropped. This runs for all eleven listener-bearing views, including the scan icon.
    faCartView.setOnClickListener(null);
    faCartView = null;
    lnCategoryView.setOnClickListener(null);
    lnCategoryView = null;
    lnSortByView.setOnClickListener(null);
    lnSortByView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    frFilterView.setOnClickListener(null);
    frFilterView = null;
    frDimerView.setOnClickListener(null);
    frDimerView = null;
    imgViewmodeView.setOnClickListener(null);
    imgViewmodeView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
