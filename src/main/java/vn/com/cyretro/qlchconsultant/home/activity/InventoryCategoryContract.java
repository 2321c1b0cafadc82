/*
 * Declares the contract for an inventory category screen: the view extends MessageView and
 * receives a list of categories, and the presenter adds nothing beyond BasePresenter.
 */
package vn.com.cyretro.qlchconsultant.home.activity;

import java.util.ArrayList;

import vn.com.cyretro.qlchconsultant.model.InventoryItemCategory;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public class InventoryCategoryContract {
    interface InventoryCategoryView extends MessageView {
        void showCategories(ArrayList<InventoryItemCategory> data);
    }

    interface InventoryCategoryPresenter extends BasePresenter {

    }
}
