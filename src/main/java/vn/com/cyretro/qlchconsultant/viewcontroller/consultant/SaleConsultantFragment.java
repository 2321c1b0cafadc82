/*
 * Drives the sale-consultant product screen: a paged product list shown either as a grid or as a
 * single column, with search, sort, category and filter panels, a product detail pane and a cart
 * button. User actions and lifecycle callbacks build a request from shared selection state (sort
 * type, category, search text, filter code and text, manage type, view mode, page) and hand it to
 * the presenter, which answers through the view methods that append or replace adapter contents
 * and advance the page. Paging state (page, endReached, loadingMore, ignoreScroll) is shared
 * between the scroll listeners, the reload paths and those callbacks, and every reload resets it
 * to page 1 first. Category and filter panels are child fragments in one container, toggled by two
 * flags that opening either panel keeps exclusive, while the dimmer tap and search mode remove all
 * child fragments at once.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.IndexTextCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.customview.CustomSwipeRefreshLayout;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.MISAAutoCompleteRecycleView;
import vn.com.cyretro.qlchconsultant.enums.ProductKind;
import vn.com.cyretro.qlchconsultant.enums.ItemSortType;
import vn.com.cyretro.qlchconsultant.enums.ItemType;
import vn.com.cyretro.qlchconsultant.enums.ManageType;
import vn.com.cyretro.qlchconsultant.event.ItemChangedEvent;
import vn.com.cyretro.qlchconsultant.home.activity.MainActivity;
import vn.com.cyretro.qlchconsultant.model.ColorSize;
import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.InventoryItemCategory;
import vn.com.cyretro.qlchconsultant.model.ManageTypeItem;
import vn.com.cyretro.qlchconsultant.model.OrderByInventoryItem;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.util_common.KeyboardUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.FragmentCallback;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.RVProductAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.RvProductAdapterLLM;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.Refreshable;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.OrderByItemDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.OrderDetailContract;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.OrderDetailFragment;

/**
 * Trang tư vấn bán hàng
 */
public class SaleConsultantFragment extends BaseFragment implements IndexTextCallback, Refreshable, SaleConsultantContract.ConsultantView {
    public static final String TAG = "SaleConsultantFragment";
    /**
     * Category whose id is sent with each product request; while it is null the fixed default id
     * is sent instead. showCategories sets it to the first entry of the loaded list.
     */
    private InventoryItemCategory selectedCategory;
    /**
     * Sort options fetched from the presenter the first time the sort row is tapped and cached
     * here; each one's selected flag is rewritten before the dialog opens.
     */
    private List<OrderByInventoryItem> orderByItems;
    /**
     * Current sort choice; its type value is the first argument of every product request.
     * initViews starts it as sort by item name.
     */
    private OrderByInventoryItem selectedOrderBy;
    /**
     * Management type whose value goes into every product request; initViews assigns the ALL entry
     * and setManageType can replace it.
     */
    ManageTypeItem manageType;
    @BindView(R.id.ivBtnBack)
    ImageView btnBack;
    /**
     * Created by getFilterFragment on first use and kept for the fragment's life, so every toggle
     * reuses one instance and isAdded tells whether it already sits in the panel container.
     */
    FilterFragment filterFragment;
    @BindView(R.id.etSearchProduct)
    MISAAutoCompleteRecycleView etSearchProduct;
    /**
     * Same single-instance rule as filterFragment, through getCategoryFragment.
     */
    CategoryFragment categoryFragment;
    @BindView(R.id.faCart)
    RelativeLayout faCart;
    @BindView(R.id.frDimer)
    FrameLayout frDimer;
    @BindView(R.id.frFilter)
    FrameLayout frFilter;
    /**
     * Adapter for single-column mode; it stays null until the first switch to that mode, and the
     * result callbacks skip it while it is null.
     */
    RvProductAdapterLLM listAdapter;
    /**
     * Backing list handed to the grid adapter in setupProductList and to each list adapter created
     * by changeViewMode.
     */
    List<InventoryItem> inventoryItems;
    @BindView(R.id.imgViewmode)
    ImageView imgViewmode;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    List<ColorSize> colorSizes;
    @BindView(R.id.lnCategory)
    LinearLayout lnCategory;
    @BindView(R.id.lnProductNoData)
    LinearLayout lnProductNoData;
    @BindView(R.id.lnSortBy)
    LinearLayout lnSortBy;
    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;
    List<ColorSize> colorSizesAlt;
    @BindView(R.id.pbLoadingMoreItem)
    ProgressBar pbLoadingMoreItem;
    /**
     * Grid adapter created once in setupProductList; the search field is bound to this adapter in
     * both view modes.
     */
    private RVProductAdapter productAdapter;
    @BindView(R.id.rcvSearchProduct)
    RecyclerView rcvSearchProduct;
    private SaleConsultantContract.ConsultantPresenter presenter;
    @BindView(R.id.swipeCustomerReportView)
    CustomSwipeRefreshLayout swipeRefresh;
    /**
     * Kept so changeViewMode can restore grid mode without building a new manager.
     */
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvOrderDetailCount)
    TextView tvOrderDetailCount;
    @BindView(R.id.tvSortBy)
    TextView tvSortBy;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * True from the moment a next-page request is sent until a result or error callback clears it,
     * so scroll events in between cannot ask for the same page twice.
     */
    private boolean loadingMore;
    @BindView(R.id.viewRedDot)
    View viewRedDot;
    /**
     * Next page number to request, starting at 1; each result of 20 or more items moves it forward
     * by one.
     */
    private int page;
    /**
     * Set once a result holds fewer than 20 items; blocks further next-page requests until
     * resetPaging clears it.
     */
    private boolean endReached;
    private List<InventoryItemCategory> categories;
    boolean linearMode = false;
    private MessageHandler messageHandler = new MessageHandler();
    /**
     * Whether the filter panel is showing; together with categoryOpen it decides whether a tap
     * opens or hides a panel, and opening one panel clears the other flag.
     */
    boolean filterOpen = false;
    private boolean categoryOpen = false;
    /**
     * Must be true for either scroll listener to ask for more; only initViews sets it, to true.
     */
    private boolean canLoadMore = false;
    /**
     * Grid column count, read from resources in initViews before the grid manager and the item
     * decoration use it; 2 until then.
     */
    private int spanCount = 2;
    private boolean needsReload = false;
    /**
     * Set through setNewNotification and read by reloadAfterChange to show or hide the red dot.
     */
    boolean hasNewNotification = false;
    /**
     * Filter values passed unchanged into every product request; empty until setFilterText and
     * setFilterCode are called.
     */
    String filterText = "";
    String filterCode = "";
    int typeFilter = 0;
    int searchType = 0;
    /**
     * One-shot guard for the grid scroll listener: the first onScrolled after a reload or refill
     * only clears it, so scroll callbacks caused by relayout do not trigger a next-page request.
     */
    private boolean ignoreScroll = true;

    class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consultant_home_test;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // A detail the system restored has lost its listener: it reports to this screen again.
        if (childFragment instanceof SaleConsultantDetailFragment
                && ((SaleConsultantDetailFragment) childFragment).addToCartListener == null) {
            ((SaleConsultantDetailFragment) childFragment).addToCartListener = this::updateOrder;
        }
    }

    /**
     * Khởi tạo view
     *
     * @param layoutView View
     */

    @Override
    protected void initViews(View layoutView) {

        try {
            // Paging is reset and spanCount read before setupProductList, because the grid
            // manager, the item decoration and the first load depend on them.
            page = 1;
            endReached = false;
            canLoadMore = true;
            spanCount = getResources().getInteger(R.integer.num_column_product);

            // Asks the presenter to load the current order before the product list is built.
            resetPresenter();
            setupProductList();
            etSearchProduct.setSearchVisibility(View.GONE);
            swipeRefresh.setSwipeableChildren(R.id.lnProductNoData, R.id.rcvSearchProduct, R.id.loadingHolderLayout);
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue), ContextCompat.getColor(getContext(), R.color.green),
            ContextCompat.getColor(getContext(), R.color.orange), ContextCompat.getColor(getContext(), R.color.red));
            // setupProductList has already started loadProducts, but that method reads the sort
            // choice and manage type only inside its 500 ms delayed task, so assigning them here,
            // after the call, still reaches the first request.
            selectedOrderBy = new OrderByInventoryItem(getString(R.string.order_spinner_order_item_name), ItemSortType.ITEM_NAME);
            manageType = new ManageTypeItem(getString(R.string.order_spinner_category_all), ManageType.ALL);
            tvSortBy.setText(selectedOrderBy.getName());
            // The first product request was built with the default category id, because
            // selectedCategory is still null at that point; categories are requested only now.
            presenter.loadCategories();
            // Shows the view-mode hint the first time only, since its flag is kept in preferences.
            showFirstShowcase();
            tvTitle.setSelected(true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Returns paging to page 1 and reopens next-page loading; loadingMore is left as it is, so a
     * pending next-page request still blocks new ones until its callback arrives.
     */
    private void resetPaging() {
        this.page = 1;
        this.endReached = false;
    }

    /**
     * Only reloads the order; the presenter object itself is kept.
     */
    private void resetPresenter() {
        presenter.loadOrder();
    }

    private void closeFilterFragments() {

        try {
            // Used when search opens. Every child fragment is removed in one transaction, then both
            // panel flags and the dimmer are reset.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right);
            if (getChildFragmentManager().getFragments() != null) {
                for (Fragment fragment : getChildFragmentManager().getFragments()) {
                    fragmentTransaction.remove(fragment);
                }
            }
            fragmentTransaction.commit();

            categoryOpen = false;
            filterOpen = false;
            frDimer.setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Selects the first category and shows its name; with a null or empty list nothing changes, so
     * any earlier selection stays.
     */
    private void selectDefaultCategory() {
        try {
            if (categories != null && !categories.isEmpty()) {
                selectedCategory = categories.get(0);
                tvCategory.setText(selectedCategory.getItemCategoryName());
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Opens the detail pane for one product in frContent, replacing any detail already there,
     * under the tag that getDetailFragment searches for.
     */
    private void openProductDetail(InventoryItem item) {

        try {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

            // Only the INVENTORY_ITEM kind maps to a normal item; every other kind is opened as
            // the parent of a combo.
            ItemType itemType =
            item.getEInventoryItemType() == ProductKind.INVENTORY_ITEM ?
            ItemType.NORMAL_INVENTORY_ITEM : ItemType.PARENT_OF_COMBO;
            // commitAllowingStateLoss avoids the exception that commit throws once the host state
            // is saved; the callback routes add-to-cart results through updateOrder, the same path
            // onAttachFragment restores.
            fragmentTransaction.replace(R.id.frContent,
            SaleConsultantDetailFragment.newInstance(null, null, itemType, GsonHelper.getGson().toJson(item), linearMode, wrapper -> {
                updateOrder(wrapper);
            }), SaleConsultantDetailFragment.class.getSimpleName()).commitAllowingStateLoss();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Handles an add-to-cart result: refresh first closes the visible detail pane and restores the
     * header, then the presenter receives the changed order line.
     */
    private void updateOrder(OrderDetailWrapper wrapper) {
        refresh();
        this.presenter.updateOrderDetail(wrapper);

    }

    /**
     * Stores the display width in pixels in the preference cache under WIDTH_SCREEN.
     */
    private void saveScreenSize() {
        try {

            DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            PreferencesCache.getInstance().putInt("WIDTH_SCREEN", width);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows the view-mode button hint once; the SHOWCASE_VIEW flag is written right after the
     * builder call, so later visits skip it.
     */
    private void showFirstShowcase() {
        try {
            if (!PreferencesCache.getInstance().getBooleanOrFalse("SHOWCASE_VIEW")) {
                new MaterialShowcaseView.Builder(getActivity())
                        .a(imgViewmode)
                        .a(10)
                        .a("")
                        .b(getContext().getString(R.string.showcase_content))
                        .a()
                        .a(true)
                        .b()
                        .b(getActivity());
                PreferencesCache.getInstance().putBoolean("SHOWCASE_VIEW", true);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Same one-time hint with its own SHOWCASE_VIEW_2 flag, shown by changeViewMode the first time
     * list mode is entered.
     */
    private void showSecondShowcase() {
        try {
            if (!PreferencesCache.getInstance().getBooleanOrFalse("SHOWCASE_VIEW_2")) {
                new MaterialShowcaseView.Builder(getActivity())
                        .a(imgViewmode)
                        .a(10)
                        .a("")
                        .b(getContext().getString(R.string.showcase_content))
                        .a()
                        .a(true)
                        .b()
                        .b(getActivity());
                PreferencesCache.getInstance().putBoolean("SHOWCASE_VIEW_2", true);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Reloads from page 1: the scroll guard is armed, both adapters are emptied, paging is reset
     * and the loading holder shown, then the request is sent after 500 ms.
     */
    private void loadProducts() {
        setIgnoreScroll(true);
        refreshAdapters();
        resetPaging();

        // The category id is fixed now, before the delay, while the sort type, search text,
        // filters, view mode, page and manage type are read when the delayed task runs.
        String categoryId = "00000000-0000-0000-0000-000000000000";
        if (selectedCategory != null) {
            categoryId = getCategoryId();
        }

        loadingHolderLayout.showLoading();
        String finalCategoryId = categoryId;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    // Arguments in order: sort type value, category id, search text, page, page
                    // size 20, view mode 1 for list or 2 for grid, filter code, filter text,
                    // manage type value and the purchase-switch result of hasSearchText.
                    presenter.updateItem(getItemTypeValue(), finalCategoryId, getSearchText(), page, 20,
                            linearMode ? 1 : 2,
                            getFilterCode(), getFilterText(), manageType.getItemManager().getValue(),
                            hasSearchText());
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        }, 500);
    }

    private String getCategoryId() {
        return selectedCategory.getInventoryItemCategoryID();
    }

    /**
     * Builds the grid adapter, layout manager, paging scroll listener, pull-to-refresh handler,
     * cell spacing and search field binding, then starts the first load.
     */
    private void setupProductList() {

        try {

            inventoryItems = new ArrayList<>();

            // A tap on a grid cell switches the header to detail mode (back arrow, title, search
            // icon), hides the keyboard and opens that product's detail with its name as the
            // title.
            productAdapter = new RVProductAdapter(getContext(), inventoryItems,
                    new RVProductAdapter.OnProductClickListener() {
                        @Override
                        public void onProductClick(int pos) {
                            try {

                                KeyboardUtils.hideKeyboardDelayed(SaleConsultantFragment.this.getActivity());
                                ivHome.setVisibility(View.GONE);
                                btnBack.setVisibility(View.VISIBLE);
                                tvTitle.setVisibility(View.VISIBLE);
                                etSearchProduct.setVisibility(View.GONE);
                                ivSearch.setVisibility(View.VISIBLE);
                                InventoryItem item = productAdapter.getItem(pos);
                                CommonUtils.hideKeyboard(etSearchProduct);
                                openProductDetail(item);
                                tvTitle.setText((item.getInventoryItemName()));
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    });
            gridLayoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
            gridLayoutManager.setItemPrefetchEnabled(true);
            rcvSearchProduct.setLayoutManager(gridLayoutManager);
            rcvSearchProduct.setHasFixedSize(true);
            rcvSearchProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Any scroll stops the pull-to-refresh spinner, even one that is then skipped
                    // by the guard.
                    swipeRefresh.setRefreshing(false);
                    if (ignoreScroll) {
                        ignoreScroll = false;
                        return;
                    }

                    if (rcvSearchProduct.getLayoutManager() instanceof GridLayoutManager) {
                        GridLayoutManager lLayout = (GridLayoutManager) rcvSearchProduct.getLayoutManager();
                        // Asks for the next page only when the last item is completely visible and
                        // paging allows it. Example: 20 items loaded, last fully visible position
                        // 19, page 2, so page 2 is requested once, because loadingMore is set
                        // before the call.
                        if (canLoadMore && !endReached
                                && !loadingMore
                                && productAdapter != null
                                && productAdapter.getItemCount() > 0
                                && lLayout.findLastCompletelyVisibleItemPosition() == productAdapter.getItemCount() - 1) {
                            Log.i(TAG, "load more");

                            int itemType = getItemTypeValue();
                            String categoryId = "00000000-0000-0000-0000-000000000000";

                            if (selectedCategory != null) {
                                categoryId = getCategoryId();
                            }
                            loadingMore = true;
                            presenter.addItemWithSelection(itemType, categoryId, getSearchText(), page, 20, linearMode ? 1 : 2,
                                    getFilterCode(), getFilterText(), manageType.getItemManager().getValue(),
                                    hasSearchText());
                        }
                    }
                }
            });

            // Pull-to-refresh hides the load-more bar, resets paging and requests page 1 at once,
            // without emptying the adapters first and without the 500 ms delay used by
            // loadProducts.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        showProgress(false);
                        SaleConsultantFragment.this.resetPaging();
                        int itemTypeValue = SaleConsultantFragment.this.getItemTypeValue();
                        String categoryId = "00000000-0000-0000-0000-000000000000";

                        if (SaleConsultantFragment.this.selectedCategory != null) {
                            categoryId = SaleConsultantFragment.this.getCategoryId();
                        }
                        SaleConsultantFragment.this.presenter.updateItem(itemTypeValue, categoryId, SaleConsultantFragment.this.getSearchText(),
                                SaleConsultantFragment.this.page, 20,
                                SaleConsultantFragment.this.linearMode ? 1 : 2,
                                SaleConsultantFragment.this.getFilterCode(), SaleConsultantFragment.this.getFilterText(), SaleConsultantFragment.this.manageType.getItemManager().getValue(),
                                SaleConsultantFragment.this.hasSearchText());
                        // Categories are requested again as part of the same refresh.
                        SaleConsultantFragment.this.presenter.loadCategories();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

            rcvSearchProduct.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View itemPosition, RecyclerView parent, RecyclerView.State state) {
                    // Offsets apply in grid mode only; in list mode items get none from here.
                    if (rcvSearchProduct.getLayoutManager() instanceof GridLayoutManager) {

                        // Lấy vị trí của item
                        int position = parent.getChildAdapterPosition(itemPosition);

                        // Lấy vị trí column span
                        int column = position % spanCount;

                        // Padding bằng với kích thước item padding
                        int padding = getResources().getDimensionPixelSize(R.dimen.item_padding);

                        // Splits the padding so each gap and both outer edges equal one padding.
                        // Example with spanCount 2 and padding 16: column 0 gets left 16 and right
                        // 8, column 1 gets left 8 and right 16, so the middle gap is 8 + 8 = 16.
                        outRect.left = padding - column * padding / spanCount;

                        outRect.right = (column + 1) * padding / spanCount;

                    /* Thêm khoảng cách cho hàng đầu tiên,
                     không thêm cho những hàng tiếp theo vì mặc định khoảng cách sẽ là padding
                    */
                        if (position < spanCount) outRect.top = padding;

                    /*
                       Luôn luôn thêm khoảng cách ở dưới cho mỗi item
                     */
                        outRect.bottom = padding;
                    }
                }
            });

            // Passes this fragment as the search field's IndexTextCallback, whose methods are
            // selectIndex and selectIndexWithText.
            etSearchProduct.setup(true, this, getActivity());
            etSearchProduct.setHint(getString(R.string.text_hint_search));
            // Attaches the grid adapter on the list view's next loop pass and shares that adapter
            // and list view with the search field.
            rcvSearchProduct.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        etSearchProduct.setAdapter(productAdapter);
                        etSearchProduct.setRecyclerView(rcvSearchProduct);
                        rcvSearchProduct.setAdapter(productAdapter);
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });

            loadProducts();
            Log.d(TAG, "Initialize inventory item");

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Reads the numeric value of the selected sort type; selectedOrderBy must be set before any
     * request is built.
     */
    private int getItemTypeValue() {
        return this.selectedOrderBy.getType().getValue();
    }

    /**
     * Opens the order detail through the host activity only when it implements FragmentCallback,
     * otherwise the tap does nothing. The order, its lines and an interactor are passed, so
     * sending and saving go back to this screen's presenter.
     */
    @OnClick(R.id.faCart)
    void goToCart() {

        try {
            if (getActivity() instanceof FragmentCallback) {
                ((FragmentCallback) getActivity()).showFragment(OrderDetailFragment.
                        newInstance(this.presenter.getOrder(), this.presenter.getOrderDetailWrappers(),
                                new OrderDetailContract.OrderDetailInteractor() {
                                    @Override
                                    public void sendOrder() {
                                        presenter.confirmOrder();
                                    }

                                    @Override
                                    public void saveOrder(SAOrder order,
                                                          List<OrderDetailWrapper> wrappers) {
                                        presenter.saveOrder(order, wrappers);
                                    }
                                }));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Opens the navigation drawer; a host that is not MainActivity throws a ClassCastException
     * that is only logged.
     */
    @OnClick(R.id.ivBtnHome)
    void onClickButtonHome() {
        try {
            ((MainActivity) getActivity()).openDrawer();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The back arrow runs refresh, which closes an open detail pane or leaves search mode.
     */
    @OnClick(R.id.ivBtnBack)
    void onClickButtonBack() {
        this.refresh();
    }

    /**
     * Enters search mode: the header icons give way to the search field, child panels and the
     * detail pane are removed, and the keyboard is raised.
     */
    @OnClick(R.id.ivSearch)
    void onClickButtonSearch() {
        try {
            ivHome.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            ivSearch.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
            // Removes the category and filter panels as well and clears both panel flags.
            closeFilterFragments();
            etSearchProduct.setVisibility(View.VISIBLE);
            // Posted so the keyboard is requested after the field has become visible.
            etSearchProduct.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        KeyboardUtils.showKeyboard(
                                SaleConsultantFragment.this.getContext(),
                                SaleConsultantFragment.this.etSearchProduct.getEditText());
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });

            // Removes a detail pane if one is still found by its tag, and resets the title.
            this.showChildFragment(getDetailFragment());
            tvTitle.setText(getString(R.string.sliding_menu_sale_consultant));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Toggles the category panel: it is added on first open, shown again when already added (the
     * filter panel is hidden), or hidden when open. Nothing happens before categories have loaded.
     */
    @OnClick(R.id.lnCategory)
    void onClickCategory() {
        try {
            CommonUtils.disableTemporarily(this.lnCategory);

            if (categories == null) {
                return;
            }

            // Marks exactly the category whose id matches the current selection, so the panel can
            // highlight it.
            if (selectedCategory != null) {
                for (InventoryItemCategory category : categories) {
                    if (TextUtils.equals(this.getCategoryId(), category.getInventoryItemCategoryID()))
                        category.setSelected(true);
                    else category.setSelected(false);
                }
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right);
            if (!categoryOpen) {
                if (!getCategoryFragment().isAdded()) {
                    // The dimmer is hidden now and shown 500 ms later, after the slide-in
                    // animation has had time to run.
                    frDimer.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            try {
                                frDimer.setVisibility(View.VISIBLE);

                            } catch (Exception exception) {
                                CommonUtils.logException(exception);
                            }
                        }
                    }, 500);

                    // A panel removed while hidden keeps that state: it is shown as it is added.
                    transaction.add(R.id.frFilterView, getCategoryFragment()).show(getCategoryFragment());
                    transaction.addToBackStack(getCategoryFragment().getClass().getSimpleName()).commit();
                    categoryOpen = true;
                } else {
                    // Hides the filter panel so only one panel shows in the shared container.
                    if (getFilterFragment().isAdded()) {
                        transaction.hide(getFilterFragment());
                    }
                    transaction.show(getCategoryFragment()).commit();
                    categoryOpen = true;
                }
                filterOpen = false;
            } else {
                // Closing only hides the panel; it stays added, so the next tap takes the show
                // branch.
                transaction.hide(getCategoryFragment()).commit();
                categoryOpen = false;
                frDimer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Opens the sort dialog; choosing an option stores it, updates the label and reloads from page
     * 1.
     */
    @OnClick(R.id.lnSortBy)
    void onClickSortBy() {

        try {
            CommonUtils.disableTemporarily(lnSortBy);

            // Options are fetched from the presenter while the cache is null or empty; if the
            // presenter also returns null, the tap ends here.
            if (orderByItems == null || orderByItems.isEmpty()) {
                this.orderByItems = this.presenter.getOrderDetails();
            }

            if (orderByItems == null) {
                return;
            }

            if (this.selectedOrderBy != null) {
                for (OrderByInventoryItem item : this.orderByItems) {
                    if (item.getType().equals(selectedOrderBy.getType()))
                        item.setSelected(true);
                    else
                        item.setSelected(false);
                }
            }

            new OrderByItemDialog(getContext(), this.orderByItems, new OrderByItemDialog.OnItemSelectedListener() {
                @Override public void onItemSelected(OrderByInventoryItem item) {
                    try {
                        SaleConsultantFragment.this.selectedOrderBy = item;
                        tvSortBy.setText(SaleConsultantFragment.this.selectedOrderBy.getName());
                        loadingHolderLayout.showLoading();
                        loadProducts();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }).show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Mirrors onClickCategory for the filter panel, with the keyboard hidden first; opening it
     * hides the category panel and clears categoryOpen.
     */
    @OnClick(R.id.frFilter)
    void onFilter() {
        try {
            KeyboardUtils.hideKeyboardDelayed(getActivity());
            CommonUtils.disableTemporarily(frFilter);

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right);

            if (!filterOpen) {
                if (!getFilterFragment().isAdded()) {
                    frDimer.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            try {
                                frDimer.setVisibility(View.VISIBLE);

                            } catch (Exception exception) {
                                CommonUtils.logException(exception);
                            }
                        }
                    }, 500);

                    fragmentTransaction.add(R.id.frFilterView, getFilterFragment()).show(getFilterFragment());
                    fragmentTransaction.addToBackStack(getFilterFragment().getClass().getSimpleName()).commit();
                    filterOpen = true;
                } else {
                    if (getCategoryFragment().isAdded()) {
                        fragmentTransaction.hide(getCategoryFragment());
                    }
                    fragmentTransaction.show(getFilterFragment()).commit();
                    filterOpen = true;
                }
                categoryOpen = false;
            } else {
                // Hides without removing, so the filter's state, such as the purchase switch read
                // by hasSearchText, is kept.
                fragmentTransaction.hide(getFilterFragment()).commit();
                filterOpen = false;
                frDimer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Tapping the dimmer removes every child fragment, the detail pane included, and marks both
     * panels closed.
     */
    @OnClick(R.id.frDimer)
    void onClickDimer() {
        try {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right);
            if (getChildFragmentManager().getFragments() != null) {
                for (Fragment fragment : getChildFragmentManager().getFragments()) {
                    fragmentTransaction.remove(fragment);
                }
            }
            fragmentTransaction.commit();

            categoryOpen = false;
            filterOpen = false;
            frDimer.setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * The presenter is created and attached here, before the view is built, because initViews and
     * every click path call it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            saveScreenSize();
            presenter = new SaleConsultantPresenter();
            presenter.attachView(this);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        presenter.refreshOrder();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void showMessage(String msg) {

        try {
            CommonUtils.showWarningToast(getActivity(), msg);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows the error with a retry button that reloads the order and the products from page 1;
     * loadingMore is cleared so scrolling can ask again.
     */
    @Override
    public void showLoadError(String message) {

        try {
            swipeRefresh.setRefreshing(false);
            loadingHolderLayout.showRetry(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        presenter.loadOrder();
                        loadProducts();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            loadingMore = false;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Appends a page to whichever adapters exist and stops the refresh spinner.
     */
    @Override
    public void showInventoryItems(List<InventoryItem> items) {
        try {
            swipeRefresh.setRefreshing(false);
            loadingMore = false;
            if (productAdapter != null) {
                productAdapter.addItems(items);
                productAdapter.notifyDataSetChanged();
            }

            if (listAdapter != null) {
                listAdapter.addItems(items);
                listAdapter.notifyDataSetChanged();
            }

            // A full page of 20 or more items advances page and a shorter one ends paging.
            // Example: 20 items on page 1 set page to 2; 7 items set endReached and stop next-page
            // requests.
            if (items != null && items.size() >= 20) {
                page = page + 1;
            } else {
                endReached = true;
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Replaces both adapters' contents and applies the same 20-item paging rule as
     * showInventoryItems, then hides the loading holder.
     */
    @Override
    public void replaceInventoryItems(List<InventoryItem> items) {
        try {
            swipeRefresh.setRefreshing(false);
            // Arms the scroll guard so the scroll callback caused by the refill does not count as
            // reaching the end.
            ignoreScroll = true;
            loadingMore = false;
            if (productAdapter != null) {
                productAdapter.clearItems();
                productAdapter.addItems(items);
                productAdapter.notifyDataSetChanged();
            }

            if (listAdapter != null) {
                listAdapter.clearItems();
                listAdapter.addItems(items);
                listAdapter.notifyDataSetChanged();
            }

            if (items != null && items.size() >= 20) {
                page = page + 1;
            } else {
                endReached = true;
            }

            loadingHolderLayout.hide();
            // The empty view follows the adapter currently attached to the list, so it matches the
            // active view mode.
            if (rcvSearchProduct.getAdapter().getItemCount() <= 0) {
                lnProductNoData.setVisibility(View.VISIBLE);
            } else {
                lnProductNoData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Switches the header into search mode and puts the given text into the search field.
     */
    @Override
    public void showTitle(String title) {
        try {
            ivHome.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            ivSearch.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
            etSearchProduct.setVisibility(View.VISIBLE);
            etSearchProduct.setText(title);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showEmptyState() {

        try {
            loadingHolderLayout.hide();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showTotalAmount(Double amount) {

        try {
            tvOrderDetailCount.setText(NumberFormatter.formatNumber(amount));
            // The count badge is hidden when the amount is exactly zero.
            tvOrderDetailCount.setVisibility(amount == 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Keeps the given list by reference, selects its first entry and hands the same list to the
     * category panel.
     */
    @Override
    public void showCategories(List<InventoryItemCategory> categories) {
        try {
            this.categories = new ArrayList<>();
            this.categories = categories;
            selectDefaultCategory();
            this.getCategoryFragment().setCategories(categories);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Delivered on the main thread only while registered between onStart and onStop; it redraws
     * both adapters without reloading data.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ItemChangedEvent eventItem) {
        try {
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void selectIndex(int index) {

    }

    /**
     * Search callback: resets paging and moves the category back to the first one, then asks for
     * page 1 with the fixed default category id and the current text of the search field.
     */
    @Override
    public void selectIndexWithText(int index, String text) {
        try {
            resetPaging();
            selectDefaultCategory();
            int itemType = getItemTypeValue();
            presenter.addItem(itemType, "00000000-0000-0000-0000-000000000000", getSearchText(), page, 20,
                    linearMode ? 1 : 2,
                    getFilterCode(), getFilterText(),
                    manageType.getItemManager().getValue());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Called when a category is picked: the selection and label change and products reload, then
     * onClickCategory hides the panel because categoryOpen is still true. The category must not be
     * null.
     */
    void selectCategory(InventoryItemCategory category) {
        selectedCategory = category;
        tvCategory.setText(selectedCategory.getItemCategoryName());
        loadProducts();
        onClickCategory();
    }

    public void setColorSizes(List<ColorSize> colorSizes) {
        this.colorSizes = colorSizes;
    }

    /**
     * Switches between grid and single-column lists; any open panel is closed first through its
     * own toggle, which hides it because its flag is set.
     */
    @OnClick(R.id.imgViewmode)
    void changeViewMode() {
        try {
            CommonUtils.disableTemporarily(imgViewmode);

            if (filterOpen) onFilter();

            if (categoryOpen) onClickCategory();

            linearMode = !linearMode;

            if (linearMode) {
                imgViewmode.setImageResource(R.drawable.ic_xemtheothuoctinhhanghoa);
                showSecondShowcase();
                // Each switch into list mode builds a new list adapter over a new list and adds a
                // scroll listener for it.
                this.inventoryItems = new ArrayList<>();
                listAdapter = new RvProductAdapterLLM(getContext(), inventoryItems,
                        new RvProductAdapterLLM.OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                try {
                                    KeyboardUtils.hideKeyboardDelayed(SaleConsultantFragment.this.getActivity());
                                    ivHome.setVisibility(View.GONE);
                                    btnBack.setVisibility(View.VISIBLE);
                                    tvTitle.setVisibility(View.VISIBLE);
                                    etSearchProduct.setVisibility(View.GONE);
                                    ivSearch.setVisibility(View.VISIBLE);
                                    InventoryItem item = productAdapter.getItem(pos);
                                    CommonUtils.hideKeyboard(etSearchProduct);
                                    openProductDetail(item);
                                    tvTitle.setText((item.getInventoryItemName()));
                                } catch (Exception e) {
                                    CommonUtils.logException(e);
                                }
                            }

                        });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rcvSearchProduct.setAdapter(listAdapter);
                rcvSearchProduct.setLayoutManager(linearLayoutManager);
                rcvSearchProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (rcvSearchProduct.getLayoutManager() instanceof LinearLayoutManager) {

                            LinearLayoutManager lLayout = (LinearLayoutManager) rcvSearchProduct.getLayoutManager();
                            // List mode asks for the next page once the last item is even partly
                            // visible, unlike the grid's fully visible test.
                            if (canLoadMore
                                    && !endReached
                                    && !loadingMore
                                    && listAdapter.getItemCount() != 0
                                    && lLayout.findLastVisibleItemPosition() == listAdapter.getItemCount() - 1) {
                                int itemType = getItemTypeValue();
                                String categoryId = "00000000-0000-0000-0000-000000000000";

                                if (selectedCategory != null) {
                                    categoryId = getCategoryId();
                                }
                                loadingMore = true;
                                presenter.addItemWithSelection(itemType, categoryId, getSearchText(), page, 20, linearMode ? 1 : 2,
                                        getFilterCode(), getFilterText(), manageType.getItemManager().getValue(),
                                        hasSearchText());
                            }
                        }
                    }
                });
            } else {
                // Grid mode reattaches the adapter and layout manager built in setupProductList.
                this.inventoryItems = new ArrayList<>();
                imgViewmode.setImageResource(R.drawable.ic_xemtheomauma);
                rcvSearchProduct.setAdapter(productAdapter);
                rcvSearchProduct.setLayoutManager(gridLayoutManager);
            }
            // Both branches reload from page 1, so the request carries the new view-mode value.
            loadProducts();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showLoading() {
        loadingHolderLayout.showLoading();
    }

    /**
     * Works as the back step: a visible product or combo detail pane is removed, and search mode
     * is entered again if the field still holds a keyword; otherwise the header returns to its
     * home state and the search text is cleared.
     */
    @Override
    public void refresh() {

        try {
            Fragment saleConsultantDetailFragment = getDetailFragment();

            Fragment comboDetailFragment = this.getComboFragment();

            if (saleConsultantDetailFragment != null && saleConsultantDetailFragment.isVisible()) {
                showChildFragment(saleConsultantDetailFragment);
                String keyword = etSearchProduct.getText();
                // A keyword of only spaces counts as empty, so the header goes back to home mode
                // in that case.
                if (keyword != null && !keyword.trim().isEmpty()) {
                    onClickButtonSearch();
                }

                return;
            }

            if (comboDetailFragment != null && comboDetailFragment.isVisible()) {
                showChildFragment(comboDetailFragment);
                String keyword = etSearchProduct.getText();
                if (keyword != null && !keyword.trim().isEmpty()) {
                    onClickButtonSearch();
                }

                return;
            }

            ivHome.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
            etSearchProduct.setVisibility(View.GONE);
            etSearchProduct.clearText();
            // Focus moves to the title once it is laid out, so the search field loses focus before
            // the keyboard is hidden.
            tvTitle.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        tvTitle.requestFocus();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

            CommonUtils.hideKeyboard(etSearchProduct);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * initViews assigns the ALL entry, so a value set before it runs is replaced; otherwise the
     * next product request reads the new value.
     */
    public void setManageType(ManageTypeItem manageType) {
        try {
            this.manageType = manageType;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showProgress(boolean show) {
        pbLoadingMoreItem.setVisibility(show ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Takes effect on the next request; the views must be bound, or the label update throws and is
     * logged.
     */
    public void setOrderBy(OrderByInventoryItem orderByInventoryItem) {
        try {
            this.selectedOrderBy = orderByInventoryItem;
            tvSortBy.setText(selectedOrderBy.getName());

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Starts the ZXing scanner with ScanBarcodeActivity and orientation unlocked; the scan result
     * goes to the host activity, not here. The detail pane is removed and the title reset right
     * away.
     */
    @OnClick(R.id.ivVoice)
    void scanBarCode() {
        try {
            IntentIntegrator qrScan = new IntentIntegrator(getActivity());
            qrScan.setOrientationLocked(false);
            qrScan.setCaptureActivity(ScanBarcodeActivity.class);
            qrScan.initiateScan();

            this.showChildFragment(getDetailFragment());
            tvTitle.setText(getString(R.string.sliding_menu_sale_consultant));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void searchProducts(String keyword) {
        this.presenter.searchItems(keyword);
    }

    /**
     * Returns the inverse of the filter panel's purchase switch; until that switch exists, the
     * inverse of the cached KEY_FILTER_PURCHASE preference is used.
     */
    @Override
    public boolean hasSearchText() {
        try {
            if (this.getFilterFragment() != null && this.getFilterFragment().swPurchase != null) {
                return !this.getFilterFragment().swPurchase.isChecked();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return !PreferencesCache.getInstance().getBooleanOrFalse("KEY_FILTER_PURCHASE");
    }

    /**
     * Asks MainActivity to log out; any other host throws a ClassCastException that is logged.
     */
    @Override
    public void d() {
        try {
            ((MainActivity) this.getActivity()).logout();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Registers for ItemChangedEvent while started; paired with the unregister in onStop so no
     * events arrive while stopped.
     */
    @Override
    public void onStart() {

        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empties both adapters; loadProducts calls it first, so the loading holder shows over an
     * empty list.
     */
    public void refreshAdapters() {
        try {
            if (this.productAdapter != null) {
                this.productAdapter.clearItems();
                this.productAdapter.notifyDataSetChanged();
            }
            if (this.listAdapter != null) {
                this.listAdapter.clearItems();
                this.listAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public int getSearchType() {
        return searchType;
    }

    public int getTypeFilter() {
        return typeFilter;
    }

    public String getFilterText() {
        return filterText;
    }

    public List<ColorSize> getColorSizes() {
        return colorSizes;
    }

    public List<ColorSize> getColorSizesAlt() {
        return colorSizesAlt;
    }

    /**
     * Current text of the search field, sent with every product request even while the field is
     * hidden.
     */
    public String getSearchText() {
        return etSearchProduct.getText();
    }

    public void setColorSizesAlt(List<ColorSize> colorSizesAlt) {
        this.colorSizesAlt = colorSizesAlt;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public void setFilterCode(String filterCode) {
        this.filterCode = filterCode;
    }

    public String getFilterCode() {
        return filterCode;
    }

    public void setTypeFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setNewNotification(boolean hasNewNotification) {
        this.hasNewNotification = hasNewNotification;
    }

    public FilterFragment getFilterFragment() {
        if (filterFragment == null) {
            filterFragment = FilterFragment.newInstance();
        }
        return this.filterFragment;
    }

    public CategoryFragment getCategoryFragment() {
        if (categoryFragment == null) {
            categoryFragment = CategoryFragment.newInstance();
        }
        return this.categoryFragment;
    }


    /**
     * Removes the given child fragment if it is not null; it also resets the title and, when the
     * search field is hidden, brings back the home button in place of the back arrow.
     */
    public void showChildFragment(Fragment fragment) {
        tvTitle.setText(getString(R.string.sliding_menu_sale_consultant));
        if (etSearchProduct.getVisibility() == View.GONE) {
            ivHome.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
        }

        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.llBtnCallAssistant)
    void callAssistant() {
        try {
            ((MainActivity) getActivity()).addAssistantFragment();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Both lookups use the simple class name as tag; openProductDetail adds the detail pane under
     * that same tag, so renaming a class must keep them matched.
     */
    public Fragment getComboFragment() {
        return getChildFragmentManager().findFragmentByTag(ComboDetailFragment.class.getSimpleName());
    }

    public Fragment getDetailFragment() {
        return getChildFragmentManager().findFragmentByTag(SaleConsultantDetailFragment.class.getSimpleName());
    }

    /**
     * Updates the red dot from hasNewNotification, then reloads products from page 1.
     */
    public void reloadAfterChange() {
        try {
            this.viewRedDot.setVisibility(this.hasNewNotification ? View.VISIBLE : View.GONE);
            this.loadingHolderLayout.showLoading();
            this.loadProducts();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Only the grid scroll listener reads and clears this flag.
     */
    public void setIgnoreScroll(boolean ignoreScroll) {
        this.ignoreScroll = ignoreScroll;
    }
}
