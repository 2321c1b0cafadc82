/*
 * First verification step: collects a name, phone and email, prefilling them from the cached login
 * response, and sends them to the server. sendVerifyRequest checks the phone and the network,
 * shows the loading overlay and calls ApiClient. The validate type in the response decides whether
 * to push step 2 with one of three flows, or to warn and focus the field at fault. Skip calls the
 * VerifyCompleteListener directly, while step 2 receives it as a parameter.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.verifystep1;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Date;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.customview.MISAEditText;
import vn.com.cyretro.qlchconsultant.enums.DeviceType;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.EMISAIDVerifyUserType;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.EVerifyAccountFlow;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.param.VerifyAccountStep1Param;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.MISAIDMSHOPVerifyData;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.VerifyAccountStep1Response;
import vn.com.cyretro.qlchconsultant.networking.api.ApiClient;
import vn.com.cyretro.qlchconsultant.networking.api.DataCallback;
import vn.com.cyretro.qlchconsultant.networking.model.LoginResponse;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.VerifyAccountActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.verifyaccount.verifystep2.VerifyAccountStep2Fragment;
import vn.com.cyretro.util_common.KeyboardUtils;

public class VerifyAccountStep1Fragment extends BaseFragment {

    @BindView(R.id.tvTitleToolbar)
    TextView tvTitleToolbar;

    @BindView(R.id.tvSkip)
    TextView tvSkip;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.edtUserName)
    MISAEditText edtUserName;

    @BindView(R.id.edtPhoneNumber)
    MISAEditText edtPhoneNumber;

    @BindView(R.id.edtEmail)
    MISAEditText edtEmail;

    @BindView(R.id.tvContinune)
    TextView tvContinune;

    @BindView(R.id.viewLoading)
    FrameLayout viewLoading;
    /**
     * Set only by newInstance and not saved in the arguments, so it is null after the system
     * recreates the fragment. The skip handler then reads the activity's listener, while
     * navigateToStep2 passes on whatever this field holds, even null.
     */
    VerifyAccountActivity.VerifyCompleteListener listener;

    public static VerifyAccountStep1Fragment newInstance(VerifyAccountActivity.VerifyCompleteListener listener) {
        Bundle args = new Bundle();
        VerifyAccountStep1Fragment fragment = new VerifyAccountStep1Fragment();
        fragment.setArguments(args);
        fragment.listener=listener;
        return fragment;
    }

    /**
     * On the client only the phone number is required. An empty name is replaced by the cached
     * login's full name, and the email is sent exactly as entered. Any exception thrown while
     * building the request is only logged.
     */
    private void sendVerifyRequest(String fullName,String phoneNumber,String email){
        try{
            // Empty input warns and moves focus to the phone field without contacting the server.
            if(phoneNumber == null || phoneNumber.isEmpty()){
                CommonUtils.showWarningToast(getContext(),getString(R.string.verify_information_msg_validate_phone_number));
                focusPhoneNumber();
                return;
            }
            // This check runs before showLoading, so no overlay is left visible when the device is
            // offline.
            if(!CommonUtils.isNetworkAvailable(getContext())){
                CommonUtils.showErrorToast(getContext(),getString(R.string.not_allow_no_internet));
                return;
            }
            showLoading();

            VerifyAccountStep1Param verifyAccountStep1Param = new VerifyAccountStep1Param();
            verifyAccountStep1Param.setPhoneNumber(phoneNumber);
            verifyAccountStep1Param.setEmail(email);
            // Gson returns null for a null string, so without a cached login fullName stays empty
            // and is sent that way.
            if(fullName.isEmpty()){
                LoginResponse loginResponse = GsonHelper.getGson().fromJson(PreferencesCache.getInstance().
                        getStringOrNull("PREF_LOGIN_RESPONSE"),LoginResponse.class);
                if (loginResponse != null) {
                    fullName = loginResponse.getFullName();
                }
                verifyAccountStep1Param.setFirstName(fullName);
            }else{
                verifyAccountStep1Param.setFirstName(fullName);
            }
            // The same full name is sent as both the first name and the last name.
            verifyAccountStep1Param.setLastName(fullName);
            // The device type is the numeric value of DeviceType.ANDROID, sent as text.
            verifyAccountStep1Param.setDeviceType(String.valueOf(DeviceType.ANDROID.getValue()));
            verifyAccountStep1Param.setOSName("Android");

            // The callbacks run later. They use the captured param and phoneNumber for the step 2
            // navigation and for the warning texts.
            ApiClient.getInstance().verifyAccountStep1(verifyAccountStep1Param, new DataCallback<VerifyAccountStep1Response>() {
                @Override
                public void onResponse(VerifyAccountStep1Response response, boolean isCached) {
                    try{
                        hideLoading();
                        MISAIDMSHOPVerifyData misaidMshopVerifyData = response.getData();
                        // A failed response or missing data only hides the overlay, and no message
                        // is shown.
                        if(!response.isSuccess() || misaidMshopVerifyData == null){
                            return;
                        }
                        // The server's validate type is mapped to an enum. Each case either
                        // advances to step 2 or warns and refocuses a field.
                        EMISAIDVerifyUserType emisaidVerifyUserType = EMISAIDVerifyUserType.getEMISAIDVerifyUserType(misaidMshopVerifyData.getValidateType());
                        switch (emisaidVerifyUserType){
                            case MISA_ID_PHONE:
                                // Both branches pass the same phone, id and server time, and only
                                // the flow differs.
                                if(misaidMshopVerifyData.isAllowLoginWidthMISAID()){
                                    // Nếu số điện thoại được nhập đủ thông tin rồi thì cho đăng nhập bằng giao diện MISA ID mật khẩu
                                    navigateToStep2(verifyAccountStep1Param.getPhoneNumber(),
                                            misaidMshopVerifyData.getMISAID(),misaidMshopVerifyData.getServerTime(),
                                            EVerifyAccountFlow.PASSWORD_MISAID);
                                }else{
                                    // Chưa nhập đấy đủ thông tin thì sẽ cho đăng nhập vào bằng giao diện nhập mã
                                    navigateToStep2(verifyAccountStep1Param.getPhoneNumber(),
                                            misaidMshopVerifyData.getMISAID(),misaidMshopVerifyData.getServerTime(),
                                            EVerifyAccountFlow.VERIFY_CODE_MISAID);
                                }
                                break;
                            // Both email cases give the same duplicate-email warning and send the
                            // user back to the email field.
                            case MISA_ID_EMAIL:
                            case MSHOP_EMAIL:
                                CommonUtils.showWarningToast(getContext(),getString(R.string.verify_information_validate_duplicate_email));
                                focusEmail();
                                break;
                            case MSHOP_PHONE:
                                // The warning is formatted with the entered phone number and the
                                // account name the server reports for it.
                                CommonUtils.showWarningToast(getContext(),
                                        getString(R.string.verify_information_validate_duplicate_phone_number,phoneNumber,misaidMshopVerifyData.getExistsName()));
                                focusPhoneNumber();
                                break;
                            case INVALID_PHONE:
                                CommonUtils.showWarningToast(getContext(),getString(R.string.verify_information_validate_phone_number));
                                focusPhoneNumber();
                                break;
                            case INVALID_EMAIL:
                                CommonUtils.showWarningToast(getContext(),getString(R.string.verify_information_msg_validate_email));
                                focusEmail();
                                break;
                            // These server-side failures get the generic error, and no field is
                            // focused.
                            case MISAID_SERVER_ERROR:
                            case MSHOP_INTERNAL_SERVER_ERROR:
                            case MSHOP_WRONG_PASSWORD:
                                CommonUtils.showErrorToast(getContext(),getString(R.string.common_msg_unexpected_error));
                                break;
                            // Any other validate type lands here. The same allow-login flag then
                            // chooses between the password flow and the register flow.
                            default:
                                if(misaidMshopVerifyData.isAllowLoginWidthMISAID()){
                                    navigateToStep2(verifyAccountStep1Param.getPhoneNumber(),
                                            misaidMshopVerifyData.getMISAID(),misaidMshopVerifyData.getServerTime(),
                                            EVerifyAccountFlow.PASSWORD_MISAID);
                                }else{
                                    // Chưa nhập đấy đủ thông tin thì sẽ cho đăng nhập vào bằng giao diện đăng ký
                                    navigateToStep2(verifyAccountStep1Param.getPhoneNumber(),
                                            misaidMshopVerifyData.getMISAID(),misaidMshopVerifyData.getServerTime(),
                                            EVerifyAccountFlow.REGISTER_MISAID);
                                }
                                break;
                        }

                    }catch (Exception ex){
                        CommonUtils.logException(ex);
                    }
                }

                // Hides the overlay and shows the generic error without looking at any response.
                @Override
                public void onFinish() {
                    try{
                        hideLoading();
                        CommonUtils.showErrorToast(getContext(),getString(R.string.common_msg_unexpected_error));
                    }catch (Exception ex){
                        CommonUtils.logException(ex);
                    }
                }
            });
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    /**
     * Does nothing unless the host is VerifyAccountActivity. Step 2 is pushed onto the back stack,
     * so Back returns to this form, and it receives this fragment's listener.
     */
    private void navigateToStep2(String phoneNumber,String misaID,Date serverTime, EVerifyAccountFlow eVerifyAccountFlow){
        try{
            if(getActivity() instanceof VerifyAccountActivity){
                ((VerifyAccountActivity) getActivity()).pushFragment(VerifyAccountStep2Fragment.newInstance(
                        eVerifyAccountFlow,phoneNumber,misaID,serverTime,listener));
            }
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    /**
     * Focuses the inner EditText and opens the keyboard. A failure, such as views that are already
     * unbound, is only logged.
     */
    private void focusPhoneNumber(){
        try{
            edtPhoneNumber.getEditText().requestFocus();
            KeyboardUtils.showKeyboard(getContext(),edtPhoneNumber.getEditText());
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    private void focusEmail(){
        try{
            edtEmail.getEditText().requestFocus();
            KeyboardUtils.showKeyboard(getContext(),edtEmail.getEditText());
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    private void setupSkipButton(){
        try{
            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is resolved at tap time. A fragment recreated without one
                    // therefore still finishes through the activity's completeListener, which sets
                    // RESULT_OK and closes the activity.
                    if (listener == null && getActivity() instanceof VerifyAccountActivity) {
                        listener = ((VerifyAccountActivity) getActivity()).completeListener;
                    }
                    if(listener!=null){
                        listener.onVerified();
                    }
                }
            });
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    private void showLoading(){
        try{
            // The overlay's visibility is the only loading state. Nothing stops a second request
            // while it is shown.
            viewLoading.setVisibility(View.VISIBLE);
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    private void hideLoading(){
        try{
            viewLoading.setVisibility(View.GONE);
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_account_step_1;
    }

    @Override
    public void initViews(View view) {
        try{
            setupSkipButton();
            // The cached login response prefills the form. A missing cache entry parses to null
            // and leaves all three fields empty.
            LoginResponse loginResponse = GsonHelper.getGson().fromJson(PreferencesCache.getInstance().
                    getStringOrNull("PREF_LOGIN_RESPONSE"),LoginResponse.class);
            // The focus requests run in order and the last one wins. Email is focused by default,
            // then the name field if no name is cached, then the phone field if no mobile is
            // cached. For example, with neither cached, the phone field ends up focused.
            edtEmail.requestFocus();
            if(loginResponse != null && loginResponse.getFullName() != null){
                edtUserName.setText(loginResponse.getFullName());
            }else{
                edtUserName.requestFocus();
            }
            if(loginResponse != null && loginResponse.getMobile() != null){
                edtPhoneNumber.setText(loginResponse.getMobile());
            }else{
                edtPhoneNumber.requestFocus();
            }
            if(loginResponse != null && loginResponse.getEmail() != null){
                edtEmail.setText(loginResponse.getEmail());
            }

            // Continue and the Done key on the email field both hide the keyboard and call
            // sendVerifyRequest with the current text of all three fields.
            tvContinune.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideActivityKeyboard(getActivity());
                    sendVerifyRequest(edtUserName.getText(),edtPhoneNumber.getText(),edtEmail.getText());
                }
            });
            tvContent.setText(Html.fromHtml(getString(R.string.verify_information_content)));

            edtEmail.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only Done is consumed and returns true. Other actions, or an exception while
                    // sending, return false so the default handling applies.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        try {
                            KeyboardUtils.hideActivityKeyboard(getActivity());
                            sendVerifyRequest(edtUserName.getText(),edtPhoneNumber.getText(),edtEmail.getText());
                            return true;
                        } catch (Exception ex) {
                            CommonUtils.logException(ex);
                        }
                    }else{
                        return false;
                    }
                    return false;
                }
            });
            // Gives the phone field a numeric input type, which affects the keyboard shown for it.
            edtPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }
}
