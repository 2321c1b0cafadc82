/*
 * Declares what the product view must offer the presenter: showing an item's name, code, image,
 * price, amount and stock figures, and selecting color, size and unit options. It also declares
 * show and hide calls for each optional section: color, size, unit, lot, combo, stock and serial.
 * The presenter role adds nothing to BasePresenter here.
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
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public interface ProductContract {
    interface ProductView extends MessageView {

        void showName(String name);

        /**
         * The unit price is passed as its own argument next to the item, colors and sizes.
         */
        void showItemDetail(InventoryItem item, List<ItemColor> colors, List<ItemSize> sizes, double unitPrice);

        void showInventoryItemAll(InventoryItemInAll item);

        void updateView();

        void showCode(String code);

        void onCancel();

        void clearInput();

        void showOutOfStock();

        void hideOutOfStock();

        void showQuantity(double quantity);

        /**
         * These three figures are boxed Double values, unlike the plain double used elsewhere in
         * this interface, so a caller can pass null for any of them.
         */
        void showStockQuantities(Double quantity, Double orderedQuantity, Double availableQuantity);

        void showImage(String pictureId, int pictureType, String extension);

        void showSizes(List<ItemSize> sizes);

        void showLotDetails(List<LotDetail> lotDetails, String unitName);

        void showStockDetails(List<InventoryItemInStock> stocks, List<InventoryItemInBranch> branches, List<StockDetailInOtherBranch> otherBranches);

        /**
         * The prices come as a plain array alongside the unit list, not as a field of each
         * UnitConvert.
         */
        void showUnitConverts(List<UnitConvert> unitConverts, double[] prices);

        void selectColor(ItemColor color);

        void selectSize(ItemSize size);

        void selectUnit(UnitConvert unitConvert);

        /**
         * Loading state is one method with a boolean, while each section has its own pair of show
         * and hide methods.
         */
        void showLoading(boolean doShow);

        void showUnitPrice(double unitPrice);

        void showColors(List<ItemColor> colors);

        void enableAddButton(boolean enabled);

        void showAmount(double amount);

        void showSerialNumbers(List<String> serialNumbers);

        void showComboItems(List<ItemInCombo> comboItems);

        /**
         * Along with hasLotManagement, this is one of the two view methods that return a value,
         * which lets the presenter read state from the view.
         */
        boolean isComboItem();

        void showColorSection();

        void hideColorSection();

        void showSizeSection();

        void hideSizeSection();

        void showUnitSection();

        boolean hasLotManagement();

        void hideUnitSection();

        void showLotSection();

        void hideLotSection();

        void showComboSection();

        void hideComboSection();

        void showStockSection();

        void hideStockSection();

        void showSerialSection();

        void hideSerialSection();

        /**
         * showQuantityError, showAddSuccess and showNoConnection take no arguments, so the view
         * decides what text each one shows.
         */
        void showQuantityError();

        void showAddSuccess();

        void showNoConnection();

        void finishView();

        void openImageViewer();

        void refreshPrice();
    }

    interface ProductPresenter extends BasePresenter {

    }
}
