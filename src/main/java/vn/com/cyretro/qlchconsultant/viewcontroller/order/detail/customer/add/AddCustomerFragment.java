/*
 * Shows a form for creating a customer and passes the typed values to a CustomerAddPresenter,
 * which holds the picked category, location, gender and birth date and reports back through the
 * CustomerAddView methods. The presenter is created and attached in onAttach, read while the views
 * are set up, and detached in onDetach, so every view method here relies on it existing. The
 * district, ward and category pickers open as fragments through the host activity, and the birth
 * date opens as a dialog; each writes its choice both into the form and into the presenter. Saving
 * hands the four text fields to presenter.saveCustomer. The presenter then answers with lockForm,
 * loading calls, an error, or onCustomerAdded, which closes the form and passes the new customer
 * to the callback given to newInstance.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.DateTimeUtils;
import vn.com.cyretro.qlchconsultant.customview.MSFreeTextView;
import vn.com.cyretro.qlchconsultant.customview.MSProgressView;
import vn.com.cyretro.qlchconsultant.customview.MSSelectionView;
import vn.com.cyretro.qlchconsultant.enums.AddressLevel;
import vn.com.cyretro.qlchconsultant.enums.CustomerValidationError;
import vn.com.cyretro.qlchconsultant.enums.Gender;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.model.CustomerCategory;
import vn.com.cyretro.qlchconsultant.model.LocationClient;
import vn.com.cyretro.qlchconsultant.model.LocationClientMerge;
import vn.com.cyretro.qlchconsultant.viewcontroller.FragmentCallback;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.category.ListCustomerCategoryFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.location.ChooseLocationFragment;

public class AddCustomerFragment extends BaseFragment implements CustomerAddContract.CustomerAddView {
    /**
     * Bundle key for the prefill text, which may hold either a name or a phone number; initViews
     * decides which field it goes to.
     */
    private static final String ARG_CUSTOMER_NAME = "ARG_CUSTOMER_NAME";
    private CustomerAddContract.CustomerAddPresenter presenter;
    /**
     * Receives the saved customer in onCustomerAdded; it is set only through newInstance and is
     * not part of the arguments Bundle.
     */
    private ValueCallback<Customer> customerCallback;

    @BindView(R.id.ftCustomerName)
    MSFreeTextView ftCustomerName;

    @BindView(R.id.ftPhoneNumber)
    MSFreeTextView ftPhoneNumber;

    @BindView(R.id.ftEmail)
    MSFreeTextView ftEmail;

    @BindView(R.id.ftAddress)
    MSFreeTextView ftAddress;

    @BindView(R.id.svLocation)
    MSSelectionView svLocation;

    @BindView(R.id.svWard)
    MSSelectionView svWard;

    @BindView(R.id.ftLocation)
    MSFreeTextView ftLocation;

    @BindView(R.id.ftWard)
    MSFreeTextView ftWard;

    @BindView(R.id.svCustomerCategory)
    MSSelectionView svCustomerCategory;

    @BindView(R.id.svDateOfBirth)
    MSSelectionView svDateOfBirth;

    @BindView(R.id.viewLoading)
    MSProgressView viewLoading;

    @BindView(R.id.ivSave)
    ImageView ivSave;

    @BindView(R.id.tvSave)
    TextView tvSave;

    @BindView(R.id.llInput)
    LinearLayout llInput;

    @BindView(R.id.tvGender)
    TextView tvGender;

    @BindView(R.id.rgGender)
    RadioGroup rgGender;

    @BindView(R.id.rbFemale)
    RadioButton rbFemale;

    @BindView(R.id.rbMale)
    RadioButton rbMale;

    @BindView(R.id.rbNone)
    RadioButton rbNone;

    public AddCustomerFragment() {
    }

    /**
     * The text travels in the arguments Bundle, while the callback is stored directly in the
     * field.
     */
    public static AddCustomerFragment newInstance(String customerName, ValueCallback<Customer> customerCallback) {
        AddCustomerFragment fragment = new AddCustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CUSTOMER_NAME, customerName);
        fragment.setArguments(bundle);
        fragment.customerCallback = customerCallback;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_customer;
    }

    @Override
    protected void initViews(View view) {
        try {
            ftCustomerName.getEditText().requestFocus();
            if (getArguments() != null) {
                String customerName = getArguments().getString(ARG_CUSTOMER_NAME);
                if (customerName != null) {
                    // matches() must cover the whole text, so a value like 0901234567 prefills the
                    // phone field, while text with letters, such as abc, prefills the name field
                    // instead.
                    if (Patterns.PHONE.matcher(customerName).matches()) {
                        ftPhoneNumber.setText(customerName);
                    } else {
                        ftCustomerName.setText(customerName);
                    }
                }
            }
            svCustomerCategory.setShowClear(true);
            // Clearing empties the shown text and also drops the category from the presenter, so
            // the view and the presenter stay in step.
            svCustomerCategory.setIconClearClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    svCustomerCategory.setText("");
                    presenter.clearCategory();
                }
            });
            // Prefills whatever category the presenter already holds; with null the field stays
            // blank.
            CustomerCategory category = presenter.getCategory();
            if (category != null) {
                svCustomerCategory.setText(category.getCustomerCategoryName());
            }
            CommonUtils.setupImeNavigation(llInput);
            setupGenderViews();
            // The two pairs swap. With location lists, the selection views show and the free-text
            // district and ward fields hide; without them it is the opposite, and onClick then
            // builds the location from the free text on save.
            svLocation.setVisibility(CommonUtils.isLocationListSupported() ? View.VISIBLE : View.GONE);
            svWard.setVisibility(CommonUtils.isLocationListSupported() ? View.VISIBLE : View.GONE);
            ftWard.setVisibility(CommonUtils.isLocationListSupported() ? View.GONE : View.VISIBLE);
            ftLocation.setVisibility(CommonUtils.isLocationListSupported() ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Only WARD opens the ward list; any other level, including DISTRICT, opens the district list.
     */
    private void openLocationPicker(AddressLevel location) {
        try {
            ChooseLocationFragment fragment;
            if (location == AddressLevel.WARD) {
                // A ward list needs a district chosen first; with no district id the user gets a
                // warning and nothing opens.
                if (TextUtils.isEmpty(presenter.getDistrictId())) {
                    showWarningMessage(getString(R.string.add_customer_msg_validate_choose_ward));
                    return;
                }
                fragment = ChooseLocationFragment.newWardInstance(presenter.getDistrictId(), new ValueCallback<LocationClient>() {
                    @Override
                    public void accept(LocationClient locationClient) {
                        svWard.setText(locationClient.getLocationName());
                        presenter.setLocation(locationClient);
                    }
                });
            } else {
                fragment = ChooseLocationFragment.newDistrictInstance(new ValueCallback<LocationClientMerge>() {
                    @Override
                    public void accept(LocationClientMerge locationClientMerge) {
                        // The view shows only the merged search name, while the presenter receives
                        // the whole LocationClientMerge.
                        svLocation.setText(locationClientMerge.getNameSearch());
                        presenter.setLocationMerge(locationClientMerge);
                    }
                });
            }
            // The picker is shown only if the host activity implements FragmentCallback; otherwise
            // the click has no visible effect.
            if (getActivity() instanceof FragmentCallback) {
                ((FragmentCallback) getActivity()).showFragment(fragment);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void setupGenderViews() {
        try {
            tvGender.setText(getString(R.string.add_customer_label_gender));
            rbFemale.setText(getString(R.string.gender_female));
            rbMale.setText(getString(R.string.gender_male));
            rbNone.setText(getString(R.string.gender_none));
            // The radios are checked from the presenter before the listener is attached, so this
            // first sync does not write the gender back.
            updateGenderChecks();
            rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.rbNone:
                            presenter.setGender(Gender.OTHER);
                            break;
                        case R.id.rbMale:
                            presenter.setGender(Gender.MALE);
                            break;
                        case R.id.rbFemale:
                            presenter.setGender(Gender.FEMALE);
                            break;
                    }
                    // After storing the choice, all three radios are re-read from the presenter so
                    // the view matches what it holds; an id outside the three cases leaves the
                    // gender unchanged.
                    updateGenderChecks();
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void updateGenderChecks() {
        try {
            rbFemale.setChecked(presenter.getGender() == Gender.FEMALE);
            rbMale.setChecked(presenter.getGender() == Gender.MALE);
            rbNone.setChecked(presenter.getGender() == Gender.OTHER);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void showBirthdayPicker() {
        try {
            // Starts from the stored birth date, or from now when none is set, so the dialog opens
            // on that day.
            final Calendar calendar = Calendar.getInstance();
            if (presenter.getDate() != null) {
                calendar.setTime(presenter.getDate());
            }
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Only year, month and day are replaced, and the time of day stays from the
                    // starting value. Month is zero-based, so picking 5 March 1990 sets month 2
                    // and shows 05/03/1990.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    presenter.setDate(calendar.getTime());
                    svDateOfBirth.setText(DateTimeUtils.formatDate(calendar.getTime(), "dd/MM/yyyy"));
                }
            };
            // getContext is null when the fragment is not attached, and then no dialog is shown.
            if (getContext() != null) {
                new DatePickerDialog(getContext(), date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void showCategoryPicker() {
        try {
            if (getActivity() instanceof FragmentCallback) {
                ((FragmentCallback) getActivity()).showFragment(ListCustomerCategoryFragment.newInstance(new ValueCallback<CustomerCategory>() {
                    @Override
                    public void accept(CustomerCategory customerCategory) {
                        svCustomerCategory.setText(customerCategory.getCustomerCategoryName());
                        presenter.setCategory(customerCategory);
                    }
                }));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showMessage(String message) {
        CommonUtils.showWarningToast(getContext(), message);
    }

    @Override
    public void showError(CustomerValidationError type) {
        // Plain validation errors take the same path, with an empty phone number.
        showDuplicateError(type, "");
    }

    @Override
    public void showDuplicateError(CustomerValidationError type, String duplicatePhoneNumber) {
        try {
            // The save controls are re-enabled first, undoing lockForm, for every error type,
            // including types that show no message.
            ivSave.setEnabled(true);
            ivSave.setAlpha(1f);
            tvSave.setEnabled(true);
            tvSave.setAlpha(1f);
            String message;
            // Field errors focus the field at fault and reach the warning after the switch.
            // Exception, service and network failures show a toast and return early. Any other
            // type only re-enables saving.
            switch (type) {
                case NAME_EMPTY:
                    message = getString(R.string.add_customer_msg_validate_customer_name);
                    ftCustomerName.requestFocus();
                    break;
                case TEL_EMPTY:
                    message = getString(R.string.add_customer_msg_validate_phone_number);
                    ftPhoneNumber.requestFocus();
                    break;
                case TEL_INVALID:
                    message = getString(R.string.add_customer_msg_validate_phone_number_is_invalid);
                    ftPhoneNumber.requestFocus();
                    break;
                case TEL_DUPLICATE:
                        message = getString(R.string.add_customer_format_duplicate_phone_number);
                    ftPhoneNumber.requestFocus();
                    break;
                case WRONG_EMAIL:
                    message = getString(R.string.add_customer_msg_email_is_invalid);
                    ftEmail.requestFocus();
                    break;
                case EXCEPTION:
                case SERVICE_ERROR:
                    message = getString(R.string.common_msg_unexpected_error);
                    showMessage(message);
                    return;
                case NETWORK_ERROR:
                    message = getString(R.string.login_msg_not_network);
                    showMessage(message);
                    return;
                default:
                    return;
            }
            showWarningMessage(message);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onCustomerAdded(Customer customer) {
        try {
            // The form is closed before the new customer is handed to the callback.
            CommonUtils.hideKeyboard(ftAddress);
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            customerCallback.accept(customer);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            viewLoading.show();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Shows the same toast as showMessage; field validation warnings use this name.
     */
    public void showWarningMessage(String message) {
        CommonUtils.showWarningToast(getContext(), message);
    }

    @Override
    public void hideLoading() {
        try {
            viewLoading.hide();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void lockForm() {
        try {
            // Disables both save controls at half opacity; in this fragment only
            // showDuplicateError turns them back on.
            ivSave.setEnabled(false);
            ivSave.setAlpha(.5f);
            tvSave.setEnabled(false);
            tvSave.setAlpha(.5f);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Builds a new presenter with its own data source on every attach, so choices from an
        // earlier attach are not carried over.
        presenter = new CustomerAddPresenterImpl(new CustomerDataSourceImpl());
        presenter.attachView(this);
    }

    @OnClick
    void onClick(View view) {
        try {
            CommonUtils.disableTemporarily(view);
            switch (view.getId()) {
                case R.id.svLocation:
                    openLocationPicker(AddressLevel.DISTRICT);
                    break;
                case R.id.svWard:
                    openLocationPicker(AddressLevel.WARD);
                    break;
                case R.id.svCustomerCategory:
                    showCategoryPicker();
                    break;
                case R.id.svDateOfBirth:
                    showBirthdayPicker();
                    break;
                case R.id.tvSave:
                case R.id.ivSave:
                    // Without the location lists, ward and district come from free text
                    if (!CommonUtils.isLocationListSupported()) {
                        // The ward becomes a LocationClient named by the typed text, and the
                        // district becomes a merge object with an empty city. This gives the
                        // presenter the same shape of data that the pickers provide.
                        LocationClient location = new LocationClient(ftWard.getText());
                        presenter.setLocation(location);
                        LocationClientMerge locationMerge = new LocationClientMerge();
                        locationMerge.setDistrict(new LocationClient(ftLocation.getText()));
                        locationMerge.setCity(new LocationClient(""));
                        presenter.setLocationMerge(locationMerge);
                    }
                    // Checking these values is left to the presenter; the outcome comes back
                    // through the view methods above.
                    presenter.saveCustomer(ftCustomerName.getText(),
                            ftPhoneNumber.getText(),
                            ftEmail.getText(),
                            ftAddress.getText());
                    break;
                // Back hides the keyboard and closes the form without calling customerCallback.
                case R.id.btnBack:
                    CommonUtils.hideKeyboard(ftCustomerName.getEditText());
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    break;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with attachView in onAttach.
        presenter.detachView();
    }
}
