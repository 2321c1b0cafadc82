/*
 * Groups the view and presenter interfaces for the sale consultant screen inside a class, unlike
 * the other contracts here, which are interfaces. The presenter loads, refreshes, saves and
 * confirms an order, loads categories, searches, and adds or updates items using picture and
 * category arguments. The view receives the total amount, categories, item lists, progress and
 * loading state, and empty or error states.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.InventoryItemCategory;
import vn.com.cyretro.qlchconsultant.model.OrderByInventoryItem;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public class SaleConsultantContract {

    public interface ConsultantView extends MessageView {
        void showTotalAmount(Double amount);

        void showCategories(List<InventoryItemCategory> categories);

        void showInventoryItems(List<InventoryItem> items);

        void replaceInventoryItems(List<InventoryItem> items);

        void showProgress(boolean doShow);

        void showTitle(String title);

        void d();

        void showLoading();

        void showEmptyState();

        void showLoadError(String message);

        /**
         * The only view method that returns a value, so the presenter can ask whether a search is
         * active.
         */
        boolean hasSearchText();

   
    }

    public interface ConsultantPresenter extends BasePresenter {
        void loadOrder();

        void loadCategories();

        void refreshOrder();

        void searchItems(String searchText);

        /**
         * Items are described by category, sub-category and picture fields plus a page index, not
         * by an item object.
         */
        void addItem(int selectedCategory, String keyword, String pictureId, int subCategory, int subSubCategory, int pictureType, String extension, String text, int currentPageIndex);

        /**
         * addItemWithSelection and updateItem take the same parameters as addItem plus a trailing
         * fromSearch flag.
         */
        void addItemWithSelection(int selectedCategory, String keyword, String pictureId, int subCategory, int subSubCategory, int pictureType, String extension, String text, int currentPageIndex, boolean fromSearch);

        void updateItem(int selectedCategory, String keyword, String pictureId, int subCategory, int subSubCategory, int pictureType, String extension, String text, int currentPageIndex, boolean fromSearch);

        void saveOrder(SAOrder order, List<OrderDetailWrapper> orderDetails);

        void updateOrderDetail(OrderDetailWrapper orderDetail);

        /**
         * Returns order lines as OrderByInventoryItem, while getOrderDetailWrappers returns
         * OrderDetailWrapper lines in a concrete ArrayList.
         */
        List<OrderByInventoryItem> getOrderDetails();

        void confirmOrder();

        SAOrder getOrder();

        ArrayList<OrderDetailWrapper> getOrderDetailWrappers();
    }
}
