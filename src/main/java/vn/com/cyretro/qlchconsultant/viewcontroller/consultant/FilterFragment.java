/*
 * Builds the goods search filter panel that sits inside a SaleConsultantFragment parent. It holds
 * two single-choice check groups (sort order and manage type), a purchase switch stored in
 * preferences, and color and size chip fields. initViews fills the chips from lists cached on the
 * parent, or from ProductApi when either cache is missing, then binds the switch and check groups
 * and builds the two item lists that the click handlers index into by position. Each sort or
 * manage-type click pushes the chosen item and its index to the parent at once. onDone pushes the
 * chip text, triggers the parent's reload and filter, and caches the color and size lists back on
 * the parent for the next opening; every parent interaction is skipped when the parent is not a
 * SaleConsultantFragment.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.misalib.common.DateUtils;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.customview.EditTextChip;
import vn.com.cyretro.qlchconsultant.enums.ItemSortType;
import vn.com.cyretro.qlchconsultant.enums.ManageType;
import vn.com.cyretro.qlchconsultant.model.ColorAndSize;
import vn.com.cyretro.qlchconsultant.model.ColorSize;
import vn.com.cyretro.qlchconsultant.model.ManageTypeItem;
import vn.com.cyretro.qlchconsultant.model.OrderByInventoryItem;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.ProductApi;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;

/**
 * Giao diện filter thông tin tìm kiếm hàng hóa
 */
public class FilterFragment extends BaseFragment {

    @BindView(R.id.swPurchase)
    SwitchCompat swPurchase;
    @BindView(R.id.tvFilterPurchase)
    TextView tvFilterPurchase;
    @BindView(R.id.checkTvName)
    CheckedTextView checkTvName;
    @BindView(R.id.checkTvNew)
    CheckedTextView checkTvNew;
    @BindView(R.id.checkTvBestSeller)
    CheckedTextView checkTvBestSeller;
    @BindView(R.id.checkPromotionItem)
    CheckedTextView checkTvPromotionItem;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.edtColor)
    EditTextChip edtColor;
    @BindView(R.id.edtSize)
    EditTextChip edtSize;
    @BindView(R.id.scOrderBy)
    ScrollView scOrderBy;
    @BindView(R.id.lnMain)
    LinearLayout lnMain;
    @BindView(R.id.checkTvManageByAll)
    CheckedTextView checkTvManageByAll;
    @BindView(R.id.checkTvManageBySerialImei)
    CheckedTextView checkTvManageBySerialImei;
    @BindView(R.id.checkTvManageByLot)
    CheckedTextView checkTvManageByLot;
    @BindView(R.id.checkTvManageByNormal)
    CheckedTextView checkTvManageByNormal;
    @BindView(R.id.lnManageBy)
    LinearLayout lnManageBy;

    /**
     * Size chips, filled from the parent's alternate cache or from the server list, and handed
     * back to the parent in onDone.
     */
    List<ColorSize> sizeItems;
    /**
     * Color chips, filled from the parent's main cache or from the server list, and handed back to
     * the parent in onDone.
     */
    List<ColorSize> colorItems;
    /**
     * Sort options in a fixed order: 0 name, 1 new, 2 best sale, 3 promotion. selectOrderBy reads
     * this list by that index, and the same index is what setupOrderByChecks reads back from the
     * parent's typeFilter.
     */
    List<OrderByInventoryItem> orderByItems;
    /**
     * Manage types in a fixed order: 0 all, 1 serial/IMEI, 2 lot, 3 normal. The click handlers
     * pass the same index as the parent's searchType.
     */
    List<ManageTypeItem> manageTypeItems;

    /**
     * Sự kiện khi chọn 1 kiểu sắp xếp hàng hóa
     */
    private void selectOrderBy(int type) {
        // The index must be 0..3 to match orderByItems. Both the item and its index go to the
        // parent, so the index can restore the check the next time the panel opens.
        if (getParentFragment() instanceof SaleConsultantFragment) {
            SaleConsultantFragment parentFragment = (SaleConsultantFragment) getParentFragment();
            parentFragment.setOrderBy(orderByItems.get(type));
            parentFragment.setTypeFilter(type);
        }
    }

    /**
     * Sự kiện khi chọn 1 kiểu quản lý hàng hóa
     */
    private void selectManageType(ManageTypeItem item, int index) {
        // The index stored here is what setupManageByChecks reads back as searchType to re-check
        // the matching view.
        if (getParentFragment() instanceof SaleConsultantFragment) {
            SaleConsultantFragment parentFragment = (SaleConsultantFragment) getParentFragment();
            parentFragment.setManageType(item);
            parentFragment.setSearchType(index);
        }
    }

    /**
     * khởi tạo màn hình filter
     *
     * @return FilterFragment
     */
    public static FilterFragment newInstance() {
        // An empty Bundle is attached, and this class reads no arguments from it.
        Bundle args = new Bundle();
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binding data cho view swPurchase
     */
    private void bindPurchaseFilter() {
        try {
            tvFilterPurchase.setText(getActivity().getString(R.string.filter_label_purchase));
            // The switch mirrors the stored flag, which reads as false when the key was never
            // written; onCLickFilterPurchase keeps the flag and the switch in step.
            swPurchase.setChecked(PreferencesCache.getInstance().getBooleanOrFalse("KEY_FILTER_PURCHASE"));
        } catch (Exception e) {
            // Failures, such as getActivity() returning null when the fragment is detached, are
            // logged, and the switch keeps its current state.
            CommonUtils.logException(e);
        }
    }

    /**
     * Khởi tạo data cho phần kiểu quản lý
     */
    private void initManageTypes() {
        try {
            // This list is built after setupManageByChecks has installed its listeners. That is
            // enough because the list is only read when a check is clicked; an exception part way
            // leaves the list partial.
            manageTypeItems = new ArrayList<>();
            manageTypeItems.add(new ManageTypeItem(getActivity().getString(R.string.order_spinner_category_all), ManageType.ALL));
            manageTypeItems.add(new ManageTypeItem(getActivity().getString(R.string.serial_imei), ManageType.SERIAL));
            manageTypeItems.add(new ManageTypeItem(getActivity().getString(R.string.lot_expiry_date), ManageType.LOT));
            manageTypeItems.add(new ManageTypeItem(getActivity().getString(R.string.normal), ManageType.NORMAL));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Khởi tạo data cho phần order Items
     */
    private void initOrderByItems() {
        try {
            // Built after setupOrderByChecks for the same reason: it is only read from click
            // handlers. The insertion order must stay aligned with the indices those handlers
            // pass.
            orderByItems = new ArrayList<>();
            orderByItems.add(new OrderByInventoryItem(getActivity().getString(R.string.order_spinner_order_item_name), ItemSortType.ITEM_NAME));
            orderByItems.add(new OrderByInventoryItem(getActivity().getString(R.string.order_spinner_order_new_item), ItemSortType.NEW_ITEM));
            orderByItems.add(new OrderByInventoryItem(getActivity().getString(R.string.order_spinner_order_best_sale), ItemSortType.BEST_SALE));
            orderByItems.add(new OrderByInventoryItem(getActivity().getString(R.string.order_spinner_order_promotion_item), ItemSortType.PROMOTION_ITEM));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * @return layout id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_filter;
    }

    /**
     * binding các view và dữ liệu ban đầu
     *
     * @param view view
     */
    @Override
    protected void initViews(View view) {
        try {

            // Both cached lists must be present to skip the server call. If either is null, both
            // are reloaded from ProductApi, and the chips are bound only when the response
            // arrives.
            if (getParentFragment() instanceof SaleConsultantFragment) {
                SaleConsultantFragment parentFragment = (SaleConsultantFragment) getParentFragment();
                if (parentFragment.getColorSizes() != null && parentFragment.getColorSizesAlt() != null) {
                    colorItems = parentFragment.getColorSizes();
                    sizeItems = parentFragment.getColorSizesAlt();
                    bindColorSizeChips();
                } else {
                    loadColorSizes();
                }
            }


            // The setup calls register handlers that read orderByItems and manageTypeItems. Both
            // lists already exist by the time a user can click, since they are built later in this
            // same call.
            bindPurchaseFilter();
            setupOrderByChecks();
            setupManageByChecks();
            initOrderByItems();
            initManageTypes();
            // Text changes are ignored; only gaining focus triggers anything.
            edtColor.setListener(new EditTextChip.OnChipListener() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        try {
                            // Waits 500 ms, then smooth-scrolls the ScrollView to the color
                            // field's bottom edge, measured in that field's parent coordinates.
                            // Exceptions in either step are logged and not rethrown.
                            scOrderBy.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        scOrderBy.smoothScrollTo(0, edtColor.getBottom());
                                    } catch (Exception e) {
                                        CommonUtils.logException(e);
                                    }
                                }
                            }, 500);

                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                }
            });
            // Same behaviour as the color field, scrolling to the size field's bottom edge
            // instead.
            edtSize.setListener(new EditTextChip.OnChipListener() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        try {
                            scOrderBy.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        scOrderBy.smoothScrollTo(0, edtSize.getBottom());
                                    } catch (Exception e) {
                                        CommonUtils.logException(e);
                                    }
                                }
                            }, 500);

                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Lấy data từ server về
     */
    public void loadColorSizes() {
        // The request is asynchronous. colorItems and sizeItems keep their previous values until
        // onSuccess runs, and the error callback leaves both the lists and the chips untouched.
        ProductApi.getColorsAndSizes(new ApiCallback() {
            @Override
            public void onError(ErrorType errorType, int errorCode, String content) {
            }

            @Override
            public void onSuccess(String content) {
                try {
                    ColorAndSize response = GsonHelper.getGson().fromJson(content, ColorAndSize.class);

                    // Both lists are replaced only when the response reports success and carries
                    // data; otherwise nothing changes.
                    if (response.isSuccess() && response.getData() != null) {
                        colorItems = new ArrayList<>();
                        sizeItems = new ArrayList<>();

                        if (!TextUtils.isEmpty(response.getData().getListColor())) {
                            // Splits the comma list into unselected chips. For example,
                            // "Red,Blue,Red" gives three chips, duplicate included; entries are
                            // not trimmed, so " Blue" keeps its space, and String.split drops
                            // trailing empty entries, so "Red,Blue," gives two.
                            List<String> colors = Arrays.asList(response.getData().getListColor().split(","));

                            if (colors != null && colors.size() > 0) {
                                for (int i = 0; i < colors.size(); i++) {
                                    colorItems.add(new ColorSize(colors.get(i), false));
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(response.getData().getListSize())) {
                            // Same splitting rules as the colors apply to the size list.
                            List<String> sizes = Arrays.asList(response.getData().getListSize().split(","));

                            if (sizes.size() > 0) {
                                for (int i = 0; i < sizes.size(); i++) {
                                    sizeItems.add(new ColorSize(sizes.get(i), false));
                                }
                            }
                        }


                        if (sizeItems.size() > 0) {
                            // Sorts by name after diacritics are removed, so accented and plain
                            // spellings order together. String.compareTo is case-sensitive, so
                            // "XL" sorts before "m"; any exception during a comparison is logged
                            // and the pair counts as equal.
                            Collections.sort(sizeItems, new Comparator() {
                                public int compareByName(ColorSize s1, ColorSize s2) {
                                    try {
                                        return CommonUtils.removeDiacritics(s1.getName())
                                                .compareTo(CommonUtils.removeDiacritics(s2.getName()));
                                    } catch (Exception e) {
                                        DateUtils.logException(e);
                                    }
                                    return 0;

                                }

                                @Override
                                public int compare(Object o1, Object o2) {
                                    // The raw Comparator receives Objects and casts them; every
                                    // element is a ColorSize because the list is typed that way.
                                    return compareByName((ColorSize) o1, (ColorSize) o2);
                                }

                            });
                        }

                        if (colorItems.size() > 0) {
                            // Same diacritic-insensitive, case-sensitive name order as the sizes,
                            // applied to the colors.
                            Collections.sort(colorItems, new Comparator() {
                                public int compareByName(ColorSize s1, ColorSize s2) {
                                    try {
                                        return CommonUtils.removeDiacritics(s1.getName())
                                                .compareTo(CommonUtils.removeDiacritics(s2.getName()));
                                    } catch (Exception e) {
                                        DateUtils.logException(e);
                                    }
                                    return 0;

                                }

                                @Override
                                public int compare(Object o1, Object o2) {
                                    return compareByName((ColorSize) o1, (ColorSize) o2);
                                }

                            });
                        }

                        // Binds only after both lists have been rebuilt and sorted.
                        bindColorSizeChips();
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    /**
     * Binding data cho list color size
     */
    private void bindColorSizeChips() {
        try {
            // Reached either with the parent's cached lists from initViews or after a successful
            // server load.
            edtColor.setData(colorItems);
            edtSize.setData(sizeItems);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Khởi tạo data cho phần sort hàng hóa
     */
    private void setupOrderByChecks() {
        try {
            // Each handler clears all four checks first, so isChecked() is then false and the
            // negation always checks the clicked item. A second click on the same item leaves it
            // checked, so exactly one option stays selected.
            checkTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearOrderByChecks();
                    checkTvName.setChecked(!checkTvName.isChecked());
                    selectOrderBy(0);
                }
            });
            checkTvNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearOrderByChecks();
                    checkTvNew.setChecked(!checkTvNew.isChecked());
                    selectOrderBy(1);
                }
            });
            checkTvBestSeller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearOrderByChecks();
                    checkTvBestSeller.setChecked(!checkTvBestSeller.isChecked());
                    selectOrderBy(2);
                }
            });
            checkTvPromotionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearOrderByChecks();
                    checkTvPromotionItem.setChecked(!checkTvPromotionItem.isChecked());
                    selectOrderBy(3);
                }
            });

            // Restores the check from the parent's stored index; any value outside 0..3 falls back
            // to sorting by name.
            if (getParentFragment() instanceof SaleConsultantFragment) {
                int type = ((SaleConsultantFragment) getParentFragment()).getTypeFilter();

                switch (type) {
                    case 0:
                        clearOrderByChecks();
                        checkTvName.setChecked(true);
                        break;
                    case 1:
                        clearOrderByChecks();
                        checkTvNew.setChecked(true);
                        break;
                    case 2:
                        clearOrderByChecks();
                        checkTvBestSeller.setChecked(true);
                        break;
                    case 3:
                        clearOrderByChecks();
                        checkTvPromotionItem.setChecked(true);
                        break;
                    default:
                        clearOrderByChecks();
                        checkTvName.setChecked(true);
                        break;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Setup data cho list manageBy
     */
    private void setupManageByChecks() {
        try {
            // Uses the same clear-then-check pattern as the sort group. The index passed is the
            // item's position in manageTypeItems, not the order of these handlers; for example,
            // Normal passes 3.
            checkTvManageBySerialImei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearManageByChecks();
                    checkTvManageBySerialImei.setChecked(!checkTvManageBySerialImei.isChecked());
                    selectManageType(manageTypeItems.get(1), 1);
                }
            });
            checkTvManageByNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearManageByChecks();
                    checkTvManageByNormal.setChecked(!checkTvManageByNormal.isChecked());
                    selectManageType(manageTypeItems.get(3), 3);
                }
            });
            checkTvManageByLot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearManageByChecks();
                    checkTvManageByLot.setChecked(!checkTvManageByLot.isChecked());
                    selectManageType(manageTypeItems.get(2), 2);
                }
            });
            checkTvManageByAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearManageByChecks();
                    checkTvManageByAll.setChecked(!checkTvManageByAll.isChecked());
                    selectManageType(manageTypeItems.get(0), 0);
                }
            });

            // Restores the check from the parent's searchType; values outside 0..3 fall back to
            // All.
            if (getParentFragment() instanceof SaleConsultantFragment) {
                int type = ((SaleConsultantFragment) getParentFragment()).getSearchType();

                switch (type) {
                    case 0:
                        clearManageByChecks();
                        checkTvManageByAll.setChecked(true);
                        break;
                    case 1:
                        clearManageByChecks();
                        checkTvManageBySerialImei.setChecked(true);
                        break;
                    case 2:
                        clearManageByChecks();
                        checkTvManageByLot.setChecked(true);
                        break;
                    case 3:
                        clearManageByChecks();
                        checkTvManageByNormal.setChecked(true);
                        break;
                    default:
                        clearManageByChecks();
                        checkTvManageByAll.setChecked(true);
                        break;
                }
            }

            // Hides the options the current branch does not support. With neither serial nor lot
            // management, the whole section is hidden; otherwise only the unsupported lot or
            // serial option is hidden, and All and Normal stay.
            String branchId = ApiManager.getInstance().getBranchId();
            if (!CommonUtils.isSerialManaged(branchId) && !CommonUtils.isLotManaged(branchId)) {
                lnManageBy.setVisibility(View.GONE);
            } else {
                if (!CommonUtils.isLotManaged(branchId)) {
                    checkTvManageByLot.setVisibility(View.GONE);
                }
                if (!CommonUtils.isSerialManaged(branchId)) {
                    checkTvManageBySerialImei.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Xóa tất cả những lựa chọn sort hàng hóa
     */
    private void clearOrderByChecks() {
        // Clears only the visible state; the parent's stored sort selection is not changed here.
        checkTvName.setChecked(false);
        checkTvNew.setChecked(false);
        checkTvBestSeller.setChecked(false);
        checkTvPromotionItem.setChecked(false);
    }

    /**
     * Xóa tất cả những lựa chọn kiểu quản lý hàng hóa
     */
    private void clearManageByChecks() {
        // Clears only the visible state; the parent's stored manage type is not changed here.
        checkTvManageByAll.setChecked(false);
        checkTvManageByLot.setChecked(false);
        checkTvManageByNormal.setChecked(false);
        checkTvManageBySerialImei.setChecked(false);
    }

    /**
     * Sự kiện khi ấn vào button đồng ý trong filter
     */
    @OnClick
    void onDone() {
        try {

            // The analytics event is logged first, even when the parent check below fails.
            CommonUtils.logFirebaseEvent(getContext(), "Sale_Consultant_loc");

            if (getParentFragment() instanceof SaleConsultantFragment) {
                SaleConsultantFragment parentFragment = ((SaleConsultantFragment) getParentFragment());
                parentFragment.setNewNotification(false);

                // The parent's notification flag ends up true when either chip field has non-empty
                // text. For example, color "Red" with no size gives true, and both fields empty
                // gives false.
                if ((edtColor.getData() != null
                        && edtColor.getData().length() > 0)
                        || (edtSize.getData() != null
                        && edtSize.getData().length() > 0)) {
                    parentFragment.setNewNotification(true);
                } else {
                    parentFragment.setNewNotification(false);
                }

                // Color text goes to setFilterText and size text to setFilterCode before the
                // parent reloads and filters.
                parentFragment.setFilterText(edtColor.getData());
                parentFragment.setFilterCode(edtSize.getData());

                parentFragment.reloadAfterChange();
                parentFragment.onFilter();
                // Caching the lists on the parent lets the next initViews skip the server call;
                // they are stored after onFilter has run.
                parentFragment.setColorSizes(colorItems);
                parentFragment.setColorSizesAlt(sizeItems);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sự kiện ấn vào button purchase
     */
    @OnClick
    void onCLickFilterPurchase() {
        try {
            // Writes the opposite of the switch's current state, then flips the switch, so the
            // preference and the switch end with the same new value. For example, a checked switch
            // stores false and becomes unchecked.
            if (swPurchase.isChecked()) {
                PreferencesCache.getInstance().putBoolean("KEY_FILTER_PURCHASE", false);
            } else {
                PreferencesCache.getInstance().putBoolean("KEY_FILTER_PURCHASE", true);
            }
            swPurchase.setChecked(!swPurchase.isChecked());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

}
