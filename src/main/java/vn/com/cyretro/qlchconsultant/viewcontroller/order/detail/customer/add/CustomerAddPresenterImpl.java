/*
 * Validates and saves a new customer for the add-customer screen. The text fields arrive with
 * saveCustomer, while gender, date, category and the two location objects are set beforehand and
 * held in fields until the save builds a Customer from them. The model sends the customer, and the
 * anonymous RequestCallback turns the reply into view calls: the saved customer on success, a
 * duplicate-number error, or a generic service error. View calls are skipped while no view is
 * attached between attachView and detachView.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import java.util.Date;
import java.util.regex.Pattern;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.enums.CustomerValidationError;
import vn.com.cyretro.qlchconsultant.enums.Gender;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.model.CustomerCategory;
import vn.com.cyretro.qlchconsultant.model.LocationClient;
import vn.com.cyretro.qlchconsultant.model.LocationClientMerge;
import vn.com.cyretro.qlchconsultant.model.service.AddCustomerResponse;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BasePresenter;
import vn.com.cyretro.util_common.GsonHelper;

public class CustomerAddPresenterImpl implements BasePresenter<CustomerAddContract.CustomerAddView>, CustomerAddContract.CustomerAddPresenter {
    private LocationClientMerge locationMerge = null;
    private LocationClient location = null;
    private Date date = null;
    private CustomerCategory category = null;
    /**
     * Defaults to OTHER, so a save with no gender chosen still sends a value.
     */
    private Gender gender = Gender.OTHER;

    private CustomerAddContract.CustomerAddModel model;
    private CustomerAddContract.CustomerAddView view;

    public CustomerAddPresenterImpl(CustomerAddContract.CustomerAddModel model) {
        this.model = model;
        // Starts from the category the model already holds, so a choice stored in a shared model
        // carries over to a new presenter.
        this.category = model.getCategory();
    }

    @Override
    public Gender getGender() {
        return gender;
    }

    @Override
    public void saveCustomer(String customerName, String telNumber, String email, String address) {
        try {
            Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-.]+)@([a-zA-Z0-9_\\-.]+)\\.([a-zA-Z]{2,5})$");
            customerName = customerName.trim();
            if (customerName.isEmpty()) {
                if (view == null) return;
                view.showError(CustomerValidationError.NAME_EMPTY);
                return;
            }
            // Only spaces are removed, so "090 123" becomes "090123" and other separators stay.
            telNumber = telNumber.replace(" ", "");
            if (telNumber.isEmpty()) {
                if (view == null) return;
                view.showError(CustomerValidationError.TEL_EMPTY);
                return;
            }
            if (email != null) email = email.trim();
            // An empty or null email is allowed; only a non-empty one must match.
            if (!TextUtils.isEmpty(email) && !pattern.matcher(email).find()) {
                if (view == null) return;
                view.showError(CustomerValidationError.WRONG_EMAIL);
                return;
            }
            // With no view attached the save does not start, even after every check has passed.
            if (view == null) return;
            view.lockForm();
            view.showLoading();

            final Customer customer = new Customer(customerName, telNumber, email, address, locationMerge, location, category, date);
            customer.setGender(gender.getValue());

            // The length test uses the customer's standardized number rather than the typed one.
            // It runs after the loading indicator is shown, so it hides the indicator again.
            if (customer.getStandardTel().length() > 11) {
                view.hideLoading();
                view.showError(CustomerValidationError.TEL_INVALID);
                return;
            }

            model.addCustomer(customer, new RequestCallback() {
                @Override
                public void onSuccess(String responseData) {
                    try {
                        if (view == null) return;
                        view.hideLoading();
                        AddCustomerResponse customerResponse = GsonHelper.createGson().fromJson(responseData, AddCustomerResponse.class);
                        AddCustomerResponse.AddCustomerResponseData data = customerResponse.getData();
                        if (data == null) {
                            view.showError(CustomerValidationError.SERVICE_ERROR);
                            return;
                        }
                        if (data.isSuccess()) {
                            // The new ID and code come from the reply and are written onto the
                            // same Customer object before it is handed to the view.
                            customer.setCustomerID(data.getPimaryKeyValue());
                            customer.setCustomerCode(data.getData().getCustomerCode());
                            view.onCustomerAdded(customer);
                        } else {
                            // Error type 5 is the one case reported as a duplicate number, with
                            // the existing customer's name taken from the nested reply data.
                            if (data.getErrorType() == 5) {
                                view.showDuplicateError(CustomerValidationError.TEL_DUPLICATE, data.getData().getCustomerName());
                            } else {
                                view.showError(CustomerValidationError.SERVICE_ERROR);
                            }
                        }
                    } catch (Exception e) {
                        view.showError(CustomerValidationError.EXCEPTION);
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError errorResponse) {
                    if (view == null) return;
                    view.hideLoading();
                    view.showError(CustomerValidationError.SERVICE_ERROR);
                }

                @Override
                public void onException(Exception e) {
                    if (view == null) return;
                    view.hideLoading();
                    view.showError(CustomerValidationError.SERVICE_ERROR);
                }
            });

        } catch (Exception e) {
            // The validation failures above return before loading is shown, so only this path and
            // the callbacks need to hide it.
            if (view!=null){
                view.hideLoading();
                view.showError(CustomerValidationError.EXCEPTION);
            }
            CommonUtils.logException(e);
        }

    }

    @Override
    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public void setGender(Gender male) {
        this.gender = male;
    }

    @Override
    public void setCategory(CustomerCategory category) {
        this.category = category;
        // Also stores the choice in the model, which the constructor reads back.
        model.setCategory(category);
    }

    @Override
    public void setLocation(LocationClient location) {
        this.location = location;
    }

    @Override
    public void setLocationMerge(LocationClientMerge merge) {
        this.locationMerge = merge;
    }

    @Override
    public void attachView(CustomerAddContract.CustomerAddView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public String getDistrictId() {
        if (locationMerge != null) {
            // Returns the location ID of the merge's district, or null when no merge has been set.
            return locationMerge.getDistrict().getLocationID();
        }
        return null;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void clearCategory() {
        // Clears only the presenter's copy; the model keeps its category.
        this.category = null;
    }

    @Override
    public CustomerCategory getCategory() {
        return this.category;
    }
}
