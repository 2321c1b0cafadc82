/*
 * Only groups the item detail screen's view interface; the outer class has no members of its own.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInAll;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInBranch;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInStock;
import vn.com.cyretro.qlchconsultant.model.ItemColor;
import vn.com.cyretro.qlchconsultant.model.ItemInCombo;
import vn.com.cyretro.qlchconsultant.model.ItemSize;
import vn.com.cyretro.qlchconsultant.model.StockDetailInOtherBranch;
import vn.com.cyretro.qlchconsultant.model.UnitConvert;
import vn.com.cyretro.qlchconsultant.model.service.LotDetail;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

/**
 * What ConsultantPresenter asks of the item detail screen (SaleConsultantDetailFragment).
 */
public class ConsultantContract {

    /**
     * Extends MessageView, so an implementer also answers that interface's message calls. Every
     * method here except the four defaults at the end must be implemented.
     */
    public interface SaleConsultantView extends MessageView {
        void setQuantity(double convertRate);

        void hideLoading();

        void showEmptyView();

        /**
         * The prices and height are boxed Doubles and can arrive null, so unboxing them without a
         * check throws.
         */
        void showPrices(Double minPrice, Double maxPrice, Double height);

        void showUnitInfo(String pictureID, int pictureType, String extension);

        void showSizes(List<ItemSize> sizes);

        void showLots(List<LotDetail> lots, String inventoryItemId);

        void showStockInfo(List<InventoryItemInStock> inventoryItemInStocks, List<InventoryItemInBranch> inBranches, List<StockDetailInOtherBranch> detailInOtherBranches);

        void showUnitConversions(List<UnitConvert> unitConvert, double[] quantities);

        void showItemDetail(InventoryItem item, List<ItemColor> colors, List<ItemSize> sizes, double quantity);

        void showInventoryItemAll(InventoryItemInAll inventoryItem);

        void selectColor(ItemColor color);

        void selectSize(ItemSize size);

        void selectUnit(UnitConvert unit);

        void setAddButtonEnabled(boolean enabled);

        void showComponentName();

        void setUnitPrice(double quantity);

        void showCode(String skuCode);

        void showColors(List<ItemColor> colors);

        void setFavorite(boolean favorite);

        void hideProgress();

        void setDiscount(double discount);

        void showName(String name);

        void showImages(List<String> images);

        void onCancel();

        void showComboComponents(List<ItemInCombo> itemInCombos);

        /**
         * Unlike the other methods, which only push state to the screen, this and canSubmit return
         * an answer from the screen.
         */
        boolean isValid();

        void resetView();

        void showSuccess();

        void showFailure();

        void showConfirm();

        void updateView();

        boolean canSubmit();

        void clearInput();

        void showDetail();

        void showSizeGuide();

        void hideSizeGuide();

        void onAddToCart();

        void onBuyNow();

        void showCartCount();

        void showWishlist();

        void hideWishlist();

        void showRelated();

        void hideRelated();

        void showReviews();

        void hideReviews();

        void showShipping();

        void hideShipping();

        /**
         * The presenter's selection steps below need nothing more of the screen: the chips are
         * rebuilt by showSizes/showColors/showUnitConversions.
         */
        default void clearSelection() {
        }

        /**
         * Like clearSelection, this does nothing unless overridden, so the chips change only when
         * they are rebuilt.
         */
        default void clearColorSelection() {
        }

        default void clearSelectedDetail() {
        }

        /**
         * Also empty by default; a screen that does not override it shows nothing in response to
         * this call.
         */
        default void showUnitSelector() {
        }
    }
}
