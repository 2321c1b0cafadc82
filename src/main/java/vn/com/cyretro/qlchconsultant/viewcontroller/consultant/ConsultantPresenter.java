/*
 * Drives the product consultation screen for one inventory item: loadItemDetail fetches the item
 * through ProductApi, parses the JSON into an InventoryItemRespone and keeps its variant, branch,
 * stock and unit lists, then bindItem turns them into color and size choices for the attached
 * view. Later calls to selectColor, selectSize and selectUnit narrow the choice to one variant,
 * recompute its price through updateUnitPrice, and reload that variant's promotions and stock
 * lists. Promotion text comes from the shared AppConstants.workingPromotion, is grouped per unit
 * in promotionsByUnit and is formatted by describePromotions. buildOrderDetail turns the current
 * selection into a cart line. A view must be attached first, and the selection and order methods
 * read state that only a successful loadItemDetail fills in.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConfig;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.enums.DiscountApplyType;
import vn.com.cyretro.qlchconsultant.enums.ItemType;
import vn.com.cyretro.qlchconsultant.enums.ProductKind;
import vn.com.cyretro.qlchconsultant.enums.PromotionType;
import vn.com.cyretro.qlchconsultant.model.Branch;
import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInAll;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInBranch;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInStock;
import vn.com.cyretro.qlchconsultant.model.ItemColor;
import vn.com.cyretro.qlchconsultant.model.ItemInCombo;
import vn.com.cyretro.qlchconsultant.model.ItemSize;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.PromotionDetailConsultant;
import vn.com.cyretro.qlchconsultant.model.PromotionWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.model.Stock;
import vn.com.cyretro.qlchconsultant.model.UnitConvert;
import vn.com.cyretro.qlchconsultant.model.WorkingPromotion;
import vn.com.cyretro.qlchconsultant.model.service.BaseRespone;
import vn.com.cyretro.qlchconsultant.model.service.InventoryItemRespone;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.ProductApi;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.Initializer;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;
import vn.com.cyretro.util_common.GsonMapper;
import vn.com.cyretro.util_common.PreciseDecimal;

/**
 * Keeps all per-item state in fields declared near the end of the class: the parsed response, the
 * variant list, the current color, size and unit, the running totals and the promotion map. Every
 * public method reads or rewrites these fields and then pushes results to view, so the methods
 * depend on each other: selection handlers rely on data from the last successful load, and the
 * price methods rely on the current selection.
 */
public class ConsultantPresenter extends Initializer implements ProductContract.ProductPresenter {
    /**
     * Chooses between the combo-component endpoint and the regular item endpoint in
     * loadItemDetail, and also decides which units are kept, which price bindItem shows and
     * whether buildOrderDetail picks a default unit.
     */
    ItemType itemType;
    /**
     * Sent only to ProductApi.getItemDetailCombo, together with the component ID, when itemType is
     * CHILD_OF_COMBO.
     */
    String parentId;

    public ConsultantPresenter(ItemType itemType, String parentId) {
        this.itemType = itemType;
        this.parentId = parentId;
    }

    /**
     * Sự kiện chọn màu
     *
     * @param currentItemColor
     * @param isByUserClick
     */
    public void selectColor(ItemColor currentItemColor, boolean isByUserClick) {
        try {
            // The choice is stored before any branch runs, so updateUnitPrice and buildOrderDetail
            // see it even when the view is not in the state checked next.
            selectedColor = currentItemColor;
            // First case: the view reports both canSubmit and isValid. A color may still need a
            // size here, so the sizes belonging to this color are built from the variant list,
            // ordered by the response's size list.
            if (view.canSubmit() && view.isValid()) {
                //Lấy dữ liệu size theo color
                List<ItemSize> sizes = buildSizesForColor(inventoryResponse.getSizeList(), inventoryItemsInAll, currentItemColor);
                if (sizes == null) {
                    sizes = new ArrayList<>();
                }

                // Không có size thì hiển thị ra thông tin của màu nè
                if (sizes.isEmpty()) {
                    view.clearInput();
                    // updateUnitPrice runs only when a unit was chosen; without one the color's
                    // own unit price goes to view.setDiscount and is also the price the promotions
                    // below are described at.
                    if (this.selectedUnit != null) {
                        updateUnitPrice();
                    } else {
                        view.setDiscount(currentItemColor.getUnitPrice());
                    }
                    view.setAddButtonEnabled(true);

                    // An empty inventory item ID means the color does not map to a single variant,
                    // so no code is shown for it.
                    if (!TextUtils.isEmpty(currentItemColor.getInventoryItemID())) {
                        view.showCode(currentItemColor.getSKUCode());
                    } else {
                        view.hideShipping();
                    }

                    loadPromotionsForItem(currentItemColor.getInventoryItemID(), currentItemColor.getUnitPrice());
                    updateStockLists(currentItemColor.getInventoryItemNameHash(), currentItemColor.getInventoryItemID());
                    view.selectColor(currentItemColor);
                } else {
                    view.hideShipping();
                    view.clearSelection();
                    view.hideSizeGuide();
                    view.setAddButtonEnabled(false);
                    view.clearSelectedDetail();
                }

                // quantities is created by calculateTotals during loading; before a successful
                // load this write throws and the exception is only logged. Both entries are
                // overwritten with this color's stock and purchase totals so the unit list shows
                // them.
                this.quantities[0] = currentItemColor.getQuantity();
                this.quantities[1] = currentItemColor.getQuantityOfPurchase();
                this.updateUnits(this.unitConverts);
                view.showWishlist();
                view.showSizes(sizes);
                // A programmatic call, as opposed to a user click, rebinds the whole item through
                // refreshDetails after the sizes are shown.
                if (!isByUserClick) {
                    this.refreshDetails();
                }
            } else if (!isByUserClick) {
                // Second case: a programmatic call in any other view state drops the selection,
                // rebinds and shows every lot by passing an empty item ID.
                resetSelection();
                refreshDetails();
                view.clearSelectedDetail();
                view.showLots(this.inventoryResponse.getListLotDetail(), "");
            } else {
                // Third case: a user click in any other view state. A null color clears the code
                // and returns before any quantity or price work.
                if (currentItemColor == null) {
                    view.showCode("");
                    view.hideSizeGuide();
                    return;
                }
                // Only a color with an SKU code gets its code shown, shipping shown and lots
                // filtered to its inventory item ID.
                if (TextUtils.isEmpty(currentItemColor.getSKUCode())) {
                    view.showCode("");
                    view.hideReviews();
                } else {
                    view.showShipping();
                    view.showCode(currentItemColor.getSKUCode());
                    view.showLots(this.inventoryResponse.getListLotDetail(), currentItemColor.getInventoryItemID());
                }

                // From here the clicked color is treated as a complete variant: quantities, units,
                // promotions, stock lists and price are all refreshed and adding is enabled.
                this.quantities[0] = currentItemColor.getQuantity();
                this.quantities[1] = currentItemColor.getQuantityOfPurchase();
                this.updateUnits(this.unitConverts);
                view.showUnitSelector();
                loadPromotionsForItem(currentItemColor.getInventoryItemID(), currentItemColor.getUnitPrice());
                updateStockLists(currentItemColor.getInventoryItemNameHash(), currentItemColor.getInventoryItemID());
                view.selectColor(currentItemColor);
                // view.setQuantity receives the current conversionRate, which stays 1 until
                // setConversionRate is called.
                view.setQuantity(conversionRate);
                if (this.selectedUnit != null) {
                    updateUnitPrice();
                } else {
                    view.setDiscount(currentItemColor.getUnitPrice());
                }
                view.setAddButtonEnabled(true);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    /**
     * Sự kiện chọn size
     *
     * @param currentItemSize
     * @param isByUserClick
     */
    public void selectSize(ItemSize currentItemSize, boolean isByUserClick) {
        try {
            // Lưu sự tham chiếu của currentItemSize vào selectedSize
            selectedSize = currentItemSize;
            // This first case needs canSubmit false and isValid true, the opposite canSubmit state
            // from selectColor, so in this state the size is chosen before the color.
            if (!view.canSubmit() && view.isValid()) {
                if (isByUserClick) {
                    // Lấy colors được liên kết với currentItemSize
                    List<ItemColor> colors = buildColorsForSize(inventoryItemsInAll, currentItemSize);
                    if (colors == null) {
                        colors = new ArrayList<>();
                    }

                    // Không có màu nào được liên kết với size đã chọn thì hiển thị nội dung và
                    // cho phép thêm vào giỏ hàng
                    if (colors.isEmpty()) {
                        view.hideRelated();
                        if (this.selectedUnit != null) {
                            updateUnitPrice();
                        } else {
                            view.setDiscount(currentItemSize.getUnitPrice());
                        }
                        view.setAddButtonEnabled(true);
                        loadPromotionsForItem(currentItemSize.getInventoryItemID(), currentItemSize.getUnitPrice());
                        updateStockLists(currentItemSize.getInventoryItemNameHash(), currentItemSize.getInventoryItemID());
                        view.selectSize(currentItemSize);
                    } else {
                        view.hideShipping();
                        view.clearColorSelection();
                        view.hideSizeGuide();
                        view.setAddButtonEnabled(false);
                        view.clearSelectedDetail();
                    }

                    // Overwrites the stock and purchase totals with this size's values, which
                    // needs quantities created by a prior load; the unit list then shows them.
                    this.quantities[0] = currentItemSize.getQuantity();
                    this.quantities[1] = currentItemSize.getQuantityOfPurchase();
                    this.updateUnits(this.unitConverts);
                    view.showCartCount();
                    view.showColors(colors);
                } else {
                    // A programmatic call only resets the selection here; the check below then
                    // rebinds the item.
                    resetSelection();
                    view.showRelated();
                    view.clearSelectedDetail();
                }

                // Rebinding happens after every programmatic call in this state, so bindItem
                // redraws the item from the stored response.
                if (!isByUserClick) {
                    this.refreshDetails();
                }
            } else if (!isByUserClick) {
                // Second case: a programmatic call in any other view state clears the detail,
                // rebinds and shows every lot through an empty item ID.
                view.clearSelectedDetail();
                resetSelection();
                refreshDetails();
                view.showLots(this.inventoryResponse.getListLotDetail(), "");
            } else {
                // Third case: a user click in any other view state; a null size clears the code
                // and returns early.
                if (currentItemSize == null) {
                    view.showCode("");
                    view.hideSizeGuide();
                    return;
                }
                // Without an SKU code only the code is cleared; with one, the code, shipping and
                // lots for this size's inventory item ID are shown.
                if (TextUtils.isEmpty(currentItemSize.getSKUCode())) {
                    view.hideReviews();
                    view.showCode("");
                } else {
                    view.selectSize(currentItemSize);
                    view.showCode(currentItemSize.getSKUCode());
                    view.showShipping();
                    view.showLots(this.inventoryResponse.getListLotDetail(), this.selectedSize.getInventoryItemID());
                }

                // The clicked size is then treated as a complete variant: totals, units,
                // promotions, stock lists and price are refreshed and adding is enabled.
                this.quantities[0] = currentItemSize.getQuantity();
                this.quantities[1] = currentItemSize.getQuantityOfPurchase();
                this.updateUnits(this.unitConverts);
                view.showUnitSelector();
                loadPromotionsForItem(currentItemSize.getInventoryItemID(), currentItemSize.getUnitPrice());
                updateStockLists(currentItemSize.getInventoryItemNameHash(), currentItemSize.getInventoryItemID());
                view.selectSize(currentItemSize);
                view.setQuantity(conversionRate);
                if (this.selectedUnit != null) {
                    updateUnitPrice();
                } else {
                    view.setDiscount(currentItemSize.getUnitPrice());
                }
                view.setAddButtonEnabled(true);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    /**
     * Stores the unit first because updateUnitPrice reads selectedUnit to choose between base-unit
     * prices and the unit's sale price. The quantity goes to view.setUnitPrice before price and
     * promotions are recomputed, and the view hears of the unit last.
     */
    public void selectUnit(UnitConvert selectedUnit, double quantity) {
        this.selectedUnit = selectedUnit;
        view.setUnitPrice(quantity);
        updateUnitPrice();
        view.selectUnit(selectedUnit);
    }

    public void updateQuantity() {
        // Sends the first variant's available quantity, divided by conversionRate, to
        // view.setUnitPrice, or calls view.onBuyNow when it is zero or less. Example: quantity 10,
        // purchase quantity 4, config on and not a combo give 10 - 4 = 6, and with conversionRate
        // 2 the view receives 3. An unloaded or empty variant list throws and is only logged.
        try {
            double newUnitPrice = 0.0D;
            InventoryItemInAll item = this.inventoryItemsInAll.get(0);
            //Nếu như config : Sử dụng số lượng phiếu đặt hàng cho số lượng tạm tính ở cửa hàng
            if (PreferencesCache.getInstance().getBooleanOrFalse("KEY_INVENTORY_ITEM_ORDERED_IN_STOCK")) {
                // With the config on, a combo counts its purchase quantity alone while other items
                // subtract purchases from stock; with it off the raw quantity is used.
                if (this.inventoryItem.getEInventoryItemType() == ProductKind.COMBO) {
                    newUnitPrice = item.getQuantityOfPurchase();
                } else {
                    newUnitPrice = item.getQuantity() - item.getQuantityOfPurchase();
                }
            } else {
                newUnitPrice = item.getQuantity();
            }

            if (newUnitPrice > 0.0D) {
                view.setUnitPrice(PreciseDecimal.divide2(newUnitPrice, conversionRate).getValue());
            } else {
                view.onBuyNow();
            }

            // Null arguments switch off the variant filters in updateStockLists, so every branch
            // and stock row that passes the remaining checks is shown.
            this.updateStockLists((String) null, (String) null);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public void updateStockLists(String parentInventoryItemNameHash, String inventoryItemIdToCompare) {
        // Filters the branch and stock rows from the last load down to the chosen variant and
        // hands both lists, with the response's other-branch list, to view.showStockInfo. Empty or
        // null arguments match every row, and for combo items the variant checks are skipped.
        try {
            List<InventoryItemInStock> stockItems = new ArrayList<>();
            List<InventoryItemInBranch> branchItems = new ArrayList<>();

            //Có danh sách kho
            boolean hideSingleItem = inventoryResponse.getListStock() != null && inventoryResponse.getListStock().size() >= 1;
            //Lấy cấu hình : Sử dụng số lượng phiếu đặt hàng cho số lượng tạm tính ở cửa hàng
            boolean countQuantityOfPurchase = PreferencesCache.getInstance().getBooleanOrFalse("KEY_INVENTORY_ITEM_ORDERED_IN_STOCK");
            //Nếu kiểm tra là mặt hàng combo ở trong chi nhánh
            boolean isCombo = inventoryItem.getEInventoryItemType() == ProductKind.COMBO;

            // Branch rows are offered only when CommonUtils.hasBranchRole is true. A row is
            // skipped when a name hash is given and differs from the row's, ignoring case, for a
            // non-combo item, and also when its branch is the current one from ApiManager.
            if (CommonUtils.hasBranchRole() && this.branchItems != null) {
                for (InventoryItemInBranch item : this.branchItems) {
                    double quantity = 0.0d;
                    if (countQuantityOfPurchase) {
                        quantity = item.getQuantityOfPurchase();
                    } else {
                        quantity = item.getQuantity();
                    }

                    // Nếu không hợp lệ
                    if ((!TextUtils.isEmpty(parentInventoryItemNameHash)
                            && !parentInventoryItemNameHash.equalsIgnoreCase(item.getInventoryItemNameHash())
                            && !isCombo)
                            || ApiManager.getInstance().getBranchId()
                            .toLowerCase().equalsIgnoreCase(item.getBranchID().toLowerCase())) {
                        continue;
                    }
                    branchItems.add(item);
                }
            }

            // A stock row is skipped when an item ID is given and differs from the row's, unless
            // the item is a combo, and also when its counted quantity is exactly zero.
            if (this.stockItems != null && hideSingleItem) {
                for (InventoryItemInStock item : this.stockItems) {
                    // Nếu inventoryItemIdToCompare không rỗng và không phải item hiện tại( mà k phải combo nữa)
                    // coi như không hợp lệ
                    if (!TextUtils.isEmpty(inventoryItemIdToCompare)
                            && !inventoryItemIdToCompare.equalsIgnoreCase(item.getInventoryItemID())
                            && !isCombo) {
                        continue;
                    }

                    // The counted field follows the same config: with it on, a row with quantity 5
                    // and purchase quantity 0 is dropped; with it off that row is kept.
                    double quantity = 0.0D;
                    if (countQuantityOfPurchase) {
                        quantity = item.getQuantityOfPurchase();
                    } else {
                        quantity = item.getQuantity();
                    }
                    if (quantity == 0.0d) continue;
                    stockItems.add(item);
                }
            }

            view.showStockInfo(stockItems, branchItems, inventoryResponse.getListItemInStockByBranchOthers());
            view.setQuantity(conversionRate);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void attachView(MessageView view) {
        // The cast requires a ConsultantContract.SaleConsultantView; any other MessageView throws
        // ClassCastException here.
        this.view = (ConsultantContract.SaleConsultantView) view;
    }

    /**
     * @param quantity
     * @desc Tạo OrderDetail nè
     * @desc Dùng để add lên giỏ hàng nè ( khi có số lượng là nên đây rồi nè )
     */
    public OrderDetailWrapper buildOrderDetail(double quantity) {
        try {
            // This empty object is the fallback: when no variant matches the selection, the order
            // line is built from it.
            InventoryItemInAll inventoryItemInAll = new InventoryItemInAll();
            // A single variant needs no color or size selection.
            if (this.inventoryItemsInAll.size() == 1) {
                inventoryItemInAll = this.inventoryItemsInAll.get(0);
            } else {
                // Null or empty names are removed through the iterator from the lists returned by
                // getColorList and getSizeList, so the emptiness checks below count only real
                // options.
                List<String> colors = this.inventoryResponse.getColorList();
                for (Iterator<String> it = colors.iterator(); it.hasNext(); ) {
                    String color = it.next();
                    if (MISAISMACCommon.isNullOrEmpty(color)) {
                        it.remove();
                    }
                }

                List<String> sizes = this.inventoryResponse.getSizeList();
                for (Iterator<String> it = sizes.iterator(); it.hasNext(); ) {
                    String size = it.next();
                    if (MISAISMACCommon.isNullOrEmpty(size)) {
                        it.remove();
                    }
                }

                //Xử lý hàng luôn thiếu màu hoặc thiếu size
                if (handleMissingSelection(colors, sizes)) {
                    return null;
                }
                //Chỉ có màu
                if (sizes.isEmpty()) {
                    String color = selectedColor.getColor();
                    for (InventoryItemInAll itemInAll : inventoryItemsInAll) {
                        if (itemInAll.getColor().equalsIgnoreCase(color)) {
                            inventoryItemInAll = itemInAll;
                            break;
                        }
                    }
                }
                //Chỉ có size
                if (colors.isEmpty()) {
                    String size = selectedSize.getSize();
                    for (InventoryItemInAll itemInAll : inventoryItemsInAll) {
                        if (itemInAll.getSize().equalsIgnoreCase(size)) {
                            inventoryItemInAll = itemInAll;
                            break;
                        }
                    }
                }
                // Both present: the variant must match the selected color and size together.
                if (colors.size() >= 1 && sizes.size() >= 1) { //Các thể loại còn lại : có cả màu và size thì mới lấy ra được inventoryitemall
                    for (InventoryItemInAll itemInAll : inventoryItemsInAll) {
                        if (itemInAll.getColor().equalsIgnoreCase(this.selectedColor.getColor()) && itemInAll.getSize().equalsIgnoreCase(this.selectedSize.getSize())) {
                            inventoryItemInAll = itemInAll;
                            break;
                        }
                    }
                }
            }

            // Unit
            if (this.selectedUnit == null && (this.itemType == ItemType.CHILD_OF_COMBO || this.itemType == ItemType.NORMAL_INVENTORY_ITEM)) {
                if (unitConverts != null && unitConverts.size() > 1) {
                    this.selectedUnit = unitConverts.get(0);
                }
            }
            SAOrderDetail orderDetail = new SAOrderDetail();
            orderDetail.setInventoryItemID(inventoryItemInAll.getInventoryItemID());
            orderDetail.setSKUCode(inventoryItemInAll.getSKUCode());
            orderDetail.setInventoryItemName(inventoryItemInAll.getInventoryItemName());
            orderDetail.setInventoryItemType(ProductKind.INVENTORY_ITEM.getValue());
            orderDetail.setUnitID(this.selectedUnit != null ? this.selectedUnit.getUnitID() : inventoryItemInAll.getUnitID());
            orderDetail.setUnitName(this.selectedUnit != null ? this.selectedUnit.getUnitName() : "");
            // A quantity of 0 orders the variant's full quantity.
            orderDetail.setQuantity(quantity == 0.0D ? inventoryItemInAll.getQuantity() : quantity);
            // Base unit or no unit uses the variant's price; any other unit uses its sale price.
            // Example: a unit with sale price 120000 and quantity 2 gives an amount of 240000 on
            // the next line.
            orderDetail.setUnitPrice(this.selectedUnit != null ? this.selectedUnit.isBaseUnit() ? inventoryItemInAll.getUnitPrice() : this.selectedUnit.getSalePrice() : inventoryItemInAll.getUnitPrice());
            orderDetail.setAmount(orderDetail.getUnitPrice() * orderDetail.getQuantity());
            // Picture data comes from the presenter fields set during loading, not from the chosen
            // variant.
            orderDetail.setPictureID(this.getPictureId());
            orderDetail.setPictureType(this.getPictureType2());
            orderDetail.setExtension(this.getExtension2());
            OrderDetailWrapper detailWrapper = new OrderDetailWrapper(orderDetail);
            return detailWrapper;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return null;
    }

    /**
     * Returns true when the selection cannot name a variant, after giving the view a cue, and
     * buildOrderDetail then returns null. The lists must already be stripped of empty names.
     */
    private boolean handleMissingSelection(List<String> colors, List<String> sizes) {
        // Nếu chưa chọn màu và chưa chọn size mà là hàng hóa thường
        if (this.selectedColor == null && this.selectedSize == null && this.itemType == ItemType.NORMAL_INVENTORY_ITEM) {
            // Example: nothing selected, colors [Red], sizes empty and color mode on: the first
            // part is false because colors is not empty, the second is (false or false), so
            // view.hideProgress runs rather than onCancel.
            if (colors.isEmpty() && !sizes.isEmpty() || (colors.isEmpty() || !sizes.isEmpty()) && !this.isColorMode()) {
                view.onCancel();
            } else {
                view.hideProgress();
            }

            return true;
            // Có màu nhưng không chọn màu mà là hàng hóa thường
        } else if (colors.size() >= 1 && (this.selectedColor == null || !this.selectedColor.isSelected())) {
            if (this.itemType == ItemType.NORMAL_INVENTORY_ITEM) {
                view.hideProgress();
            }
            return true;
        } else if (sizes.size() >= 1 && (this.selectedSize == null || !this.selectedSize.isSelected())) {
            if (this.itemType == ItemType.NORMAL_INVENTORY_ITEM) {
                view.onCancel();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param inventoryItemID
     * @desc Load thông tin khuyến mãi trước
     */
    public void loadPromotionsForItem(String inventoryItemID, double unitPrice) {
        try {
            // Rebuilds promotionsByUnit for one inventory item from the shared
            // AppConstants.workingPromotion, then describes promotions at the given unit price. A
            // null workingPromotion ends with view.hideLoading and leaves the map from the
            // previous call.
            WorkingPromotion workingPromotion = AppConstants.workingPromotion;
            if (workingPromotion == null) {
                view.hideLoading();
                return;
            }
            List<PromotionWrapper> promotions = new ArrayList<>();
            // Inactive promotions are dropped first, so details pointing at them find no match
            // below.
            for (PromotionWrapper promotion : workingPromotion.getPromotions()) {
                if (!promotion.isInactive()) {
                    promotions.add(promotion);
                }
            }
            List<PromotionDetailConsultant> promotionDetail = workingPromotion.getPromotionDetails();

            // The map is replaced, not merged, so after this call it holds entries for this item
            // only.
            promotionsByUnit = new HashMap<>();
            for (PromotionDetailConsultant detail : promotionDetail) {
                // TextUtils.equals treats two nulls as equal, so a null item ID matches details
                // whose item ID is also null.
                if (!TextUtils.equals(detail.getInventoryItemID(), inventoryItemID)) {
                    continue;
                }

                String unitId = detail.getUnitId();
                // Details without a unit ID are filed under allUnitPromotionKey, whose list
                // loadPromotions adds for every unit.
                unitId = unitId == null ? allUnitPromotionKey : unitId;

                List<PromotionWrapper> promotionsForUnit = promotionsByUnit.get(unitId);
                if (promotionsForUnit == null) {
                    promotionsForUnit = new ArrayList<>();
                }
                // The detail's own rate and amount are set on the PromotionWrapper returned by
                // GsonMapper.convert; when that result is null the detail adds nothing, and a
                // unit's list enters the map only once it gains an entry.
                PromotionWrapper promotion = findPromotionById(detail.getPromotionID(), promotions);
                PromotionWrapper promotionResult = GsonMapper.getInstance().convert(promotion, PromotionWrapper.class);
                if (promotionResult != null) {
                    promotionResult.setDiscountRate(detail.getDiscountRate());
                    promotionResult.setDiscountAmount(detail.getDiscountAmount());
                    promotionsForUnit.add(promotionResult);
                    promotionsByUnit.put(unitId, promotionsForUnit);
                }
            }
            // Renders promotions for the current unit from the map just built.
            loadPromotions(unitPrice);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * @param inventoryItem
     * @desc Lấy thông tin về sản phẩm!
     */
    public void loadItemDetail(InventoryItem inventoryItem) {
        // view.showFailure is called before the request, and each callback below calls
        // view.showSuccess first, so the two calls surround the request.
        view.showFailure();
        // inventoryItem and unitId are set before the request, so later calls read this item even
        // if the request fails; unitId is the default key in loadPromotions.
        this.inventoryItem = inventoryItem;
        this.unitId = this.inventoryItem.getUnitID();
        if (this.itemType == ItemType.CHILD_OF_COMBO) {
            // Combo components are fetched by parent ID and component ID rather than by their own
            // item ID.
            ProductApi.getItemDetailCombo(this.parentId, inventoryItem.getComponentID(), new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    // Parses two JSON levels: the body into BaseRespone, then its data string into
                    // InventoryItemRespone. An empty body, a null BaseRespone or empty data leaves
                    // the earlier state untouched.
                    try {
                        ConsultantPresenter.this.view.showSuccess();
                        if (!TextUtils.isEmpty(response)) {
                            BaseRespone baseRespone = GsonHelper.getGson().fromJson(response, BaseRespone.class);
                            if (baseRespone == null) {
                                return;
                            }

                            String data = baseRespone.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // This path reads neither branch nor stock lists, so branchItems
                                // and stockItems keep their earlier values, an empty list and null
                                // on a new presenter.
                                ConsultantPresenter.this.inventoryResponse = GsonHelper.getGson().fromJson(data, InventoryItemRespone.class);
                                // Ds hàng hóa có liên quan đến mặt hàng
                                ConsultantPresenter.this.inventoryItemsInAll = ConsultantPresenter.this.inventoryResponse.getInventoryItemInAllList();
                                if (ConsultantPresenter.this.inventoryItemsInAll != null) {
                                    // Picture data is taken from the first variant; an empty but
                                    // non-null list makes get(0) throw, and the exception is
                                    // logged.
                                    ConsultantPresenter.this.setPictureId((ConsultantPresenter.this.inventoryItemsInAll.get(0)).getPictureID());
                                    ConsultantPresenter.this.setPictureType((ConsultantPresenter.this.inventoryItemsInAll.get(0)).getPictureType());
                                    ConsultantPresenter.this.setExtension((ConsultantPresenter.this.inventoryItemsInAll.get(0)).getExtension());
                                    ConsultantPresenter.this.view.showUnitInfo(ConsultantPresenter.this.getPictureId(), ConsultantPresenter.this.getPictureType2(), ConsultantPresenter.this.getExtension2());
                                    //Xóa bỏ chính mặt hàng này khỏi ds hàng hóa
                                    for (int i = 0; i < ConsultantPresenter.this.inventoryItemsInAll.size(); i++) {
                                        if (TextUtils.equals((ConsultantPresenter.this.inventoryItemsInAll.get(i)).getInventoryItemID().toLowerCase(), inventoryItem.getInventoryItemID().toLowerCase())) {
                                            if (ConsultantPresenter.this.inventoryItemsInAll.size() > 1) {
                                                ConsultantPresenter.this.inventoryItemsInAll.remove(i);
                                                break;
                                            }
                                            break;
                                        }
                                    }
                                    if (ConsultantPresenter.this.inventoryItemsInAll.size() > 0) {
                                        ConsultantPresenter.this.view.showComponentName();
                                    }
                                }

                                // Totals are recomputed after the removal, so they cover only the
                                // remaining variants.
                                ConsultantPresenter.this.quantities = ConsultantPresenter.this.calculateTotals();
                                List unit;
                                // A combo component keeps only the first base-unit conversion;
                                // when the response has no conversions, unitConverts keeps its
                                // earlier value.
                                if (ConsultantPresenter.this.inventoryResponse.getInventoryItemUnitConvertList() != null && !ConsultantPresenter.this.inventoryResponse.getInventoryItemUnitConvertList().isEmpty()) {
                                    ConsultantPresenter.this.unitConverts = new ArrayList();
                                    unit = ConsultantPresenter.this.inventoryResponse.getInventoryItemUnitConvertList();
                                    Iterator iterator = unit.iterator();

                                    while (iterator.hasNext()) {
                                        UnitConvert convert = (UnitConvert) iterator.next();
                                        if (convert.isBaseUnit()) {
                                            ConsultantPresenter.this.unitConverts.add(convert);
                                            break;
                                        }
                                    }
                                }

                                // Binding runs only when data parsed; the early returns above skip
                                // it.
                                ConsultantPresenter.this.bindItem(inventoryItem, ConsultantPresenter.this.inventoryResponse);
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }

                }

                @Override
                public void onError(ErrorType errorType, int errorCode, String errorMessage) {
                    // Errors only restore the view and show the message; the stored state from any
                    // earlier load stays.
                    try {
                        ConsultantPresenter.this.view.showSuccess();
                        ConsultantPresenter.this.view.showMessage(errorMessage);
                    } catch (Exception ex) {
                        ConsultantPresenter.this.view.showSuccess();
                        CommonUtils.logException(ex);
                    }

                }
            });
        } else {
            // Regular items are fetched by their own ID and type, and this path also stores branch
            // and stock rows.
            ProductApi.getInventoryItem(inventoryItem.getInventoryItemID(),
                    inventoryItem.getInventoryItemType(),
                    new ApiCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // Same two-level parsing as the combo path; empty data leaves all
                            // stored lists unchanged.
                            try {
                                ConsultantPresenter.this.view.showSuccess();
                                if (!TextUtils.isEmpty(response)) {
                                    BaseRespone baseRespone = GsonHelper.getGson().fromJson(response, BaseRespone.class);
                                    if (baseRespone == null) return;
                                    String data = baseRespone.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        ConsultantPresenter.this.inventoryResponse = GsonHelper.getGson().fromJson(data, InventoryItemRespone.class);

                                        //Danh sách hàng hóa cho biết thông tin về hàng hóa
                                        ConsultantPresenter.this.inventoryItemsInAll = ConsultantPresenter.this.inventoryResponse.getInventoryItemInAllList();
                                        //Danh sách hàng tồn của chi nhánh
                                        ConsultantPresenter.this.branchItems = ConsultantPresenter.this.inventoryResponse.getInventoryItemInBranchList();
                                        //Danh sách hàng tồn của kho
                                        ConsultantPresenter.this.stockItems = ConsultantPresenter.this.inventoryResponse.getInventoryItemInStockList();
                                        // Lots are shown only when both the lot list and the
                                        // variant list have entries; one variant filters lots by
                                        // its ID, several show all through an empty ID.
                                        if (ConsultantPresenter.this.inventoryResponse.getListLotDetail() != null && ConsultantPresenter.this.inventoryResponse.getListLotDetail().size() > 0 && ConsultantPresenter.this.inventoryItemsInAll != null && ConsultantPresenter.this.inventoryItemsInAll.size() > 0) {
                                            if (ConsultantPresenter.this.inventoryItemsInAll.size() == 1) {
                                                ConsultantPresenter.this.view.showLots(ConsultantPresenter.this.inventoryResponse.getListLotDetail(), ConsultantPresenter.this.inventoryItemsInAll.get(0).getInventoryItemID());
                                            } else {
                                                ConsultantPresenter.this.view.showLots(ConsultantPresenter.this.inventoryResponse.getListLotDetail(), "");
                                            }
                                        }

                                        //Hiển thị thông tin màu
                                        if (ConsultantPresenter.this.inventoryItemsInAll != null) {
                                            //Nếu trạng thái itemtype
                                            if (ConsultantPresenter.this.itemType == ItemType.CHILD_OF_COMBO) {
                                                ConsultantPresenter.this.setPictureId((ConsultantPresenter.this.inventoryItemsInAll.get(0)).getPictureID());
                                                ConsultantPresenter.this.setPictureType((ConsultantPresenter.this.inventoryItemsInAll.get(0)).getPictureType());
                                                ConsultantPresenter.this.setExtension((ConsultantPresenter.this.inventoryItemsInAll.get(0)).getExtension());
                                            } else {
                                                //Là hàng hóa thường, gán lấy thông tin picture type
                                                ConsultantPresenter.this.setPictureId(inventoryItem.getPictureID());
                                                ConsultantPresenter.this.setPictureType(inventoryItem.getPictureType());
                                                ConsultantPresenter.this.setExtension(inventoryItem.getExtension());
                                            }
                                            ConsultantPresenter.this.view.showUnitInfo(ConsultantPresenter.this.getPictureId(), ConsultantPresenter.this.getPictureType2(), ConsultantPresenter.this.getExtension2());
                                            //Xóa bỏ chính mặt hàng này khỏi ds hàng hóa
                                            for (int i = 0; i < ConsultantPresenter.this.inventoryItemsInAll.size(); i++) {
                                                if (TextUtils.equals((ConsultantPresenter.this.inventoryItemsInAll.get(i)).getInventoryItemID().toLowerCase(), inventoryItem.getInventoryItemID().toLowerCase())) {
                                                    if (ConsultantPresenter.this.inventoryItemsInAll.size() > 1) {
                                                        ConsultantPresenter.this.inventoryItemsInAll.remove(i);
                                                        break;
                                                    }
                                                    break;
                                                }
                                            }

                                            // The first remaining variant supplies weight to
                                            // view.showName and dimensions to view.showPrices;
                                            // dimensions are sent when at least one of length,
                                            // width or height is non-null.
                                            if (ConsultantPresenter.this.inventoryItemsInAll.size() > 0) {
                                                //Kiểm tra hàng hóa liên quan đầu tiên
                                                InventoryItemInAll inventoryItemInAll = ConsultantPresenter.this.inventoryItemsInAll.get(0);
                                                if (inventoryItemInAll.getWeight() != null) {
                                                    ConsultantPresenter.this.view.showName(CommonUtils.formatNumberDefault(inventoryItemInAll.getWeight()));
                                                }

                                                if (inventoryItemInAll.getLength() != null || inventoryItemInAll.getWidth() != null || inventoryItemInAll.getHeight() != null) {
                                                    ConsultantPresenter.this.view.showPrices(inventoryItemInAll.getLength(), inventoryItemInAll.getWidth(), inventoryItemInAll.getHeight());
                                                }
                                            }
                                        }

                                        // Totals are summed over the variants left after the
                                        // removal.
                                        ConsultantPresenter.this.quantities = ConsultantPresenter.this.calculateTotals();
                                        List unit;
                                        // Combo components keep only the first base unit; other
                                        // items take the full conversion list from the response,
                                        // which may be null.
                                        if (ConsultantPresenter.this.itemType == ItemType.CHILD_OF_COMBO) {
                                            if (ConsultantPresenter.this.inventoryResponse.getInventoryItemUnitConvertList() != null && !ConsultantPresenter.this.inventoryResponse.getInventoryItemUnitConvertList().isEmpty()) {
                                                ConsultantPresenter.this.unitConverts = new ArrayList();
                                                unit = ConsultantPresenter.this.inventoryResponse.getInventoryItemUnitConvertList();
                                                Iterator iterator = unit.iterator();
                                                while (iterator.hasNext()) {
                                                    UnitConvert convert = (UnitConvert) iterator.next();
                                                    if (convert.isBaseUnit()) {
                                                        ConsultantPresenter.this.unitConverts.add(convert);
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            ConsultantPresenter.this.unitConverts = ConsultantPresenter.this.inventoryResponse.getInventoryItemUnitConvertList();
                                        }

                                        // Stock names are copied from the response's stock list by
                                        // case-insensitive stock ID; the inner loop does not stop
                                        // at a match, so when two stocks share an ID the last name
                                        // wins.
                                        if (ConsultantPresenter.this.stockItems != null && ConsultantPresenter.this.inventoryResponse.getListStock() != null) {
                                            Iterator stockIterator = ConsultantPresenter.this.stockItems.iterator();

                                            while (stockIterator.hasNext()) {
                                                InventoryItemInStock itemInStock = (InventoryItemInStock) stockIterator.next();
                                                Iterator listStockIterator = ConsultantPresenter.this.inventoryResponse.getListStock().iterator();

                                                while (listStockIterator.hasNext()) {
                                                    Stock stock = (Stock) listStockIterator.next();
                                                    if ((itemInStock.getStockID()).equalsIgnoreCase(stock.getStockID())) {
                                                        itemInStock.setStockName(stock.getStockName());
                                                    }
                                                }
                                            }
                                        }

                                        // Combo parts are stored and shown only when the response
                                        // lists at least one.
                                        ConsultantPresenter.this.itemsInCombo = ConsultantPresenter.this.inventoryResponse.getItemInCombo();
                                        if (ConsultantPresenter.this.itemsInCombo != null && !ConsultantPresenter.this.itemsInCombo.isEmpty()) {
                                            ConsultantPresenter.this.view.showComboComponents(ConsultantPresenter.this.itemsInCombo);
                                        }

                                        // Bind item
                                        ConsultantPresenter.this.bindItem(inventoryItem, ConsultantPresenter.this.inventoryResponse);
                                        ConsultantPresenter.this.view.setFavorite(true);
                                    }
                                }
                            } catch (Exception ex) {
                                // A parse or binding failure still restores the view before
                                // logging.
                                ConsultantPresenter.this.view.showSuccess();
                                CommonUtils.logException(ex);
                            }

                        }

                        @Override
                        public void onError(ErrorType errorType, int errorCode, String errorMessage) {
                            try {
                                ConsultantPresenter.this.view.showSuccess();
                                ConsultantPresenter.this.view.showMessage(errorMessage);
                            } catch (Exception ex) {
                                ConsultantPresenter.this.view.showSuccess();
                                CommonUtils.logException(ex);
                            }
                        }
                    });
        }
    }

    double getSystemStockQuantity() {
        // Returns the quantity of the first stock row whose ID matches, ignoring case, the first
        // stock flagged isSystem. It returns 0 when no system stock exists, no row matches, or an
        // exception is thrown, for example when stockItems is null.
        try {
            List<Stock> stocks = this.inventoryResponse.getListStock();
            Stock sessionStock = null;
            if (stocks != null && !stocks.isEmpty()) {
                for (Stock stock : stocks) {
                    if (stock.isSystem()) {
                        sessionStock = stock;
                        break;
                    }
                }
            }

            if (sessionStock != null) {
                for (InventoryItemInStock item : this.stockItems) {
                    if ((item.getStockID()).equalsIgnoreCase(sessionStock.getStockID())) {
                        return item.getQuantity();
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return 0;
    }

    boolean containsIgnoreCase(String str, String searchStr) {
        // Splits searchStr on commas and returns true when any piece equals str ignoring case;
        // pieces are not trimmed. Example: "M" against "S,M,L" gives true, but against "S, M" the
        // piece " M" does not match. A null searchStr throws, is logged and gives false; a null
        // str never matches.
        try {
            List<String> listTemp = Arrays.asList(searchStr.split(","));
            for (int i = 0; i < listTemp.size(); i++) {
                if (listTemp.get(i).equalsIgnoreCase(str)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return false;
    }

    /**
     * @returns VD như hàng hóa để size là 38 ... 44 thì built ra luôn là được chứ gì :v
     */
    private List<ItemSize> buildSizeList(List<String> sizes, List<InventoryItemInAll> sources) {
        // Builds the size choices in three passes: extend the name list from the variants, create
        // a zero-quantity entry per name, then merge each variant into matching entries. Each
        // entry ends with summed quantities and the codes of the last variant merged into it.
        List<ItemSize> itemSizes = new ArrayList<>();
        if (sizes != null) {
            // Sizes of variants with a non-null color are appended to the caller's list when not
            // already present by exact, case-sensitive contains, so the list passed in grows.
            if (sources != null) {
                for (InventoryItemInAll item : sources) {
                    //Nếu màu không rỗng và size k chứa size hiện tại thì add vô
                    if (item.getColor() != null && !sizes.contains(item.getSize())) {
                        sizes.add(item.getSize());
                    }
                }
            }

            // Each non-empty name becomes an entry with quantity 0 for variants to merge into.
            for (String size : sizes) {
                if (!TextUtils.isEmpty(size)) {
                    itemSizes.add(new ItemSize(size, 0.0D));
                }
            }
        }

        //Có item al lst
        if (sources != null) {
            for (InventoryItemInAll item : sources) {
                String size = item.getSize();
                String color = item.getColor();

                // Variants with neither size nor color are skipped, and a negative quantity starts
                // at 0.
                if (TextUtils.isEmpty(size) && TextUtils.isEmpty(color)) continue;
                ItemSize itemSize = new ItemSize(size, item.getQuantity() > 0d ? item.getQuantity() : 0d);
                itemSize.setSKUCode(item.getSKUCode());
                itemSize.setInventoryItemNameHash(item.getInventoryItemNameHash());
                itemSize.setInventoryItemID(item.getInventoryItemID());
                itemSize.setUnitPrice(item.getUnitPrice());
                itemSize.setQuantityOfPurchase(item.getQuantityOfPurchase());
                itemSize.setBarcode(item.getBarcode());
                itemSize.setStockLocation(item.getStockLocation());
                itemSize.setShowLocation(item.getShowLocation());

                // Nếu nó rỗng
                if (itemSizes.isEmpty()) {
                    itemSizes.add(itemSize);
                } else {
                    boolean itemSizeExisted = false;
                    // Every entry that equals the variant's size, or appears in its
                    // comma-separated size text, takes the variant's codes, price and locations
                    // and adds its quantities; the loop does not stop at a match. Example: entries
                    // 38 and 39 and a variant sized "38,39" with quantity 2 each gain 2.
                    for (ItemSize s : itemSizes) {
                        if (TextUtils.equals(s.getSize(), size) || this.containsIgnoreCase(s.getSize(), size)) {
                            itemSizeExisted = true;
                            //Xem danh sách size có cái nào trùng với cái phần tử hiện tại k, nếu có trùng thì gán bằng size hiện tại
                            s.setSKUCode(item.getSKUCode());
                            s.setInventoryItemNameHash(itemSize.getInventoryItemNameHash());
                            s.setInventoryItemID(itemSize.getInventoryItemID());
                            s.setUnitPrice(itemSize.getUnitPrice());
                            s.setQuantity(PreciseDecimal.add2(s.getQuantity(), itemSize.getQuantity()).getValue());
                            s.setQuantityOfPurchase(PreciseDecimal.add2(s.getQuantityOfPurchase(), itemSize.getQuantityOfPurchase()).getValue());
                            s.setStockLocation(item.getStockLocation());
                            s.setShowLocation(item.getShowLocation());
                            s.setBarcode(item.getBarcode());
                        }
                    }

                    // A variant matching no entry becomes a new entry.
                    if (!itemSizeExisted) {
                        itemSizes.add(itemSize);
                    }
                }
            }
        }

        // Sorted by priority with a stable sort. A lone entry with an empty size counts as no
        // sizes, so callers get an empty list.
        this.sortSizesByPriority(itemSizes);
        if (itemSizes.size() == 1 && TextUtils.isEmpty(itemSizes.get(0).getSize())) {
            return new ArrayList<>();
        } else {
            return itemSizes;
        }
    }

    /**
     * @returns Tương tự như hàm buildSizeList, lướt qua "ds màu hàng hóa" và xem xử lý thế nào cho đúng
     */
    private List<ItemColor> buildColorList(List<String> colors, List<InventoryItemInAll> inventoryItemInAlls) {
        // Color counterpart of buildSizeList, except each color entry is filled by scanning all
        // variants rather than by adding new entries, and the result is not sorted.
        List<ItemColor> itemColors = new ArrayList<>();

        if (colors != null) {
            // Colors of variants are appended to the caller's list when missing, so the list
            // passed in grows.
            if (inventoryItemInAlls != null) {
                for (InventoryItemInAll item : inventoryItemInAlls) {
                    if (item.getColor() != null && !colors.contains(item.getColor())) {
                        colors.add(item.getColor());
                    }
                }
            }

            for (String color : colors) {
                if (!TextUtils.isEmpty(color)) {
                    itemColors.add(new ItemColor(color, 0.0D));
                }
            }

            if (inventoryItemInAlls != null) {
                // For each color, every variant whose color equals it ignoring case, or whose
                // comma-separated color text contains it, overwrites the codes and price and adds
                // to the totals, so the last matching variant's SKU and ID remain.
                for (ItemColor colorItem : itemColors) {
                    for (InventoryItemInAll item : inventoryItemInAlls) {
                        String size = item.getSize();
                        String color = item.getColor();
                        if ((TextUtils.isEmpty(size) && TextUtils.isEmpty(color))
                                || colorItem.getColor() == null
                                || item.getColor() == null)
                            continue;
                        if (colorItem.getColor().equalsIgnoreCase(item.getColor()) || this.containsIgnoreCase(colorItem.getColor(), item.getColor())) {
                            colorItem.setSKUCode(item.getSKUCode());
                            colorItem.setInventoryItemID(item.getInventoryItemID());
                            colorItem.setInventoryItemNameHash(item.getInventoryItemNameHash());
                            colorItem.setUnitPrice(item.getUnitPrice());
                            colorItem.setBarcode(item.getBarcode());
                            colorItem.setStockLocation(item.getStockLocation());
                            colorItem.setShowLocation(item.getShowLocation());

                            //Hỗ trợ đếm quantity của các item có chứa màu đấy
                            if (item.getQuantity() > 0.0D) {
                                colorItem.setQuantity(PreciseDecimal.add2(colorItem.getQuantity(), item.getQuantity()).getValue());
                            }

                            colorItem.setQuantityOfPurchase(PreciseDecimal.add2(colorItem.getQuantityOfPurchase(), item.getQuantityOfPurchase()).getValue());
                        }
                    }
                }
            }

        }

        // A lone entry with an empty color counts as no colors.
        if (itemColors.size() == 1 && TextUtils.isEmpty(itemColors.get(0).getColor())) {
            return new ArrayList<>();
        } else {
            return itemColors;
        }
    }

    /**
     * @param colorItems
     * @desc Sắp xếp màu theo tên
     */
    private void sortColorsByName(List<ItemColor> colorItems) {
        // Orders by a Collator for the default locale, so names follow that locale's rules rather
        // than raw character codes.
        if (colorItems == null) return;
        final Collator collator = Collator.getInstance(Locale.getDefault());

        Collections.sort(colorItems, new Comparator<ItemColor>() {
            public int compare(ItemColor itemColor1, ItemColor itemColor2) {
                return collator.compare(itemColor1.getColor(), itemColor2.getColor());
            }
        });
    }

    /**
     * @param sizes
     * @desc Sắp xếp size theo mức ưu tiên
     */
    private void sortSizesByPriority(List<ItemSize> sizes) {
        // Ascending priority through Double.compare; Collections.sort is stable, so sizes with
        // equal priority keep their earlier order.
        if (sizes == null) return;
        Collections.sort(sizes, new Comparator<ItemSize>() {
            public int compare(ItemSize itemSize1, ItemSize itemSize2) {
                return Double.compare(itemSize1.getPriority(), itemSize2.getPriority());
            }

        });
    }

    private double[] calculateTotals() {
        // Sums quantity and purchase quantity over all variants with PreciseDecimal.add2 and
        // returns them as [stock, purchase]; callers store the pair in quantities, which
        // updateUnits sends to the view. Example: variants (5, 1) and (3, 2) give [8, 3]. An empty
        // list gives [0, 0]; a null list throws.
        double inStock = 0.0D;
        double available = 0.0D;

        for (InventoryItemInAll item : this.inventoryItemsInAll) {
            inStock = PreciseDecimal.add2(inStock, item.getQuantity()).getValue();
            available = PreciseDecimal.add2(available, item.getQuantityOfPurchase()).getValue();
        }

        return new double[]{inStock, available};
    }

    private List<ItemSize> buildSizesForColor(List<String> listSize, List<InventoryItemInAll> listInventoryItemAll, ItemColor currentItemColor) {
        // Lists the sizes available in one color: each variant whose color equals the chosen
        // color, ignoring case, becomes an entry, while variants with neither size nor color, or
        // with a comma-separated size, are skipped.
        List<ItemSize> itemSizeList = new ArrayList<>();
        try {
            // Tạo size cho màu đang chọn
            if (listInventoryItemAll != null) {
                for (InventoryItemInAll inventoryItemInAll : listInventoryItemAll) {
                    String size = inventoryItemInAll.getSize();
                    String color = inventoryItemInAll.getColor();
                    if ((TextUtils.isEmpty(size) && TextUtils.isEmpty(color)) || (size != null && (size.split(",")).length > 1))
                        continue;

                    if (currentItemColor.getColor() != null && inventoryItemInAll.getColor() != null && currentItemColor.getColor().equalsIgnoreCase(inventoryItemInAll.getColor())) {
                        ItemSize newItemSize = new ItemSize(size, inventoryItemInAll.getQuantity());
                        newItemSize.setSKUCode(inventoryItemInAll.getSKUCode());
                        newItemSize.setInventoryItemID(inventoryItemInAll.getInventoryItemID());
                        newItemSize.setInventoryItemNameHash(inventoryItemInAll.getInventoryItemNameHash());
                        newItemSize.setUnitPrice(inventoryItemInAll.getUnitPrice());
                        newItemSize.setQuantityOfPurchase(inventoryItemInAll.getQuantityOfPurchase());
                        newItemSize.setBarcode(inventoryItemInAll.getBarcode());
                        newItemSize.setShowLocation(inventoryItemInAll.getShowLocation());
                        newItemSize.setStockLocation(inventoryItemInAll.getStockLocation());
                        // A duplicate size, by equality or comma list, only adds its quantities
                        // and takes the newer inventory item ID; its SKU code and price stay those
                        // of the first variant.
                        boolean isSizeDuplicated = false;
                        if (!itemSizeList.isEmpty()) {
                            Iterator iterator = itemSizeList.iterator();

                            while (iterator.hasNext()) {
                                ItemSize itemSize = (ItemSize) iterator.next();
                                if (TextUtils.equals(itemSize.getSize(), size) || this.containsIgnoreCase(itemSize.getSize(), size)) {
                                    isSizeDuplicated = true;
                                    itemSize.setInventoryItemID(newItemSize.getInventoryItemID());
                                    itemSize.setQuantity(PreciseDecimal.add2(itemSize.getQuantity(), newItemSize.getQuantity()).getValue());
                                    itemSize.setQuantityOfPurchase(PreciseDecimal.add2(itemSize.getQuantityOfPurchase(), newItemSize.getQuantityOfPurchase()).getValue());
                                }
                            }
                        }
                        if (!isSizeDuplicated) {
                            itemSizeList.add(newItemSize);
                        }
                    }

                }
            }

            // Priority is the size's index in the response's size list; list S, M, L with variants
            // M and S gives priorities 1 and 0 and the order S, M. Each listed name sets only the
            // first matching entry.
            if (listSize != null) {
                for (int i = 0; i < listSize.size(); i++) {
                    for (ItemSize itemSize : itemSizeList) {
                        if (itemSize.getSize() != null && listSize.get(i) != null) {
                            if (itemSize.getSize().equalsIgnoreCase(listSize.get(i))) {
                                itemSize.setPriority(i);
                                break;
                            }
                        }
                    }
                }
                this.sortSizesByPriority(itemSizeList);
            }
        } catch (Exception ex) {
            // Any exception is logged and the sizes built so far are still returned.
            CommonUtils.logException(ex);
        }
        if (itemSizeList.size() == 1 && TextUtils.isEmpty((itemSizeList.get(0)).getSize()))
            return new ArrayList<>();
        return itemSizeList;

    }

    private List<ItemColor> buildColorsForSize(List<InventoryItemInAll> listInventoryItemAll, ItemSize currentItemSize) {
        // Lists the colors available in one size, mirroring buildSizesForColor with roles swapped:
        // comma-separated colors are skipped and negative stock starts at 0.
        List<ItemColor> itemColorList = new ArrayList<>();
        if (listInventoryItemAll != null) {
            for (InventoryItemInAll item : listInventoryItemAll) {
                String size = item.getSize();
                String color = item.getColor();
                if ((TextUtils.isEmpty(size) && TextUtils.isEmpty(color)) || (color != null && (color.split(",")).length > 1))
                    continue;
                if (currentItemSize.getSize() != null && item.getSize() != null && currentItemSize.getSize().equalsIgnoreCase(item.getSize())) {
                    ItemColor itemColor = new ItemColor(color, item.getQuantity() > 0d ? item.getQuantity() : 0d);
                    itemColor.setSKUCode(item.getSKUCode());
                    itemColor.setInventoryItemID(item.getInventoryItemID());
                    itemColor.setInventoryItemNameHash(item.getInventoryItemNameHash());
                    itemColor.setUnitPrice(item.getUnitPrice());
                    itemColor.setQuantityOfPurchase(item.getQuantityOfPurchase());
                    itemColor.setBarcode(item.getBarcode());
                    itemColor.setShowLocation(item.getShowLocation());
                    itemColor.setStockLocation(item.getStockLocation());
                    if (!itemColorList.isEmpty()) {
                        boolean isColorDuplicated = false;
                        for (ItemColor existingColor : itemColorList) {
                            // A duplicate color only adds its quantities and takes the newer
                            // inventory item ID.
                            if (existingColor.getColor() != null && existingColor.getColor().equalsIgnoreCase(color) || this.containsIgnoreCase(existingColor.getColor(), color)) {
                                isColorDuplicated = true;
                                existingColor.setInventoryItemID(itemColor.getInventoryItemID());
                                existingColor.setQuantity(PreciseDecimal.add2(existingColor.getQuantity(), itemColor.getQuantity()).getValue());
                                existingColor.setQuantityOfPurchase(PreciseDecimal.add2(existingColor.getQuantityOfPurchase(), itemColor.getQuantityOfPurchase()).getValue());
                            }
                        }

                        if (!isColorDuplicated) {
                            itemColorList.add(itemColor);
                        }
                    } else {
                        itemColorList.add(itemColor);
                    }
                }
            }
        }

        // Priority is each color's index in the response's color list; this loop is outside any
        // try, so a null color list throws to the caller, where selectSize logs it.
        for (int i = 0; i < inventoryResponse.getColorList().size(); i++) {
            for (ItemColor itemColor2 : itemColorList) {
                if (itemColor2.getColor() != null && inventoryResponse.getColorList().get(i) != null && itemColor2.getColor().equalsIgnoreCase(inventoryResponse.getColorList().get(i))) {
                    itemColor2.setPriority(i);
                    break;
                }
            }
        }

        // The list is then put in locale name order by the collator.
        this.sortColorsByName(itemColorList);
        if (itemColorList.size() == 1 && TextUtils.isEmpty((itemColorList.get(0)).getColor()))
            return new ArrayList<>();

        return itemColorList;
    }

    private void updateUnits(List<UnitConvert> items) {
        // Callers set quantities first, so the view receives the totals they just computed along
        // with the conversions.
        view.showUnitConversions(items, this.quantities);
    }

    public void setExtension(String extension) {
        // The picture fields set here are copied onto each order line in buildOrderDetail and sent
        // to view.showUnitInfo during loading.
        this.extension = extension;
    }

    public void setPictureType(int type) {
        this.pictureType = type;
    }

    public void setPictureId(String id) {
        this.pictureId = id;
    }

    private static int comparePromotions(PromotionWrapper o1, PromotionWrapper o2) {
        // Orders promotions by ascending promotion ID with compareTo.
        return o1.getPromotionID().compareTo(o2.getPromotionID());
    }

    private PromotionWrapper findPromotionById(String id, List<PromotionWrapper> promotions) {
        // Linear search by ID with TextUtils.equals; returns null when the list is null or nothing
        // matches.
        if (promotions != null) {
            try {
                for (PromotionWrapper promotion : promotions) {
                    if (TextUtils.equals(id, promotion.getPromotionID()))
                        return promotion;
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
        return null;
    }

    public void bindItem(InventoryItem inventoryItem, InventoryItemRespone inventoryItemRespone) {
        // Rebuilds the whole display from the stored response: color and size choices, totals,
        // unit list, branch names, price and the summary for view.showItemDetail. refreshDetails
        // reaches it again after selection changes with the same stored data.
        List<String> colors = inventoryItemRespone.getColorList();
        List<String> sizes = inventoryItemRespone.getSizeList();

        // Both builders append variant colors and sizes to the lists returned by getColorList and
        // getSizeList.
        List<ItemColor> items2 = buildColorList(colors, this.inventoryItemsInAll);
        List<ItemSize> items3 = buildSizeList(sizes, this.inventoryItemsInAll);

        this.quantities = this.calculateTotals();
        this.updateUnits(this.unitConverts);
        this.linkBranchNames(inventoryItemRespone);

        double quantity = 0.0D;
        int inventoryItemSize = this.inventoryItemsInAll.size();
        //Chỉ là 1 kích thước duy nhất
        if (inventoryItemSize == 1) {
            InventoryItemInAll item = this.inventoryItemsInAll.get(0);
            inventoryItem.setSKUCode(item.getSKUCode());
            if (this.selectedUnit == null) {
                view.setDiscount(this.inventoryItem.getUnitPrice());
            } else {
                updateUnitPrice();
            }

            //Nếu có key : Hiển thị số lượng phiếu đặt hàng - hoặc số lượng
            quantity = PreferencesCache.getInstance().getBooleanOrFalse("KEY_INVENTORY_ITEM_ORDERED_IN_STOCK") ? (this.inventoryItem.getEInventoryItemType() == ProductKind.COMBO ? item.getQuantityOfPurchase() : (item.getQuantity() - item.getQuantityOfPurchase())) : item.getQuantity();
            view.setAddButtonEnabled(true);

        } else if (this.inventoryItemsInAll.size() == 0) {
            // No variants: only the price is shown and the quantity stays 0.
            if (this.selectedUnit == null) {
                view.setDiscount(this.inventoryItem.getUnitPrice());
            } else {
                updateUnitPrice();
            }
        }

        //Hiển thị chi tiết sản phẩm
        view.showItemDetail(inventoryItem, items2, items3, quantity);
        //Có bao nhiêu size và color
        if (view.canSubmit()) {
            view.showCartCount();
            if (items2 != null && !items2.isEmpty() && items2.size() > 1) {
                view.hideWishlist();
            } else {
                view.showWishlist();
            }
        } else {
            view.showWishlist();
            if (items3 != null && !items3.isEmpty() && items3.size() > 1) {
                view.showRelated();
            } else {
                view.showCartCount();
            }
        }
        //Check theo kích cỡ hàng hóa
        if (items3 == null) {
            items3 = new ArrayList<>();
        }
        //Check theo màu sắc hàng hóa
        if (items2 == null) {
            items2 = new ArrayList<>();
        }

        // Neither colors nor sizes: the first variant is shown directly, which needs at least one
        // entry in inventoryItemsInAll, and stock lists load without filters.
        if (items2.isEmpty() && items3.isEmpty()) {
            InventoryItemInAll inventoryItemAll = inventoryItemsInAll.get(0);
            view.showInventoryItemAll(inventoryItemAll);
            updateStockLists((String) null, (String) null);
            if (this.unitConverts != null && this.unitConverts.size() > 0) {
                view.showUnitSelector();
                // With one conversion or none the price is shown now: the item's own price for
                // regular items, the first variant's price for combo components.
                if (this.unitConverts.size() == 1) {
                    view.showConfirm();
                    view.setDiscount(this.itemType != ItemType.CHILD_OF_COMBO ? this.inventoryItem.getUnitPrice() : this.inventoryItemsInAll.get(0).getUnitPrice());
                }
            } else {
                view.showConfirm();
                view.setDiscount(this.itemType != ItemType.CHILD_OF_COMBO ? this.inventoryItem.getUnitPrice() : this.inventoryItemsInAll.get(0).getUnitPrice());
            }
        } else if (inventoryItemsInAll.size() == 1 && ((stockItems != null && stockItems.size() > 0) || branchItems.size() > 0)) {
            view.onAddToCart();
        } else {
            view.hideSizeGuide();
        }

    }

    private void linkBranchNames(InventoryItemRespone inventoryResponse) {
        // Copies branch names onto the response's branch rows by exact, case-sensitive branch ID,
        // stopping at the first match; unmatched rows keep their name.
        if (inventoryResponse == null) return;
        List<InventoryItemInBranch> branchItems = inventoryResponse.getInventoryItemInBranchList();
        if (branchItems == null || inventoryResponse.getBranchList() == null) return;
        for (InventoryItemInBranch branchItem : branchItems) {
            for (Branch branch : inventoryResponse.getBranchList()) {
                if (TextUtils.equals(branchItem.getBranchID(), branch.getBranchID())) {
                    branchItem.setBranchName(branch.getBranchName());
                    break;
                }
            }
        }
    }

    private void loadPromotions(double unitPrice) {

        List<PromotionWrapper> promotions = new ArrayList<>();
        String applyForAllUnitKey = allUnitPromotionKey;
        String unitID = this.unitId;
        if (this.selectedUnit != null) {
            unitID = this.selectedUnit.getUnitID();
        }

        List<PromotionWrapper> applyForAllPromotionUnits = new ArrayList<>();
        if (promotionsByUnit.get(applyForAllUnitKey) != null) {
            applyForAllPromotionUnits = promotionsByUnit.get(applyForAllUnitKey);
        }

        List<PromotionWrapper> applyForSelectedUnitPromotions = new ArrayList<>();
        if (promotionsByUnit.get(unitID) != null) {
            applyForSelectedUnitPromotions = promotionsByUnit.get(unitID);
        }

        if (applyForAllPromotionUnits != null) {
            promotions.addAll(applyForAllPromotionUnits);
        }

        if (applyForSelectedUnitPromotions != null) {
            promotions.addAll(applyForSelectedUnitPromotions);
        }

        //Phải có dữ liệu
        if (promotions.isEmpty()) {
            view.hideLoading();
        } else {
            Collections.sort(promotions, (promotion1, promotion2) -> comparePromotions(promotion1, promotion2));
            List<String> usages = describePromotions(promotions, unitPrice);
            view.showImages(usages);
        }
    }

    public List<String> describePromotions(List<PromotionWrapper> promotions, double unitPrice) {
        // Turns each promotion into one line starting with "- ", then adds day, time and target
        // text and, when a saving was computed, the price after it. Lines pass through a TreeSet,
        // so identical lines collapse and the result is in string order, not input order.
        TreeSet<String> usages = new TreeSet<>();
        try {
            for (PromotionWrapper promotion : promotions) {
                double estimatedPrice = 0.0;
                StringBuilder sb = new StringBuilder();
                sb.append("- ");
                String name = promotion.getPromotionName();
                double discountRate = promotion.getDiscountRate();
                double discountAmount = promotion.getDiscountAmount();
                // Khuyến mãi tặng hàng, theo mức hoặc có điều kiện số lượng: chỉ hiển thị tên
                if (promotion.getEPromotionType() == PromotionType.DONATE
                        || promotion.getEPromotionType() == PromotionType.BUY_N_DONATE_M
                        || promotion.getEPromotionType() == PromotionType.BY_LEVEL
                        || promotion.isConditionQuantity()
                ) {
                    sb.append(String.format(getString2(R.string.sale_consultant_promotion_only_name), name));
                } else {
                    // Giảm giá hàng
                    if (promotion.getEPromotionType() == PromotionType.DISCOUNT_ITEM) {
                        // Giá bán bằng
                        if (promotion.getEApplyType() == DiscountApplyType.SAME_PRICE) {
                            estimatedPrice = unitPrice - discountAmount;
                            sb.append(String.format(getString2(R.string.sale_consultant_promotion_only_name), name));
                        } else {
                            // Giảm %
                            if (discountRate > 0) {
                                estimatedPrice = (discountRate * unitPrice) / 100d;
                                String rateText = CommonUtils.formatShortAmount(estimatedPrice);
                                sb.append(String.format(getString2(R.string.sale_consultant_promotion_percent), formatNumber(discountRate), rateText, name));
                            }
                            // Giảm tiền
                            else if (discountAmount > 0) {
                                estimatedPrice = discountAmount;
                                double rate = (discountAmount / unitPrice) * 100d;
                                sb.append(String.format(getString2(R.string.sale_consultant_promotion_money), CommonUtils.formatShortAmount(discountAmount), formatNumber(rate), name));
                            }
                        }
                    }
                }
                if (hasAccessDays(promotion)) {
                    sb.append(getAccessDays(promotion));
                }
                if (hasTimeRange(promotion)) {
                    String timeRangeText = getTimeRangeText(promotion);
                    sb.append(timeRangeText);
                }
                sb.append(getApplyForText(promotion));
                // estimatedPrice holds the saving, so the total shown is unitPrice minus it.
                if (estimatedPrice > 0) {
                    sb.append(String.format(getString2(R.string.sale_consultant_promotion_total_amount), CommonUtils.formatShortAmount(unitPrice - estimatedPrice)));
                }
                sb.append(".");
                usages.add(sb.toString());
            }
        } catch (Exception ex) {
            // An exception ends the loop, and the lines built before it are still returned.
            CommonUtils.logException(ex);
        }
        List<String> types = toSortedList(usages);
        return types;
    }

    private String formatNumber(double number) {
        // Whole numbers print without decimals, e.g. 10.0 becomes "10"; others go through
        // CommonUtils.formatQuantity.
        if (CommonUtils.isWholeNumber(number)) {
            return String.valueOf((int) number);
        }
        return CommonUtils.formatQuantity(number);
    }

    private List<String> toSortedList(TreeSet<String> usages) {
        // Copies the TreeSet into a list in its sorted order; null gives an empty list.
        List<String> types = new ArrayList<>();
        if (usages != null) {
            types.addAll(usages);
        }
        return types;
    }

    private String getString2(int resourceId) {
        // Reads strings through the attached view's context, so after detachView this throws.
        return view.getContext().getString(resourceId);
    }

    private String getTimeRangeText(PromotionWrapper promotion) {
        // Formats the integer start and end with pattern HH:mm through
        // CommonUtils.formatMinutesAsTime; a separate resource string is used when the promotion
        // also lists days.
        String format = "HH:mm";
        String start = CommonUtils.formatMinutesAsTime(promotion.getFromTimeAsInt(), format);
        String to = CommonUtils.formatMinutesAsTime(promotion.getToTimeAsInt(), format);
        if (hasAccessDays(promotion)) {
            return String.format(getString2(R.string.sale_consultant_promotion_day_of_week_and_hours), start, to);
        }
        return String.format(getString2(R.string.sale_consultant_promotion_hours), start, to);
    }

    private String getApplyForText(PromotionWrapper promotion) {
        // Names the promotion's target: customer category name, member level name or the birthday
        // text; ALL and any other value give an empty string. A null target throws in the switch,
        // which describePromotions catches.
        String format = getString2(R.string.sale_consultant_promotion_apply_for);
        switch (promotion.getEPromotionObject()) {
            case ALL:
                return "";
            case CUSTOMER_CATEGORY:
                return String.format(format, promotion.getCustomerCategoryName());
            case BIRTHDAY:
                return String.format(format, getString2(R.string.sale_consultant_promotion_apply_for_customer_having_birthday));
            case MEMBER_LEVEL:
                return String.format(format, promotion.getMemberLevelName());
        }
        return "";
    }

    private boolean hasTimeRange(PromotionWrapper promotion) {
        // Both bounds must be positive, so a range starting at 0 is not shown.
        return promotion.getFromTimeAsInt() > 0 && promotion.getToTimeAsInt() > 0;
    }

    private String getAccessDays(PromotionWrapper promotion) {
        // Lists enabled days Monday to Sunday joined by ", " and cuts at the last separator to
        // drop the trailing one; Monday and Friday give two labels with one separator. It needs at
        // least one day, as hasAccessDays checks before each call; with none, lastIndexOf gives -1
        // and substring throws.
        StringBuilder dayOfWeek = new StringBuilder();
        if (promotion.isMonday()) {
            dayOfWeek.append(getString2(R.string.access_time_monday));
            dayOfWeek.append(", ");
        }
        if (promotion.isTuesday()) {
            dayOfWeek.append(getString2(R.string.access_time_tuesday));
            dayOfWeek.append(", ");
        }
        if (promotion.isWednesday()) {
            dayOfWeek.append(getString2(R.string.access_time_wednesday));
            dayOfWeek.append(", ");
        }
        if (promotion.isThursday()) {
            dayOfWeek.append(getString2(R.string.access_time_thursday));
            dayOfWeek.append(", ");
        }
        if (promotion.isFriday()) {
            dayOfWeek.append(getString2(R.string.access_time_friday));
            dayOfWeek.append(", ");
        }
        if (promotion.isSaturday()) {
            dayOfWeek.append(getString2(R.string.access_time_saturday));
            dayOfWeek.append(", ");
        }
        if (promotion.isSunday()) {
            dayOfWeek.append(getString2(R.string.access_time_sunday));
            dayOfWeek.append(", ");
        }
        String format = getString2(R.string.sale_consultant_promotion_day_of_week);
        return String.format(format, dayOfWeek.substring(0, dayOfWeek.lastIndexOf(", ")));
    }

    private boolean hasAccessDays(PromotionWrapper promotion) {
        // True when any weekday flag is set.
        return promotion.isMonday() || promotion.isTuesday()
                || promotion.isWednesday() || promotion.isThursday()
                || promotion.isFriday() || promotion.isSaturday() || promotion.isSunday();
    }

    @Override
    public void init() {

    }

    @Override
    public void detachView() {
        // After this every method that calls view throws; most of them catch and log the
        // exception.
        view = null;
    }

    public void refreshDetails() {
        // Rebinds from stored data without a request, which needs a prior successful load because
        // bindItem reads the response and variant list.
        this.bindItem(this.inventoryItem, this.inventoryResponse);
    }

    public void refreshForEdit() {
        // Rebinds, lets the view update, then drops multi-option choices; the clearing comes after
        // the view update, so the view still sees the old choices during it.
        refreshDetails();
        this.view.updateView();
        clearInvalidSelections();
    }

    public void refreshForView() {
        // Same sequence as refreshForEdit but with view.resetView in the middle.
        refreshDetails();
        this.view.resetView();
        clearInvalidSelections();
    }

    void clearInvalidSelections() {
        // A color is cleared only when the response lists more than one color, and a size
        // likewise, so a single color or size stays selected.
        try {
            List<String> colors = this.inventoryResponse.getColorList();
            List<String> sizes = this.inventoryResponse.getSizeList();
            if (colors != null && colors.size() > 1) {
                this.selectedColor = null;
            }

            if (sizes != null && sizes.size() > 1) {
                this.selectedSize = null;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    public boolean hasSingleVariant() {
        // True for exactly one variant; throws before a successful load while the list is null.
        return this.inventoryItemsInAll.size() == 1;
    }

    // Ẩn thông tin chọn và không cho thêm vào giỏ
    private void resetSelection() {
        // Used by the programmatic branches of selectColor and selectSize before they rebind.
        view.hideShipping();
        view.hideSizeGuide();
        view.setAddButtonEnabled(false);
    }

    private boolean isColorMode() {
        // The same flag as view.canSubmit; handleMissingSelection uses it to choose between
        // onCancel and hideProgress.
        return view.canSubmit();
    }

    public void setConversionRate(double conversionRate) {
        // The rate divides the quantity in updateQuantity and is passed to view.setQuantity; it
        // starts at 1.
        this.conversionRate = conversionRate;
    }

    /**
     * Map key for promotion details without a unit ID; loadPromotions includes its list for every
     * unit.
     */
    private final String allUnitPromotionKey = "PROMOTION_APPLY_FOR_ALL_UNIT";
    /**
     * Set by attachView and cleared by detachView; nearly every method dereferences it.
     */
    private ConsultantContract.SaleConsultantView view;
    private InventoryItemRespone inventoryResponse;
    private InventoryItem inventoryItem;
    /**
     * Variants of the item, with the item itself removed when others exist; many methods read
     * index 0.
     */
    private List<InventoryItemInAll> inventoryItemsInAll;
    /**
     * Starts empty; the regular load replaces it with the response's list, which may be null.
     */
    private List<InventoryItemInBranch> branchItems = new ArrayList<>();
    /**
     * Null until a regular load stores the response's stock rows.
     */
    private List<InventoryItemInStock> stockItems;
    private List<UnitConvert> unitConverts;
    private List<ItemInCombo> itemsInCombo;
    /**
     * Current choices; selectedUnit may also be set by the default in buildOrderDetail and stays
     * set afterwards.
     */
    private ItemColor selectedColor;
    private ItemSize selectedSize;
    private UnitConvert selectedUnit;

    private double conversionRate = 1;
    /**
     * Pair of stock and purchase totals; calculateTotals creates it, and selectColor and
     * selectSize overwrite both entries.
     */
    private double[] quantities;

    /**
     * The loaded item's unit ID, used by loadPromotions when no unit is selected.
     */
    String unitId = "";
    /**
     * Unit ID, or allUnitPromotionKey, mapped to that unit's promotions for the last item passed
     * to loadPromotionsForItem.
     */
    HashMap<String, List<PromotionWrapper>> promotionsByUnit = new HashMap<>();

    private String pictureId;
    private int pictureType;
    private String extension;

    private void updateUnitPrice() {
        // Picks one unit price, sends it to view.setDiscount and then describes promotions at that
        // price.
        try {
            view.showConfirm();
            double unitPrice = 0.0D;
            // Unit conversion off: with canSubmit true a selected size wins over a selected color,
            // otherwise the color wins; with neither, the item's own price is used.
            if (!AppConfig.getInstance().isUnitConversionEnabled()) {
                if (view.canSubmit()) {
                    if (this.selectedSize != null) {
                        view.setDiscount(this.selectedSize.getUnitPrice());
                        unitPrice = this.selectedSize.getUnitPrice();
                    } else if (this.selectedColor != null) {
                        view.setDiscount(this.selectedColor.getUnitPrice());
                        unitPrice = this.selectedColor.getUnitPrice();
                    } else {
                        view.setDiscount(this.inventoryItem.getUnitPrice());
                        unitPrice = this.inventoryItem.getUnitPrice();
                    }
                } else if (this.selectedColor != null) {
                    view.setDiscount(this.selectedColor.getUnitPrice());
                    unitPrice = this.selectedColor.getUnitPrice();
                } else if (this.selectedSize != null) {
                    view.setDiscount(this.selectedSize.getUnitPrice());
                    unitPrice = this.selectedSize.getUnitPrice();
                } else {
                    view.setDiscount(this.inventoryItem.getUnitPrice());
                    unitPrice = this.inventoryItem.getUnitPrice();
                }
            } else if (this.selectedUnit.isBaseUnit()) {
                if (view.canSubmit()) {
                    if (this.selectedSize != null) {
                        view.setDiscount(this.selectedSize.getUnitPrice());
                        unitPrice = this.selectedSize.getUnitPrice();
                    } else if (this.selectedColor != null) {
                        view.setDiscount(this.selectedColor.getUnitPrice());
                        unitPrice = this.selectedColor.getUnitPrice();
                    } else {
                        if (this.inventoryItemsInAll.size() <= 0) {
                            view.setDiscount(this.inventoryItem.getUnitPrice());
                            unitPrice = this.inventoryItem.getUnitPrice();
                        } else {
                            view.setDiscount(this.inventoryItemsInAll.get(0).getUnitPrice());
                            unitPrice = this.inventoryItemsInAll.get(0).getUnitPrice();
                        }
                    }
                } else if (this.selectedColor != null) {
                    view.setDiscount(this.selectedColor.getUnitPrice());
                    unitPrice = this.selectedColor.getUnitPrice();
                } else if (this.selectedSize != null) {
                    view.setDiscount(this.selectedSize.getUnitPrice());
                    unitPrice = this.selectedSize.getUnitPrice();
                } else {
                    if (this.inventoryItemsInAll.size() <= 0) {
                        view.setDiscount(this.inventoryItem.getUnitPrice());
                        unitPrice = this.inventoryItem.getUnitPrice();
                    } else {
                        view.setDiscount(this.inventoryItemsInAll.get(0).getUnitPrice());
                        unitPrice = this.inventoryItemsInAll.get(0).getUnitPrice();
                    }
                }
            } else {
                // Any other unit uses its sale price regardless of color or size.
                view.setDiscount(selectedUnit.getSalePrice());
                unitPrice = selectedUnit.getSalePrice();
            }
            loadPromotions(unitPrice);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public int getPictureType2() {
        return this.pictureType;
    }

    public String getPictureId() {
        return this.pictureId;
    }

    public String getExtension2() {
        return this.extension;
    }
}
