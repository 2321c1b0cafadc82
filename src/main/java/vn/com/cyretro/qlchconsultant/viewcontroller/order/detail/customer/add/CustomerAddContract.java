/*
 * Defines the three roles of the add-customer screen. The view receives validation errors, loading
 * and lock signals, and the saved customer. The presenter holds the form's non-text choices
 * (gender, date, category and location) and turns the typed fields into a save. The model keeps
 * the chosen category and sends the customer to the server, reporting through a RequestCallback.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add;

import java.util.Date;

import org.json.JSONException;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.enums.CustomerValidationError;
import vn.com.cyretro.qlchconsultant.enums.Gender;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.model.CustomerCategory;
import vn.com.cyretro.qlchconsultant.model.LocationClient;
import vn.com.cyretro.qlchconsultant.model.LocationClientMerge;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public interface CustomerAddContract {

    interface CustomerAddView extends MessageView {
        void showError(CustomerValidationError error);

        /**
         * Takes the error kind plus the name of the customer that already holds the number, as
         * read from the server's reply.
         */
        void showDuplicateError(CustomerValidationError telDuplicate, String customerName);

        void onCustomerAdded(Customer customer);

        void showLoading();

        void hideLoading();

        void lockForm();

    }

    interface CustomerAddPresenter extends BasePresenter<CustomerAddView> {
        Gender getGender();

        void saveCustomer(
                String customerName,
                String telNumber,
                String email,
                String address
        );

        void setDate(Date date);

        void setGender(Gender male);

        void setCategory(CustomerCategory category);

        void setLocation(LocationClient location);

        void setLocationMerge(LocationClientMerge merge);

        String getDistrictId();

        Date getDate();

        void clearCategory();

        CustomerCategory getCategory();
    }

    interface CustomerAddModel {

        CustomerCategory getCategory();

        /**
         * May throw JSONException before any callback runs, so callers must catch it.
         */
        void addCustomer(Customer customer, RequestCallback callback) throws JSONException;

        void setCategory(CustomerCategory category);

    }

}
