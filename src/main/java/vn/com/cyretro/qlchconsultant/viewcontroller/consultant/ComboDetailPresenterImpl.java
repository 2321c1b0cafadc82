/*
 * Loads a combo's components from the product API and builds a quantity-one order line for the
 * combo itself. Later it collects one order line per component from the pages of a
 * ConsultantPagerAdapter and hands the combo line and those lines to the view. submitComboDetails
 * passes comboOrderDetail, which only a successful loadComboItems sets, so it is null if no load
 * has succeeded. buildOrderDetailWrapper links component lines to the combo line through parent
 * IDs. Failures are logged rather than thrown.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.enums.ProductKind;
import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.InventoryItemInAll;
import vn.com.cyretro.qlchconsultant.model.ItemInCombo;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.model.service.BaseRespone;
import vn.com.cyretro.qlchconsultant.model.service.InventoryItemRespone;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.ProductApi;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.Initializer;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public class ComboDetailPresenterImpl extends Initializer implements ComboDetailContract.ComboDetailPresenter {

    /**
     * Set by the constructor and by attachView, which casts whatever MessageView it receives to
     * ComboDetailView; detachView sets it to null.
     */
    private ComboDetailContract.ComboDetailView view;
    private InventoryItemRespone response;
    /**
     * The catalogue item the screen was opened for; createComboDetail copies its name, SKU, unit
     * price and picture fields into the combo line.
     */
    private InventoryItem inventoryItem;

    /**
     * Built from the first server item on a successful load and passed unchanged to
     * addComboToOrder; null before that.
     */
    private SAOrderDetail comboOrderDetail;
    private List<ItemInCombo> comboComponents;

    public ComboDetailPresenterImpl(ComboDetailContract.ComboDetailView view, InventoryItem inventoryItem){
        this.view = view;
        this.inventoryItem = inventoryItem;
    }

    @Override
    public void attachView(MessageView view) {
        this.view = (ComboDetailContract.ComboDetailView) view;
    }

    /**
     * A failed request reaches the view through showMessage. Empty or unparsable data returns
     * early; then the view receives nothing and onComponentsLoaded() is never called.
     */
    public void loadComboItems(final String itemId) {
        try {
            ProductApi.getItemDetailCombo(itemId, ProductKind.COMBO.getValue(), new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    try {

                        // The body is parsed twice: first as a BaseRespone, whose data field holds
                        // a second JSON string, which is then parsed into InventoryItemRespone. An
                        // empty or null result at any stage returns without notifying the view.
                        if (TextUtils.isEmpty(response)) return;
                        BaseRespone baseRespone = GsonHelper.getGson().fromJson(response, BaseRespone.class);
                        if (baseRespone == null) return;
                        String data = baseRespone.getData();
                        if (TextUtils.isEmpty(data)) return;
                        ComboDetailPresenterImpl.this.response = GsonHelper.getGson().fromJson(data, InventoryItemRespone.class);

                        if (ComboDetailPresenterImpl.this.response.getInventoryItemInAllList() == null || ComboDetailPresenterImpl.this.response.getInventoryItemInAllList().isEmpty())
                            return;

                        // Only the first InventoryItemInAll is used, and only for its item ID and
                        // unit; the other fields of the combo line come from the constructor's
                        // item.
                        InventoryItemInAll itemInAll = ComboDetailPresenterImpl.this.response.getInventoryItemInAllList().get(0);

                        comboOrderDetail = createComboDetail(itemInAll);
                        // If getItemInCombo returns null, the loop throws and the exception is
                        // logged, so onComponentsLoaded is not called even though comboOrderDetail
                        // is already set.
                        comboComponents = ComboDetailPresenterImpl.this.response.getItemInCombo();
                        for (ItemInCombo component : comboComponents) {
                            view.addComponent(component, itemId);
                        }
                        // Called once, after every component has been passed to addComponent, so
                        // the view knows the set is complete.
                        view.onComponentsLoaded();

                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }

                @Override
                public void onError(ErrorType type, int errorCode, String message) {
                    view.showMessage(message);
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private SAOrderDetail createComboDetail(InventoryItemInAll item) {
        try {
            SAOrderDetail orderDetail = new SAOrderDetail();
            orderDetail.setInventoryItemID(item.getInventoryItemID());
            orderDetail.setUnitID(item.getUnitID());
            orderDetail.setInventoryItemName(inventoryItem.getInventoryItemName());
            orderDetail.setInventoryItemType(ProductKind.COMBO.getValue());
            orderDetail.setSKUCode(inventoryItem.getSKUCode());
            orderDetail.setUnitPrice(inventoryItem.getUnitPrice());

            orderDetail.setPictureID(inventoryItem.getPictureID());
            orderDetail.setPictureType(inventoryItem.getPictureType());
            orderDetail.setExtension(inventoryItem.getExtension());

            // A new combo line starts at quantity 1; buildOrderDetailWrapper later replaces this
            // quantity and sets the amount.
            orderDetail.setQuantity(1.0);

            return orderDetail;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Gives the combo line a new random ID and sets its quantity and amount (quantity times unit
     * price). Each component then gets that ID as its parent ID, its own new ID, and its in-combo
     * quantity. For example, quantity 2 at unit price 150000 gives amount 300000, while a
     * component with quantity-in-combo 3 keeps quantity 3 whatever the combo quantity is. If the
     * list is not an ArrayList, the cast fails, the exception is logged and null is returned.
     */
    public OrderDetailWrapper buildOrderDetailWrapper(double quantity, SAOrderDetail order, List<SAOrderDetail> comboComponents) {
        try {
            // This ID must be set before the loop, because every component copies it as its parent
            // ID.
            order.setOrderDetailID(UUID.randomUUID().toString());
            OrderDetailWrapper orderDetailWrapper = new OrderDetailWrapper(order);
            order.setQuantity(quantity);
            order.setAmount(quantity * order.getUnitPrice());

            for (SAOrderDetail detail : comboComponents) {
                detail.setParentID(order.getOrderDetailID());
                detail.setQuantity(detail.getQuantityInCombo());
                detail.setOrderDetailID(UUID.randomUUID().toString());
            }

            orderDetailWrapper.setListChildInCombo((ArrayList) comboComponents);

            return orderDetailWrapper;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Walks the pager's pages in order and asks each page's presenter for an order line, passing
     * 0.0. The first page with no presenter or no line ends the walk and reports its index, so
     * addComboToOrder runs only when every page produced a line. With three pages where page 1 has
     * no presenter, page 0's line is discarded and showMissingComponent(1) is called. The lines
     * keep page order.
     */
    public void submitComboDetails(ConsultantPagerAdapter orderPagerAdapter) {
        try {
            List<SAOrderDetail> conponents = new ArrayList<>();
            for (int i = 0; i < orderPagerAdapter.getCount(); i++) {
                SaleConsultantDetailFragment fragment = (SaleConsultantDetailFragment) orderPagerAdapter.getItem(i);
                ConsultantPresenter presenter = fragment.getPresenter();
                if (presenter == null) {
                    view.showMissingComponent(i);
                    return;
                }
                OrderDetailWrapper orderDetailWrapper = presenter.buildOrderDetail(0.0);
                if (orderDetailWrapper == null || orderDetailWrapper.getOrderDetail() == null) {
                    view.showMissingComponent(i);
                    return;
                }
                conponents.add(orderDetailWrapper.getOrderDetail());
            }

            view.addComboToOrder(comboOrderDetail, conponents, inventoryItem.getInventoryItemName());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void detachView() {
        // Only the view is cleared; the parsed response and combo line stay on the presenter.
        this.view = null;
    }
}
