/*
 * Shows the detail screen for one inventory item as the view half of a ConsultantPresenter.
 * initViews parses the item JSON from the arguments, binds the header and asks the presenter to
 * load details. The presenter then calls back to draw color, size and unit chips, stock tabs,
 * lots, promotions, barcode, locations and combo components. Each chip in a FlowLayout carries its
 * model object as its view tag, and the selection handlers read and write those tags. The flags
 * sizeEnabled, colorEnabled, colorOptionSelected and amountShown are shared between the click
 * handlers, the presenter callbacks and the price label. A switch stored in PreferencesCache flips
 * every quantity between raw stock and stock net of purchase quantity.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConfig;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.customview.ExpandableTextview;
import vn.com.cyretro.qlchconsultant.customview.FlowLayout;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.MessageDialog;
import vn.com.cyretro.qlchconsultant.customview.TextViewQuantity;
import vn.com.cyretro.qlchconsultant.enums.ProductKind;
import vn.com.cyretro.qlchconsultant.enums.ItemType;
import vn.com.cyretro.qlchconsultant.enums.QuantityCheckPolicy;
import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInAll;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInBranch;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInStock;
import vn.com.cyretro.qlchconsultant.model.ItemColor;
import vn.com.cyretro.qlchconsultant.model.ItemInCombo;
import vn.com.cyretro.qlchconsultant.model.ItemSize;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.StockDetailInOtherBranch;
import vn.com.cyretro.qlchconsultant.model.UnitConvert;
import vn.com.cyretro.qlchconsultant.model.service.LotDetail;
import vn.com.cyretro.qlchconsultant.networking.api.ImageLoader;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.PromotionWrapperAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.StockPagerAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock.ItemInCurrentBranchFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock.ItemInOtherBranchFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock.adapter.LotDetailAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ExceedQuantityDialog;
import vn.com.cyretro.util_common.PreciseDecimal;

public class SaleConsultantDetailFragment extends BaseFragment implements ConsultantContract.SaleConsultantView {

    @BindView(R.id.ctBarcode)
    ConstraintLayout ctBarcode;
    @BindView(R.id.tvStockLocation)
    TextView tvStockLocation;
    @BindView(R.id.tvShowLocation)
    TextView tvShowLocation;
    @BindView(R.id.imgBarcode)
    ImageView imgBarcode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.btnOptionColor)
    Button btnOptionColor;
    @BindView(R.id.btnOptionSize)
    Button btnOptionSize;
    @BindView(R.id.llConsultantOption)
    LinearLayout llConsultantOption;
    @BindView(R.id.swQuantityOfPurchase)
    SwitchCompat swQuantityOfPurchase;
    @BindView(R.id.rlAddToCart)
    RelativeLayout rlAddToCart;
    @BindView(R.id.llSizeList)
    LinearLayout llSizeList;
    @BindView(R.id.llColorList)
    LinearLayout llColorList;
    @BindView(R.id.llUnitList)
    LinearLayout llUnitList;
    @BindView(R.id.llColorSizeList)
    LinearLayout llColorSizeList;
    @BindView(R.id.tvColorLabel)
    TextView tvColorLabel;
    @BindView(R.id.tvSizeLabel)
    TextView tvSizeLabel;
    @BindView(R.id.flSize)
    FlowLayout flSize;
    @BindView(R.id.flColor)
    FlowLayout flColor;
    @BindView(R.id.ivBackDrop)
    ImageView ivBackDrop;
    @BindView(R.id.textViewQuantity)
    TextViewQuantity textViewQuantity;
    @BindView(R.id.lnRoot)
    LinearLayout lnRoot;
    @BindView(R.id.rcvLot)
    RecyclerView rcvLot;
    @BindView(R.id.lnLot)
    LinearLayout lnLot;
    /**
     * Created in showLots and null until then, so the switch handler and selectUnit both check it
     * before pushing new state into it.
     */
    LotDetailAdapter lotAdapter;
    @BindView(R.id.tlStock)
    TabLayout tlStock;
    @BindView(R.id.vpStock)
    ViewPager vpStock;
    @BindView(R.id.tvLot)
    TextView tvLot;
    @BindView(R.id.tvAddToCart)
    TextView tvAddToCart;
    @BindView(R.id.tvSKU)
    TextView tvSKU;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvQuantity)
    TextView tvQuantity;
    @BindView(R.id.tvInventoryItemOrderedInStock)
    TextView tvInventoryItemOrderedInStock;
    @BindView(R.id.rcvPromotion)
    RecyclerView rcvPromotion;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.lnQuantity)
    LinearLayout lnQuantity;
    @BindView(R.id.tvDescription)
    ExpandableTextview tvDescription;
    @BindView(R.id.rcvComponent)
    RecyclerView rcvComponent;
    @BindView(R.id.lnPromotion)
    LinearLayout lnPromotion;
    @BindView(R.id.lnComponent)
    LinearLayout lnComponent;
    @BindView(R.id.tvComponentName)
    TextView tvComponentName;
    @BindView(R.id.tvComponent)
    TextView tvComponent;
    @BindView(R.id.llInventoryDescription)
    LinearLayout llInventoryDescription;
    @BindView(R.id.flUnitConvert)
    FlowLayout flUnitConvert;

    /**
     * May be null; addItemToCart and onActivityResult check it before calling onAdd, and the
     * exceed-quantity confirmation callback is only built after that check has passed.
     */
    OnAddListener addToCartListener;
    String itemCode;
    String componentName;
    private PromotionWrapperAdapter promotionAdapter;
    private ConsultantPresenter presenter;
    /**
     * When showSizes and showColors build chips, these two flags decide whether each chip is
     * clickable and whether it is drawn at full or 0.3 alpha. resetView, updateView, showColors
     * and the wishlist callbacks change them.
     */
    private boolean sizeEnabled;
    private boolean colorEnabled;
    /**
     * Recomputed as colorEnabled && sizeEnabled at the end of each color or size selection.
     */
    private boolean allOptionsEnabled;
    private InventoryItem inventoryItem;
    /**
     * Set to true by showConfirm. Once true, setDiscount writes the formatted amount whatever the
     * color and size flags are.
     */
    private boolean amountShown = false;
    /**
     * The item last passed to bindInventoryItem. Tapping and long-pressing the backdrop read its
     * JSON and picture fields.
     */
    private InventoryItem displayedItem;
    private boolean initialFlag = true;
    /**
     * True while the color-first mode is active, which is also the start state. selectColorItem
     * updates sizeEnabled only in this mode, and selectSizeItem updates colorEnabled only in the
     * size-first mode. canSubmit returns it.
     */
    private boolean colorOptionSelected = true;
    /**
     * The unit currently highlighted among the unit chips. showItemDetail divides the stock
     * quantity by its convert rate, and uses 1 while it is still null.
     */
    private UnitConvert selectedUnit;
    private StockPagerAdapter stockPagerAdapter;
    /**
     * Both are created lazily by showStockInfo and then reused, so setQuantity can keep pushing
     * unit ratios into the same adapters.
     */
    private ItemInCurrentBranchFragment currentBranchFragment;
    private ItemInOtherBranchFragment otherBranchFragment;
    /**
     * Forwarded unchanged to ComboDetailActivity when the add button opens it.
     */
    boolean viewByAttribute;
    String[] labels = new String[2];

    private void showColorLabel() {
        String lbl = getString(R.string.sale_consultant_detail_color_label);
        tvColorLabel.setText(lbl);
    }

    private void showSizeLabel() {
        String lbl = getString(R.string.sale_consultant_detail_size_label);
        tvSizeLabel.setText(lbl);
    }

    /**
     * Resets the price line to the bare label without an amount. setDiscount falls back to this
     * while no amount may be shown yet. getString needs an attached context, so any failure is
     * logged rather than thrown.
     */
    private void showAmountLabel() {
        try {
            String lbl = getString(R.string.sale_consultant_detail_amount_label);
            tvPrice.setText(lbl);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Drives most visibility rules. CHILD_OF_COMBO hides the add-to-cart row, the stock line and
     * every chip quantity. Only NORMAL_INVENTORY_ITEM shows the quantity picker and adds to the
     * cart directly.
     */
    ItemType displayMode;

    /**
     * Redraws the quantity text of every size chip from its tagged ItemSize after the switch
     * changes. Example: quantity 10 and purchase quantity 3 shows 10 with the switch off and 7
     * with it on; a combo shows 3 with it on. A result of zero or below becomes the red empty-cart
     * icon.
     */
    private void refreshSizeQuantities() {
        boolean stock = swQuantityOfPurchase.isChecked();
        for (int i = 0; i < flSize.getChildCount(); i++) {
            View child = flSize.getChildAt(i);
            // Also skips children whose tag is null, because instanceof is false for null.
            if (child.getTag() instanceof ItemSize) {
                ItemSize itemSize = (ItemSize) child.getTag();
                double quantity = 0d;
                if (stock) {
                    if (inventoryItem.getEInventoryItemType() == ProductKind.COMBO)
                        quantity = itemSize.getQuantityOfPurchase();
                    else
                        quantity = itemSize.getQuantity() - itemSize.getQuantityOfPurchase();
                } else
                    quantity = itemSize.getQuantity();
                TextView tvQuantity = child.findViewById(R.id.tvQuantity);
                setQuantityText(tvQuantity, quantity);
            }
        }
    }

    /**
     * Same rule as refreshSizeQuantities, applied to the color chips and their tagged ItemColor
     * objects.
     */
    private void refreshColorQuantities() {
        boolean stock = swQuantityOfPurchase.isChecked();
        for (int i = 0; i < flColor.getChildCount(); i++) {
            View child = flColor.getChildAt(i);
            if (child.getTag() instanceof ItemColor) {
                ItemColor itemColor = (ItemColor) child.getTag();
                double quantity = 0d;
                if (stock) {
                    if (inventoryItem.getEInventoryItemType() == ProductKind.COMBO)
                        quantity = itemColor.getQuantityOfPurchase();
                    else
                        quantity = itemColor.getQuantity() - itemColor.getQuantityOfPurchase();
                } else quantity = itemColor.getQuantity();
                TextView tvQuantity = child.findViewById(R.id.tvQuantity);
                setQuantityText(tvQuantity, quantity);
            }
        }
    }

    /**
     * showImages posts its data into this adapter, so the adapter must exist before that posted
     * runnable runs.
     */
    private void setupPromotionList() {
        promotionAdapter = new PromotionWrapperAdapter(getContext());
        rcvPromotion.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvPromotion.setAdapter(promotionAdapter);
    }

    /**
     * The pager starts with no pages; showStockInfo later supplies the branch fragments. The child
     * fragment manager nests those pages inside this fragment, and the page listener keeps the
     * selected tab in step when the user swipes.
     */
    private void setupStockTabs() {
        try {
            stockPagerAdapter = new StockPagerAdapter(getChildFragmentManager(), new ArrayList<>(), getContext());
            vpStock.setAdapter(stockPagerAdapter);
            vpStock.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tlStock.setupWithViewPager(vpStock);
            tlStock.setTabGravity(TabLayout.GRAVITY_FILL);
            tlStock.setTabMode(TabLayout.MODE_FIXED);
            vpStock.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vpStock.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlStock));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * The item JSON, mode, code, component name and attribute flag go into the arguments. The
     * listener is a plain field, so the parent screen sets it again when the system recreates the
     * fragment from saved state.
     */
    public static SaleConsultantDetailFragment newInstance(String componentName, String inventoryItemCode, ItemType displayMode, String inventoryItemJson, boolean viewByAttribute, OnAddListener addListener) {
        Bundle args = new Bundle();
        args.putString("KEY_INVENTORY_ITEM", inventoryItemJson);
        args.putSerializable("KEY_DISPLAY_MODE", displayMode);
        args.putString("KEY_ITEM_CODE", inventoryItemCode);
        args.putString("KEY_COMPONENT_NAME", componentName);
        args.putBoolean("KEY_VIEW_BY_ATTRIBUTE", viewByAttribute);
        SaleConsultantDetailFragment fragment = new SaleConsultantDetailFragment();
        fragment.viewByAttribute = viewByAttribute;
        fragment.displayMode = displayMode;
        fragment.itemCode = inventoryItemCode;
        fragment.componentName = componentName;
        fragment.addToCartListener = addListener;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no quantity itself. It passes the unit convert rate to both stock tab adapters so their
     * rows are shown in the chosen unit. Either fragment can still be null before showStockInfo
     * has run, hence the checks.
     */
    @Override
    public void setQuantity(double convertRate) {
        try {
            if (currentBranchFragment != null)
                currentBranchFragment.getAdapter().setUnitRatio(convertRate);
            if (otherBranchFragment != null)
                otherBranchFragment.getAdapter().setUnitRatio(convertRate);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_consultant_detail_test;
    }

    public ConsultantPresenter getPresenter() {
        return presenter;
    }

    /**
     * The visibility set here is what isValid reports.
     */
    public void hideConsultantOption() {
        llConsultantOption.setVisibility(View.GONE);
    }

    public void showConsultantOption() {
        llConsultantOption.setVisibility(View.VISIBLE);
    }

    /**
     * The order matters. The picker starts at 1, the arguments are parsed into inventoryItem, the
     * backdrop is sized and the sections are hidden. Then the switch is restored, the header is
     * bound, the presenter is asked to load, and the promotion list and stock tabs are set up. The
     * presenter used here comes from onCreate. Everything sits in one try, so a failure midway
     * leaves the later steps undone.
     */
    @Override
    protected void initViews(View rootView) {
        try {
            textViewQuantity.setContent(1);
            // Left empty on purpose in effect: the picker value is read only when the add button
            // is tapped, through getValue.
            textViewQuantity.setQuantityListener(new TextViewQuantity.OnQuantityChangedListener() {
                @Override
                public void onQuantityChanged(double quantity) {
                }
            });
            Bundle args = getArguments();
            String jsonInv = args.getString("KEY_INVENTORY_ITEM");
            // inventoryItem is read by many later methods through getEInventoryItemType. A missing
            // argument makes Gson return null, and the next use throws into the catch below.
            inventoryItem = GsonHelper.getGson().fromJson(jsonInv, InventoryItem.class);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            // The backdrop keeps a 10:7 ratio to the screen width; for example, 1080 px wide gives
            // a height of 756 px.
            int height = (int) (width * 0.7);
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams)
                    ivBackDrop.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            ivBackDrop.setLayoutParams(layoutParams);
            // Posted so the expand request runs after the app bar has been laid out.
            appBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        appBarLayout.setExpanded(true);
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });

            // All option sections start hidden. showColors, showSizes and showUnitConversions
            // reveal them only when they receive data.
            tvColorLabel.setVisibility(View.GONE);
            flColor.setVisibility(View.GONE);
            tvSizeLabel.setVisibility(View.GONE);
            flSize.setVisibility(View.GONE);
            llUnitList.setVisibility(View.GONE);
            hideConsultantOption();
            showColorLabel();
            showSizeLabel();
            // Disables the purchase-quantity switch until setFavorite(true) arrives through the
            // view interface.
            setFavorite(false);
            // The new state is saved first so it survives to the next screen. If the presenter
            // reports a single variant, it recomputes the quantities itself. Otherwise the chips
            // are redrawn here and the stock pager reloads with the new mode. The lot list follows
            // the switch in both cases.
            swQuantityOfPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferencesCache.getInstance().putBoolean("KEY_INVENTORY_ITEM_ORDERED_IN_STOCK", swQuantityOfPurchase.isChecked());
                    if (presenter.hasSingleVariant()) presenter.updateQuantity();
                    else {
                        refreshColorQuantities();
                        refreshSizeQuantities();
                        stockPagerAdapter.setRefreshing(swQuantityOfPurchase.isChecked());
                        stockPagerAdapter.reloadData();
                    }
                    if (lotAdapter != null) {
                        lotAdapter.setShowPurchaseQuantity(swQuantityOfPurchase.isChecked());
                        lotAdapter.notifyDataSetChanged();
                    }
                }
            });
            // setChecked does not fire an OnClickListener, so restoring the saved state does not
            // run the handler above.
            swQuantityOfPurchase.setChecked(PreferencesCache.getInstance().getBooleanOrFalse("KEY_INVENTORY_ITEM_ORDERED_IN_STOCK"));
            // The description and picture are bound before loading, so the header shows at once;
            // the presenter callbacks fill in the rest.
            bindInventoryItem(inventoryItem);
            presenter.loadItemDetail(inventoryItem);
            setupPromotionList();
            setupStockTabs();
            // CHILD_OF_COMBO hides the add row, every mode other than NORMAL_INVENTORY_ITEM hides
            // the picker, and the stock line is hidden for combo children only.
            rlAddToCart.setVisibility(displayMode == ItemType.CHILD_OF_COMBO ? View.GONE : View.VISIBLE);
            lnQuantity.setVisibility(displayMode != ItemType.NORMAL_INVENTORY_ITEM ? View.GONE : View.VISIBLE);
            if (displayMode == ItemType.CHILD_OF_COMBO)
                tvQuantity.setVisibility(View.GONE);
        } catch (final Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * A positive quantity shows as a formatted number in the primary color with no icon. Zero or
     * below shows empty text plus an empty-cart icon in the end slot, index 2 of the compound
     * drawables, tinted red. Example: -2 shows only the red icon.
     */
    private void setQuantityText(TextView tvQuantity, double quantity) {
        if (quantity > 0) {
            tvQuantity.setText(CommonUtils.formatNumberDefault(quantity));
            tvQuantity.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvQuantity.setText("");
            tvQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cart_empty, 0);
            tvQuantity.getCompoundDrawables()[2].setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Each chip wraps its content, gets right and top margins of activity_horizontal_margin, and
     * has its height fixed to btn_menu_item_normal, so the FlowLayout rows line up.
     */
    private void addFlowItem(FlowLayout parent, View view) {
        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        params.topMargin = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        params.height = getResources().getDimensionPixelSize(R.dimen.btn_menu_item_normal);
        parent.addView(view, params);

    }

    /**
     * The picture ids come from the presenter getters rather than from the item. The SKU and price
     * lines get their bare labels until showCode and setDiscount fill them in.
     */
    private void bindInventoryItem(InventoryItem inventoryItem) {
        displayedItem = inventoryItem;
        if (TextUtils.isEmpty(inventoryItem.getDescription())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setOriginalText(inventoryItem.getDescription());
            tvDescription.setText(inventoryItem.getDescription());
        }
        ImageLoader.loadImageWithExtension(getContext(), ivBackDrop, presenter.getPictureId(), presenter.getPictureType2(), presenter.getExtension2());
        tvSKU.setText(getString(R.string.sale_consultant_detail_sku_label));
        tvPrice.setText(getString(R.string.sale_consultant_detail_amount_label));
    }

    /**
     * The caller passes the raw quantity. With the switch on, the purchase quantity is subtracted
     * for normal items and replaces the value for combos. The final call to updateColorQuantity or
     * updateSizeQuantity then recomputes the same value from the tag and rewrites the text. That
     * rewrite also colors a positive quantity primary even on an unselected chip. Roots that are
     * not a RelativeLayout are left unchanged.
     */
    private void updateItemQuantityView(View view, double quantity, boolean selected) {
        if (view instanceof RelativeLayout) {
            if (swQuantityOfPurchase.isChecked()) {
                if (view.getTag() instanceof ItemSize) {
                    if (inventoryItem.getEInventoryItemType() == ProductKind.COMBO)
                        quantity = ((ItemSize) view.getTag()).getQuantityOfPurchase();
                    else
                        quantity -= ((ItemSize) view.getTag()).getQuantityOfPurchase();
                } else if (view.getTag() instanceof ItemColor) {
                    if (inventoryItem.getEInventoryItemType() == ProductKind.COMBO)
                        quantity = ((ItemColor) view.getTag()).getQuantityOfPurchase();
                    else
                        quantity -= ((ItemColor) view.getTag()).getQuantityOfPurchase();
                }
            }
            String quantityStr = CommonUtils.formatNumberDefault(quantity);
            TextView tvName = view.findViewById(R.id.tvName);
            TextView tvQuantity = view.findViewById(R.id.tvQuantity);
            tvName.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.black));
            tvQuantity.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.black));
            tvQuantity.setText(quantityStr);
            view.setBackgroundResource(selected ? R.drawable.bg_item_color_selected : R.drawable.bg_item_color);
            if (view.getTag() instanceof ItemColor)
                updateColorQuantity((ItemColor) view.getTag(), tvName, tvQuantity, selected);
            else if (view.getTag() instanceof ItemSize)
                updateSizeQuantity((ItemSize) view.getTag(), tvName, tvQuantity, selected);
        }
    }

    /**
     * Does nothing for a null barcode. It encodes CODE_128 at keyboard_dialog_width by
     * dialog_width on a background thread, then paints the bitmap pixel by pixel in onPostExecute
     * on the main thread. For example, 600 by 400 means 240000 setPixel calls. If encoding fails
     * the matrix is null and the image is left as it was.
     */
    @SuppressLint("StaticFieldLeak")
    public static void showBarcode(final String barcode, final ImageView imgView, final Context context) {
        if (barcode != null) {
            try {
                final int width = (int) context.getResources().getDimension(R.dimen.keyboard_dialog_width);
                final int height = (int) context.getResources().getDimension(R.dimen.dialog_width);
                // execute() uses AsyncTask's default serial executor, so barcodes from successive
                // calls render in call order.
                new AsyncTask<Void, Void, BitMatrix>() {
                    @Override
                    protected BitMatrix doInBackground(Void... params) {
                        try {
                            com.google.zxing.Writer writer = new MultiFormatWriter();
                            BitMatrix matrix = writer.encode(barcode, BarcodeFormat.CODE_128, width, height);
                            return matrix;
                        } catch (Exception ex) {
                            CommonUtils.logException(ex);
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(BitMatrix matrix) {
                        super.onPostExecute(matrix);
                        if (matrix != null) {
                            try {
                                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                for (int w = 0; w < width; w++) {
                                    for (int h = 0; h < height; h++) {
                                        // Set bits become dark gray bars and clear bits become
                                        // white.
                                        bitmap.setPixel(w, h, matrix.get(w, h) ? Color.DKGRAY : Color.WHITE);
                                    }
                                }
                                if (bitmap != null)
                                    imgView.setImageBitmap(bitmap);
                            } catch (Exception ex) {
                                CommonUtils.logException(ex);
                            }
                        }
                    }
                }.execute();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Computes the same net or raw quantity as refreshColorQuantities from the tag alone and
     * applies the positive or empty display of setQuantityText.
     */
    private void updateColorQuantity(ItemColor tag, TextView tvName, TextView tvQuantity, boolean selected) {
        double quantity = 0d;
        if (swQuantityOfPurchase.isChecked()) {
            if (inventoryItem.getEInventoryItemType() == ProductKind.COMBO)
                quantity = tag.getQuantityOfPurchase();
            else
                quantity = tag.getQuantity() - tag.getQuantityOfPurchase();
        } else quantity = tag.getQuantity();
        if (quantity > 0) {
            tvQuantity.setText(CommonUtils.formatNumberDefault(quantity));
            tvQuantity.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvQuantity.setText("");
            tvQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cart_empty, 0);
            tvQuantity.getCompoundDrawables()[2].setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * Size counterpart of updateColorQuantity, with the identical formula and display rules.
     */
    private void updateSizeQuantity(ItemSize tag, TextView tvName, TextView tvQuantity, boolean
            selected) {
        double quantity = 0d;
        if (swQuantityOfPurchase.isChecked()) {
            if (inventoryItem.getEInventoryItemType() == ProductKind.COMBO)
                quantity = tag.getQuantityOfPurchase();
            else
                quantity = tag.getQuantity() - tag.getQuantityOfPurchase();
        } else quantity = tag.getQuantity();
        if (quantity > 0) {
            tvQuantity.setText(CommonUtils.formatNumberDefault(quantity));
            tvQuantity.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvQuantity.setText("");
            tvQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cart_empty, 0);
            tvQuantity.getCompoundDrawables()[2].setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Hides the promotion section; showImages makes it visible again when data arrives.
     */
    @Override
    public void hideLoading() {
        lnPromotion.setVisibility(View.GONE);
    }

    /**
     * Toggles the tapped color: chips with the same color text get the opposite of the tapped
     * item's current state, and every other chip is deselected. Chip index i matches list index i
     * because showColors adds the chips in list order. Example: Red is selected and Red is tapped,
     * so Red and Blue both end unselected, and in color-first mode sizeEnabled becomes false.
     */
    private void selectColorItem(View view, List<ItemColor> itemColors) {
        try {
            ItemColor item = (ItemColor) view.getTag();
            for (int i = 0; i < itemColors.size(); i++) {
                View itemColorView = flColor.getChildAt(i);
                ItemColor iItem = (ItemColor) itemColorView.getTag();
                boolean selectNew = false;
                if (TextUtils.equals(item.getColor(), iItem.getColor())) {
                    if (!item.isSelected())
                        selectNew = true;
                    iItem.setSelected(selectNew);

                    if (colorOptionSelected)
                        sizeEnabled = selectNew;
                    // Only matching chips are reported to the presenter; the chips that get
                    // deselected are not.
                    presenter.selectColor(iItem, selectNew);
                }
                iItem.setSelected(selectNew);
                updateItemQuantityView(itemColorView, iItem.getQuantity(), iItem.isSelected());
                itemColorView.setSelected(selectNew);
                itemColorView.setTag(iItem);
            }
            allOptionsEnabled = colorEnabled && sizeEnabled;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Size counterpart of selectColorItem. Tapping a selected size deselects it. In size-first
     * mode colorEnabled follows the new state, so deselecting a size disables the color chips.
     */
    private void selectSizeItem(View view, List<ItemSize> itemSizes) {
        try {
            ItemSize item = (ItemSize) view.getTag();
            for (int i = 0; i < itemSizes.size(); i++) {
                View itemSizeView = flSize.getChildAt(i);
                ItemSize iItem = (ItemSize) itemSizeView.getTag();
                boolean selectNew = false;
                if (TextUtils.equals(item.getSize(), iItem.getSize())) {
                    if (!item.isSelected())
                        selectNew = true;

                    if (!colorOptionSelected)
                        colorEnabled = selectNew;
                    presenter.selectSize(iItem, selectNew);
                }
                iItem.setSelected(selectNew);
                updateItemQuantityView(itemSizeView, iItem.getQuantity(), iItem.isSelected());
                itemSizeView.setSelected(selectNew);
                itemSizeView.setTag(iItem);
            }
            allOptionsEnabled = colorEnabled && sizeEnabled;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Highlights exactly the chips whose UnitID equals the tapped unit's and pushes that unit's
     * rate into the stock tabs. The quantity text is left alone. The chip's click listener calls
     * presenter.selectUnit right after this.
     */
    private void selectUnitItem(View view, List<UnitConvert> unitConverts) {
        try {
            UnitConvert unit = (UnitConvert) view.getTag();
            selectedUnit = unit;
            boolean stock = swQuantityOfPurchase.isChecked();
            for (int i = 0; i < unitConverts.size(); i++) {
                View itemUnitView = flUnitConvert.getChildAt(i);
                TextView tvName = itemUnitView.findViewById(R.id.tvName);
                TextView tvQuantity = itemUnitView.findViewById(R.id.tvQuantity);
                UnitConvert iUnit = (UnitConvert) itemUnitView.getTag();
                boolean selectedNew;
                if (TextUtils.equals(unit.getUnitID(), iUnit.getUnitID())) {
                    tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvQuantity.setTextColor(getResources().getColor(R.color.colorPrimary));
                    setQuantity(unit.getConvertRate());
                    selectedNew = true;
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.black));
                    tvQuantity.setTextColor(getResources().getColor(R.color.black));
                    selectedNew = false;
                }
                itemUnitView.setSelected(selectedNew);
                itemUnitView.setTag(iUnit);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Reorders the three option sections. Removing and re-adding the same child views keeps their
     * content. firstSet puts color first, enables the color section and disables the size section;
     * otherwise it is the reverse. The unit section is always disabled. ViewGroup.setEnabled does
     * not reach the children, so each chip's state is set separately.
     */
    private void arrangeColorSizeList(boolean firstSet) {
        llColorSizeList.removeAllViews();
        if (firstSet) {
            llColorSizeList.addView(llColorList);
            llColorSizeList.addView(llSizeList);
            llColorSizeList.addView(llUnitList);
            llColorList.setEnabled(true);
            llSizeList.setEnabled(false);
        } else {
            llColorSizeList.addView(llSizeList);
            llColorSizeList.addView(llColorList);
            llColorSizeList.addView(llUnitList);
            llColorList.setEnabled(false);
            llSizeList.setEnabled(true);
        }
        llUnitList.setEnabled(false);
    }

    // region view
    @Override
    public void showEmptyView() {
        // Hides the barcode and both location lines; the option buttons call this before asking
        // the presenter to refresh.
        ctBarcode.setVisibility(View.GONE);
        tvShowLocation.setVisibility(View.GONE);
        tvStockLocation.setVisibility(View.GONE);

    }

    @Override
    public void showPrices(Double minPrice, Double maxPrice, Double height) {
        try {
            tvSize.setVisibility(View.VISIBLE);
            String content = String.format("%s x %s x %s",
                    minPrice == null ? getString(R.string.Length) : CommonUtils.formatNumberDefault(minPrice),
                    maxPrice == null ? getString(R.string.Width) : CommonUtils.formatNumberDefault(maxPrice),
                    height == null ? getString(R.string.Height) : CommonUtils.formatNumberDefault(height));
            String lbl = String.format("%s: %s", getString(R.string.size_cm), content);
            SpannableStringBuilder span = new SpannableStringBuilder(lbl);
            int start = span.toString().indexOf(content);
            span.setSpan(new StyleSpan(Typeface.BOLD), start, start + content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvSize.setText(span);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        try {
            CommonUtils.showErrorToast(getContext(), getString(R.string.common_msg_unexpected_error));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showUnitInfo(String pictureID, int pictureType, String extension) {
        try {
            ImageLoader.loadImageWithExtension(getContext(), ivBackDrop, pictureID, pictureType, extension);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showSizes(List<ItemSize> sizes) {
        try {
            if (sizes == null || sizes.isEmpty()) {
                tvSizeLabel.setVisibility(View.GONE);
                flSize.setVisibility(View.GONE);
                return;
            }
            tvSizeLabel.setVisibility(View.VISIBLE);
            flSize.setVisibility(View.VISIBLE);
            flSize.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (ItemSize size : sizes) {
                // Inflated with no parent; the real layout params are attached by addFlowItem.
                View item = inflater.inflate(R.layout.item_style, null);
                TextView tvName = item.findViewById(R.id.tvName);
                TextView tvQuantity = item.findViewById(R.id.tvQuantity);
                if (displayMode == ItemType.CHILD_OF_COMBO)
                    tvQuantity.setVisibility(View.INVISIBLE);
                else
                    tvQuantity.setVisibility(View.VISIBLE);
                String label = getString(R.string.other);
                if (!TextUtils.isEmpty(size.getSize())) label = size.getSize();
                tvName.setText(label);
                updateSizeQuantity(size, tvName, tvQuantity, size.isSelected());

                // The listener keeps this sizes list, so a click works on the list from the latest
                // draw that built this chip.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sizes == null || sizes.size() < 1) return;
                        selectSizeItem(v, sizes);
                    }
                });
                item.setTag(size);
                item.setEnabled(sizeEnabled);
                item.setAlpha(sizeEnabled ? 1 : 0.3f);
                if (size.isSelected()) {
                    item.setSelected(true);
                    tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvQuantity.setTextColor(getResources().getColor(R.color.colorPrimary));
                    presenter.selectSize(size, true);
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.black));
                }
                addFlowItem(flSize, item);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showLots(List<LotDetail> lobs, final String inventoryItemId) {
        try {
            List<LotDetail> lotDetails = new ArrayList<>();
            CollectionUtils.select(lobs, new Predicate<LotDetail>() {
                @Override
                public boolean evaluate(LotDetail lotDetail) {
                    return lotDetail.getInventoryItemID().equalsIgnoreCase(inventoryItemId);
                }
            }, lotDetails);
            if (lotDetails.size() > 0) lnLot.setVisibility(View.VISIBLE);
            else lnLot.setVisibility(View.GONE);
            tvLot.setText(Html.fromHtml(getString(R.string.lot_label_detail)));
            lotAdapter = new LotDetailAdapter(getActivity(), lotDetails, swQuantityOfPurchase.isChecked());
            rcvLot.setAdapter(lotAdapter);
            rcvLot.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showStockInfo(List<InventoryItemInStock> inventoryItemInStocks, List<InventoryItemInBranch> inBranches, List<StockDetailInOtherBranch> detailInOtherBranches) {
        try {
            List<BaseFragment> fragments = new ArrayList<>();
            if (!inventoryItemInStocks.isEmpty()) {
                if (currentBranchFragment == null)
                    currentBranchFragment = ItemInCurrentBranchFragment.newInstance(inventoryItemInStocks);
                else {
                    currentBranchFragment.setItems(inventoryItemInStocks);
                    currentBranchFragment.getAdapter().notifyDataSetChanged();
                }
                fragments.add(currentBranchFragment);
            }
            if (!inBranches.isEmpty()) {
                if (otherBranchFragment == null)
                    otherBranchFragment = ItemInOtherBranchFragment.newInstance(inBranches, detailInOtherBranches);
                else {
                    otherBranchFragment.setInventoryItems(inBranches);
                    otherBranchFragment.getAdapter().notifyDataSetChanged();
                }
                fragments.add(otherBranchFragment);
            }
            if (fragments.isEmpty()) {
                tlStock.setVisibility(View.GONE);
                vpStock.setVisibility(View.GONE);
            } else {
                tlStock.setVisibility(View.VISIBLE);
                vpStock.setVisibility(View.VISIBLE);
                stockPagerAdapter.setFragments(fragments);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showUnitConversions(final List<UnitConvert> unitConvert, double[] quantities) {
        try {
            boolean stock = swQuantityOfPurchase.isChecked();
            double currentQuantity = quantities[0];
            double saleQuantity = quantities[0];
            if (stock) {
                if (inventoryItem.getEInventoryItemType() == ProductKind.COMBO)
                    saleQuantity = quantities[0];
                else
                    saleQuantity = quantities[0] - quantities[1];
            } else saleQuantity = quantities[0];
            if (unitConvert == null || unitConvert.isEmpty() || !AppConfig.getInstance().isUseUnitConvert()) {
                llUnitList.setVisibility(View.GONE);
                return;
            }
            llUnitList.setVisibility(View.VISIBLE);
            flUnitConvert.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            boolean hasDefault = false;
            for (final UnitConvert unit : unitConvert) {
                View item = inflater.inflate(R.layout.item_style, null);
                TextView tvName = item.findViewById(R.id.tvName);
                TextView tvQuantity = item.findViewById(R.id.tvQuantity);
                if (displayMode == ItemType.CHILD_OF_COMBO)
                    tvQuantity.setVisibility(View.INVISIBLE);
                else
                    tvQuantity.setVisibility(View.VISIBLE);
                tvName.setText(unit.getUnitName());
                item.setEnabled(true);
                item.setAlpha(1f);
                item.setTag(unit);
                // Worked once at draw time. Example: 24 units at a rate of 12 gives 2. The
                // listener passes this stored value even if the switch has been toggled since.
                final double newQuantity = PreciseDecimal.divide2(saleQuantity, unit.getConvertRate()).getValue();
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectUnitItem(v, unitConvert);
                        presenter.selectUnit(unit, newQuantity);
                    }
                });
                // The base unit shows the quantity undivided; every other unit shows it divided by
                // its convert rate.
                if (unit.isBaseUnit())
                    setQuantityText(tvQuantity, saleQuantity);
                else
                    setQuantityText(tvQuantity, PreciseDecimal.divide2(saleQuantity, unit.getConvertRate()).getValue());
                // When several units are flagged as sale unit, each is highlighted, and the last
                // one ends up in selectedUnit and at the presenter.
                if (unit.isSaleUnit()) {
                    item.setSelected(true);
                    tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvQuantity.setTextColor(getResources().getColor(R.color.colorPrimary));
                    setDiscount(unit.getSalePrice());
                    setQuantity(unit.getConvertRate());
                    selectedUnit = unit;
                    presenter.selectUnit(unit, newQuantity);
                    presenter.setConversionRate(unit.getConvertRate());
                    hasDefault = true;
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.black));
                }
                addFlowItem(flUnitConvert, item);
            }
            if (!hasDefault) for (UnitConvert unitConvert1 : unitConvert) {
                if (unitConvert1.isBaseUnit()) {
                    // The chip index equals the list index because the chips were added in list
                    // order; indexOf returns the first equal element.
                    View item = flUnitConvert.getChildAt(unitConvert.indexOf(unitConvert1));
                    TextView tvName = item.findViewById(R.id.tvName);
                    TextView tvQuantity = item.findViewById(R.id.tvQuantity);
                    item.setSelected(true);
                    tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvQuantity.setTextColor(getResources().getColor(R.color.colorPrimary));
                    setDiscount(inventoryItem.getUnitPrice());
                    setQuantity(unitConvert1.getConvertRate());
                    selectedUnit = unitConvert1;
                    presenter.selectUnit(unitConvert1, PreciseDecimal.divide2(saleQuantity, unitConvert1.getConvertRate()).getValue());
                    presenter.setConversionRate(unitConvert1.getConvertRate());
                    break;
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showItemDetail(InventoryItem item, List<ItemColor> colors, List<ItemSize> sizes, double quantity) {
        try {
            if (colors.isEmpty()) hideRelated();
            else showReviews();
            if (sizes.isEmpty()) clearInput();
            else showDetail();
            if (!colors.isEmpty() && !sizes.isEmpty()) showConsultantOption();
            else hideConsultantOption();
            String des = item.getDescription();
            if (!TextUtils.isEmpty(des)) {
                // Keeps a description already set by bindInventoryItem instead of rewriting it.
                if (TextUtils.isEmpty(tvDescription.getText())) {
                    tvDescription.setVisibility(View.VISIBLE);
                    tvDescription.setOriginalText(des);
                    tvDescription.setText(des);
                }
            } else tvDescription.setVisibility(View.GONE);
            if (colors.size() == 1) colors.get(0).setSelected(true);
            if (sizes.size() == 1) sizes.get(0).setSelected(true);
            showColors(colors);
            showSizes(sizes);

            if (colors.isEmpty() && sizes.isEmpty()) {
                if (displayMode != ItemType.CHILD_OF_COMBO) {
                    tvQuantity.setVisibility(View.VISIBLE);
                    // A single-variant item shows its stock in the selected unit, or the
                    // out-of-stock text when the stock is zero or below. Example: stock 30 with a
                    // unit rate of 6 shows 5.
                    if (quantity > 0) {
                        double convertRate = 1;
                        if (selectedUnit != null) convertRate = selectedUnit.getConvertRate();
                        double newQuantity = PreciseDecimal.divide2(quantity, convertRate).getValue();
                        setUnitPrice(newQuantity);
                    } else {
                        onBuyNow();
                    }
                }
                showShipping();
                showCode(item.getSKUCode());
            } else {
                tvQuantity.setVisibility(View.GONE);
                tvQuantity.setText("");
                showShipping();
                // With more than one color or size no single SKU applies, so only the bare label
                // is shown.
                if (sizes.size() > 1 || colors.size() > 1)
                    tvSKU.setText(getString(R.string.sale_consultant_detail_sku_label));
            }
            showConfirm();
            presenter.loadPromotionsForItem(item.getInventoryItemID(), item.getUnitPrice());
            // setAddButtonEnabled only controls the promotion list. It is shown for items without
            // variants and hidden for promotion items that have variants; in any other case it
            // stays as it was.
            if (colors.isEmpty() && sizes.isEmpty()) {
                setAddButtonEnabled(true);
            } else {
                if (item.isPromotion()) setAddButtonEnabled(false);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showInventoryItemAll(InventoryItemInAll inventoryItem) {
        try {
            if (inventoryItem.getBarcode() != null && inventoryItem.getBarcode().length() > 0) {
                ctBarcode.setVisibility(View.VISIBLE);
                tvCode.setText(inventoryItem.getBarcode());
                showBarcode(inventoryItem.getBarcode(), imgBarcode, getActivity());
            } else
                ctBarcode.setVisibility(View.GONE);
            if (inventoryItem.getShowLocation() != null && inventoryItem.getShowLocation().length() > 0) {
                tvShowLocation.setVisibility(View.VISIBLE);
                SpannableStringBuilder lbl = new SpannableStringBuilder(getString(R.string.show_location, inventoryItem.getShowLocation()));
                int start = lbl.toString().indexOf(inventoryItem.getShowLocation());
                lbl.setSpan(new StyleSpan(Typeface.BOLD), start, start + inventoryItem.getShowLocation().length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvShowLocation.setText(lbl);
            } else
                tvShowLocation.setVisibility(View.GONE);
            if (inventoryItem.getStockLocation() != null && inventoryItem.getStockLocation().length() > 0) {
                tvStockLocation.setVisibility(View.VISIBLE);
                SpannableStringBuilder lbl = new SpannableStringBuilder(getString(R.string.stock_location, inventoryItem.getStockLocation()));
                int start = lbl.toString().indexOf(inventoryItem.getStockLocation());
                lbl.setSpan(new StyleSpan(Typeface.BOLD), start, start + inventoryItem.getStockLocation().length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvStockLocation.setText(lbl);
            } else
                tvStockLocation.setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void selectColor(ItemColor color) {
        try {
            if (color.getBarcode() != null && color.getBarcode().length() > 0) {
                ctBarcode.setVisibility(View.VISIBLE);
                tvCode.setText(color.getBarcode());
                showBarcode(color.getBarcode(), imgBarcode, getActivity());
            } else
                ctBarcode.setVisibility(View.GONE);
            if (color.getShowLocation() != null && color.getShowLocation().length() > 0) {
                tvShowLocation.setVisibility(View.VISIBLE);
                SpannableStringBuilder lbl = new SpannableStringBuilder(getString(R.string.show_location, color.getShowLocation()));
                int start = lbl.toString().indexOf(color.getShowLocation());
                lbl.setSpan(new StyleSpan(Typeface.BOLD), start, start + color.getShowLocation().length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvShowLocation.setText(lbl);
            } else
                tvShowLocation.setVisibility(View.GONE);
            if (color.getStockLocation() != null && color.getStockLocation().length() > 0) {
                tvStockLocation.setVisibility(View.VISIBLE);
                SpannableStringBuilder lbl = new SpannableStringBuilder(getString(R.string.stock_location, color.getStockLocation()));
                int start = lbl.toString().indexOf(color.getStockLocation());
                lbl.setSpan(new StyleSpan(Typeface.BOLD), start, start + color.getStockLocation().length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvStockLocation.setText(lbl);
            } else
                tvStockLocation.setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void selectSize(ItemSize size) {
        try {
            if (size.getBarcode() != null && size.getBarcode().length() > 0) {
                ctBarcode.setVisibility(View.VISIBLE);
                tvCode.setText(size.getBarcode());
                showBarcode(size.getBarcode(), imgBarcode, getActivity());
            } else
                ctBarcode.setVisibility(View.GONE);
            if (size.getShowLocation() != null && size.getShowLocation().length() > 0) {
                tvShowLocation.setVisibility(View.VISIBLE);
                SpannableStringBuilder lbl = new SpannableStringBuilder(getString(R.string.show_location, size.getShowLocation()));
                int start = lbl.toString().indexOf(size.getShowLocation());
                lbl.setSpan(new StyleSpan(Typeface.BOLD), start, start + size.getShowLocation().length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvShowLocation.setText(lbl);
            } else
                tvShowLocation.setVisibility(View.GONE);
            if (size.getStockLocation() != null && size.getStockLocation().length() > 0) {
                tvStockLocation.setVisibility(View.VISIBLE);
                SpannableStringBuilder lbl = new SpannableStringBuilder(getString(R.string.stock_location, size.getStockLocation()));
                int start = lbl.toString().indexOf(size.getStockLocation());
                lbl.setSpan(new StyleSpan(Typeface.BOLD), start, start + size.getStockLocation().length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvStockLocation.setText(lbl);
            } else
                tvStockLocation.setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void selectUnit(UnitConvert unit) {
        try {
            if (lotAdapter != null) {
                lotAdapter.setConversionRate(unit.getConvertRate());
                lotAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void setAddButtonEnabled(boolean enabled) {
        if (rcvPromotion != null) rcvPromotion.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tvAddToCart)
    void addItemToCart() {
        try {
            if (displayMode == ItemType.NORMAL_INVENTORY_ITEM) {
                final OrderDetailWrapper orderDetailWrapper = presenter.buildOrderDetail(textViewQuantity.getValue());
                if (addToCartListener != null && orderDetailWrapper != null) {
                    if (AppConfig.getInstance().getQuantityCheckPolicy() == QuantityCheckPolicy.ALLOW.getValue() ||
                            orderDetailWrapper.getOrderDetail().getQuantity() <= presenter.getSystemStockQuantity()) {
                        new MessageDialog(getActivity(), MessageDialog.MessageType.SUCCESS, getString(R.string.add_order_success), Toast
                                .LENGTH_SHORT).show();
                        addToCartListener.onAdd(orderDetailWrapper);
                    } else {
                        ExceedQuantityDialog dialog = new ExceedQuantityDialog(getContext(), new ExceedQuantityDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                new MessageDialog(getActivity(), MessageDialog.MessageType.SUCCESS, getString(R.string.add_order_success), Toast
                                        .LENGTH_SHORT).show();
                                addToCartListener.onAdd(orderDetailWrapper);
                            }
                        });
                        dialog.show();
                    }
                }
            } else {
                Intent intent = new Intent(getContext(), ComboDetailActivity.class);
                intent.putExtra("ARG_INVENTORY_ITEM", inventoryItem);
                intent.putExtra("VIEW_BY_ATTRIBUTE", viewByAttribute);
                // Started from the host activity, so the result goes to the host's
                // onActivityResult; this fragment's handler for code 101 runs only if the host
                // passes it on.
                if (getActivity() != null)
                    getActivity().startActivityForResult(intent, 101);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showComponentName() {
        try {
            tvComponentName.setVisibility(View.VISIBLE);
            tvComponentName.setText(componentName);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void setUnitPrice(double quantity) {
        try {
            if (quantity <= 0) {
                onBuyNow();
            } else {
                String passedQuantity = CommonUtils.formatNumberDefault(quantity);
                SpannableStringBuilder lbl;
                if (inventoryItem.getEInventoryItemType() == ProductKind.COMBO)
                    lbl = new SpannableStringBuilder(getString(R.string.product_detail_lbl_quantity_combo, passedQuantity));
                else
                    lbl = new SpannableStringBuilder(getString(R.string.sale_consultant_inventory, passedQuantity));
                int start = lbl.toString().indexOf(passedQuantity);
                lbl.setSpan(new StyleSpan(Typeface.BOLD), start, start + passedQuantity.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvQuantity.setText(lbl);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showCode(String skuCode) {
        try {
            CharSequence content = "";
            TextView tv;
            if (!TextUtils.isEmpty(skuCode)) {
                SpannableStringBuilder lbl = new SpannableStringBuilder(getString(R.string.sale_consultant_detail_sku, skuCode));
                tv = tvSKU;
                content = lbl;
                int start = lbl.toString().indexOf(skuCode);
                lbl.setSpan(new StyleSpan(Typeface.BOLD), start, start + skuCode.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                tv = tvSKU;
            }
            tv.setText(content);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showColors(List<ItemColor> colors) {
        try {
            if (colors == null || colors.isEmpty()) {
                tvColorLabel.setVisibility(View.GONE);
                flColor.setVisibility(View.GONE);
                sizeEnabled = true;
                return;
            }


            tvColorLabel.setVisibility(View.VISIBLE);
            flColor.setVisibility(View.VISIBLE);
            flColor.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (ItemColor color : colors) {
                View item = inflater.inflate(R.layout.item_style, null);
                TextView tvName = item.findViewById(R.id.tvName);
                TextView tvQuantity = item.findViewById(R.id.tvQuantity);
                if (displayMode == ItemType.CHILD_OF_COMBO)
                    tvQuantity.setVisibility(View.INVISIBLE);
                else
                    tvQuantity.setVisibility(View.VISIBLE);
                String label = getString(R.string.other);
                if (!TextUtils.isEmpty(color.getColor())) label = color.getColor();
                tvName.setText(label);
                updateColorQuantity(color, tvName, tvQuantity, color.isSelected());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (colors == null || colors.size() < 1) return;
                        selectColorItem(v, colors);
                    }
                });
                item.setEnabled(colorEnabled);
                item.setAlpha(colorEnabled ? 1 : 0.3f);
                item.setTag(color);
                if (color.isSelected()) {
                    item.setSelected(true);
                    tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvQuantity.setTextColor(getResources().getColor(R.color.colorPrimary));
                    presenter.selectColor(color, true);
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.black));
                }
                addFlowItem(flColor, item);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void setFavorite(boolean favorite) {
        swQuantityOfPurchase.setEnabled(favorite);
    }

    @Override
    public void hideProgress() {
        try {
            new MessageDialog(getActivity(), MessageDialog.MessageType.ERROR, getString(R.string.please_choose_color), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void setDiscount(double discount) {
        if (amountShown) {
            if (tvPrice.getVisibility() == View.GONE)
                showConfirm();
            String passedQuantity = CommonUtils.passThrough(CommonUtils.formatCurrency(discount));
            SpannableStringBuilder lbl = new SpannableStringBuilder(getString(R.string.sale_consultant_detail_amount, passedQuantity));
            int start = lbl.toString().indexOf(passedQuantity);
            lbl.setSpan(new StyleSpan(Typeface.BOLD), start, start + passedQuantity.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvPrice.setText(lbl);
        } else if (colorEnabled && sizeEnabled) {
            if (tvPrice.getVisibility() == View.GONE) showConfirm();
            String passedQuantity = CommonUtils.passThrough(CommonUtils.formatCurrency(discount));
            SpannableStringBuilder lbl = new SpannableStringBuilder(getString(R.string.sale_consultant_detail_amount, passedQuantity));
            int start = lbl.toString().indexOf(passedQuantity);
            lbl.setSpan(new StyleSpan(Typeface.BOLD), start, start + passedQuantity.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvPrice.setText(lbl);
        } else {
            showAmountLabel();
        }
    }

    @Override
    public void showName(String name) {
        try {
            tvWeight.setVisibility(View.VISIBLE);
            String content = name;
            String lbl = String.format("%s: %s", getString(R.string.weight_gram), content);
            SpannableStringBuilder span = new SpannableStringBuilder(lbl);
            int start = span.toString().indexOf(content);
            span.setSpan(new StyleSpan(Typeface.BOLD), start, start + content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvWeight.setText(span);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showImages(final List<String> images) {
        if (lnPromotion.getVisibility() == View.GONE) lnPromotion.setVisibility(View.VISIBLE);
        rcvPromotion.setVisibility(View.VISIBLE);
        rcvPromotion.post(new Runnable() {
            @Override
            public void run() {
                try {
                    promotionAdapter.setData(images);
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });
    }

    @Override
    public void onCancel() {
        try {
            new MessageDialog(getActivity(), MessageDialog.MessageType.ERROR, getString(R.string.please_choose_size), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showComboComponents(List<ItemInCombo> itemInCombos) {
        try {
            lnComponent.setVisibility(View.VISIBLE);
            tvComponent.setText(String.format(getContext().getString(R.string.component_with_size), String.valueOf(itemInCombos.size())));
            ComboComponentAdapter adapter = new ComboComponentAdapter(itemInCombos);
            rcvComponent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcvComponent.setAdapter(adapter);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
    // endregion

    @Override
    public boolean isValid() {
        return llConsultantOption.getVisibility() == View.VISIBLE;
    }

    @Override
    public void resetView() {
        try {
            sizeEnabled = true;
            colorEnabled = false;
            btnOptionSize.setTextColor(getResources().getColor(R.color.white));
            btnOptionSize.setBackgroundResource(R.drawable.bg_round_topright_bottomright_primary_color);
            btnOptionColor.setTextColor(getResources().getColor(R.color.text_gray));
            btnOptionColor.setBackgroundResource(R.drawable.bg_round_topleft_bottomleft_gray_color);
            arrangeColorSizeList(false);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showSuccess() {
        try {
            loadingHolderLayout.hide();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showFailure() {
        loadingHolderLayout.showLoading();
    }

    @Override
    public void showConfirm() {
        try {
            amountShown = true;
            tvPrice.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void updateView() {
        try {
            sizeEnabled = false;
            colorEnabled = true;
            btnOptionSize.setTextColor(getResources().getColor(R.color.text_gray));
            btnOptionSize.setBackgroundResource(R.drawable.bg_round_topright_bottomright_gray_color);
            btnOptionColor.setTextColor(getResources().getColor(R.color.white));
            btnOptionColor.setBackgroundResource(R.drawable.bg_round_topleft_bottomleft_primary_color);
            arrangeColorSizeList(true);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public boolean canSubmit() {
        return colorOptionSelected;
    }

    @Override
    public void clearInput() {
        llSizeList.setVisibility(View.GONE);
    }

    @Override
    public void showDetail() {
        llSizeList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSizeGuide() {
        try {
            if (flSize != null)
                for (int i = 0; i < flSize.getChildCount(); i++) {
                    View child = flSize.getChildAt(i);
                    child.setAlpha(1);
                    child.setEnabled(true);
                }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void hideSizeGuide() {
        vpStock.setVisibility(View.GONE);
        tlStock.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String orderDetail = data.getStringExtra("ORDER_DETAIL_RESULT");
                OrderDetailWrapper wrapper = vn.com.cyretro.util_common.GsonHelper.createGson().fromJson(orderDetail, OrderDetailWrapper.class);
                if (addToCartListener != null)
                    addToCartListener.onAdd(wrapper);
            }
        }
    }

    @OnClick(R.id.btnOptionColor)
    void onBtnOptionColorClicked(View view) {
        try {
            showEmptyView();
            colorOptionSelected = true;
            CommonUtils.disableTemporarily(view);
            presenter.refreshForEdit();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @OnClick(R.id.btnOptionSize)
    void onBtnOptionSizeClicked(View view) {
        try {
            showEmptyView();
            colorOptionSelected = false;
            CommonUtils.disableTemporarily(view);
            presenter.refreshForView();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @OnClick(R.id.ivBackDrop)
    void onClickBackDrop() {
        try {
            Intent intent = new Intent(getContext(), SaleConsultantViewProductActivity.class);
            intent.putExtra("KEY_INVENTORY_ITEM", GsonHelper.getGson().toJson(displayedItem));
            startActivity(intent);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the fields set by newInstance, or from the arguments after recreation.
        // initView and every presenter callback rely on it existing.
        Bundle args = getArguments();
        if (displayMode == null && args != null) {
            displayMode = (ItemType) args.getSerializable("KEY_DISPLAY_MODE");
            itemCode = args.getString("KEY_ITEM_CODE");
            componentName = args.getString("KEY_COMPONENT_NAME");
            viewByAttribute = args.getBoolean("KEY_VIEW_BY_ATTRIBUTE");
        }
        presenter = new ConsultantPresenter(displayMode, itemCode);
        presenter.attachView(this);
    }

    @OnClick(R.id.tvDescription)
    void onDescriptionClick() {
        try {
            tvDescription.toggle();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @OnClick(R.id.tvInventoryItemOrderedInStock)
    public void onInventoryItemOrderedInStockTextViewClicked(View v) {
        try {
            swQuantityOfPurchase.performClick();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @OnLongClick(R.id.ivBackDrop)
    boolean onLongClickBackdrop(View view) {
        try {
            DownloadDialogFragment dialogFragment = DownloadDialogFragment.newInstance(displayedItem.getPictureID(),
                    displayedItem.getPictureType(), displayedItem.getExtension());
            dialogFragment.show(getChildFragmentManager(), "");
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return true;
    }

    @Override
    public void onAddToCart() {
        vpStock.setVisibility(View.VISIBLE);
        tlStock.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBuyNow() {
        try {
            String oos = getString(R.string.sale_consultant_detail_out_of_product);
            SpannableStringBuilder colorOOS;
            if (inventoryItem.getEInventoryItemType() == ProductKind.COMBO)
                colorOOS = new SpannableStringBuilder(getString(R.string.product_detail_lbl_quantity_combo, oos));
            else
                colorOOS = new SpannableStringBuilder(getString(R.string.sale_consultant_inventory, oos));
            int start = colorOOS.toString().indexOf(oos);
            colorOOS.setSpan(new ForegroundColorSpan(Color.RED), start, start + oos.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvQuantity.setText(colorOOS);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showCartCount() {
        try {
            if (flColor != null)
                for (int i = 0; i < flColor.getChildCount(); i++) {
                    View child = flColor.getChildAt(i);
                    child.setAlpha(1);
                    child.setEnabled(true);
                }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showWishlist() {
        try {
            sizeEnabled = true;
            colorEnabled = true;
            if (flUnitConvert != null)
                for (int i = 0; i < flUnitConvert.getChildCount(); i++) {
                    View child = flUnitConvert.getChildAt(i);
                    child.setAlpha(1);
                    child.setEnabled(true);
                }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void hideWishlist() {
        try {
            if (flSize != null) {
                sizeEnabled = false;
                for (int i = 0; i < flSize.getChildCount(); i++) {
                    View child = flSize.getChildAt(i);
                    child.setAlpha(0.3f);
                    child.setEnabled(false);
                    if (child.getTag() instanceof ItemSize) {
                        ItemSize tag = (ItemSize) child.getTag();
                        if (tag.isSelected()) {
                            tag.setSelected(false);
                            updateItemQuantityView(child, tag.getQuantity(), false);
                            child.setBackgroundResource(R.drawable.bg_item_color);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showRelated() {
        try {
            if (flColor != null) {
                for (int i = 0; i < flColor.getChildCount(); i++) {
                    View child = flColor.getChildAt(i);
                    child.setAlpha(0.3f);
                    child.setEnabled(false);
                    if (child.getTag() instanceof ItemColor) {
                        ItemColor tag = (ItemColor) child.getTag();
                        if (tag.isSelected()) {
                            tag.setSelected(false);
                            updateItemQuantityView(child, tag.getQuantity(), false);
                            child.setBackgroundResource(R.drawable.bg_item_color);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void hideRelated() {
        if (llColorList != null)
            llColorList.setVisibility(View.GONE);
    }

    @Override
    public void showReviews() {
        llColorList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReviews() {
        tvSKU.setVisibility(View.GONE);
    }

    @Override
    public void showShipping() {
        tvSKU.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShipping() {
        try {
            tvSKU.setText(getString(R.string.sale_consultant_detail_sku_label));
            tvPrice.setText(getString(R.string.sale_consultant_detail_amount_label));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
