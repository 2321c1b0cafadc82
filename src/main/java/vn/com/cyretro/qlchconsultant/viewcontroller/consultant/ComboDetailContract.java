/*
 * Declares the view and presenter roles for the combo detail screen. The view gets loaded
 * components one call at a time, then a single completion signal, and is told which position is
 * missing when the combo cannot be assembled.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import java.util.List;

import vn.com.cyretro.qlchconsultant.model.ItemInCombo;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public interface ComboDetailContract {

    interface ComboDetailView extends MessageView {
        void addComponent(ItemInCombo component,String itemId);
        void addComboToOrder(SAOrderDetail saOrderDetail, List<SAOrderDetail> list, String comboTitle);
        void onComponentsLoaded();
        void showMissingComponent(int position);
    }

    interface ComboDetailPresenter extends BasePresenter {

    }

}
