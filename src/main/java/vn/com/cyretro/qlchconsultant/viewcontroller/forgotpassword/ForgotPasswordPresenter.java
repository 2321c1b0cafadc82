/*
 * Drives the reset request for ForgotPasswordActivity as two chained network calls. validateStore
 * checks the company code with AccountApi.checkCompanyCode and, on success, resetPassword calls
 * AccountApi.confirmMobile. The loading dialog is shown once at the start and stays up across both
 * calls until a terminal callback hides it. Responses are parsed into ServiceActionResult with
 * Gson and turned into view calls; setView or attachView must run before validateStore.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.forgotpassword;

import android.content.Context;
import android.text.TextUtils;

import vn.com.cyretro.misalib.common.DateUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.AccountApi;
import vn.com.cyretro.qlchconsultant.networking.model.ServiceActionResult;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

public class ForgotPasswordPresenter implements ForgotPasswordContract.ForgotPasswordPresenterContract {
    /**
     * The callbacks read this field when they run, so they act on whatever view is attached at
     * that moment.
     */
    ForgotPasswordContract.ForgotPasswordViewContract view;

    private Context getViewContext() {
        // Used only to resolve string resources for the messages.
        return view.getContext();
    }

    private void resetPassword(String companyCode, String username) {
        try {
            AccountApi.confirmMobile(companyCode, username, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    // Loading is hidden before parsing, so every outcome below ends with the
                    // dialog closed.
                    view.hideLoading();
                    ServiceActionResult result = GsonHelper.getGson().fromJson(response, ServiceActionResult.class);
                    if (result.isSuccess()) {
                        // On success the data field carries the email address the new password was
                        // sent to.
                        view.showPasswordSent(result.getData());
                    }else {
                        // Only two error types get feedback: a wrong account shows an error toast
                        // and a missing email shows the info dialog. Any other error type only
                        // closes the loading dialog.
                        if (result.getErrorType() == ServiceActionResult.ErrorType.WRONG_ACCOUNT.getValue())
                        {
                            view.showMessage(getViewContext().getString(R.string.forgot_password_wrong_username));
                        }
                        else if (result.getErrorType() == ServiceActionResult.ErrorType.NO_EMAIL_EXIST.getValue())
                        {
                            view.showNoEmailDialog();
                        }
                    }

                }

                @Override
                public void onError(ErrorType errorType,
                                    int errorCode,
                                    String errorMessage) {
                    view.showMessage(getViewContext().getString(R.string.common_msg_unexpected_error));
                    view.hideLoading();
                }
            });
        } catch (Exception e) {
            // Reached if starting the request throws; the callbacks then never run, so loading
            // must be hidden here.
            DateUtils.logException(e);
            view.hideLoading();
        }
    }

    public void validateStore(final String storeName, final String username) {
        // Shown here and hidden only in a terminal callback, of this call or of resetPassword.
        view.showLoading();
        AccountApi.checkCompanyCode(storeName, new ApiCallback() {
            @Override
            public void onSuccess(String result) {

                ServiceActionResult actionResult = GsonHelper.getGson().
                        fromJson(result,
                                ServiceActionResult.class);
                if (actionResult.isSuccess()) {
                    // A non-empty environment value is cached as PREF_GROUP_ID; an empty one
                    // leaves any earlier value in place.
                    if (!TextUtils.isEmpty(actionResult.getEnvironment()))
                        PreferencesCache.getInstance().putString("PREF_GROUP_ID", actionResult.getEnvironment());
                    // Loading stays visible here, and resetPassword's callbacks close it.
                    resetPassword(storeName, username);
                } else {
                    view.showMessage(getViewContext().getString(R.string.forgot_password_store_name_does_not_exist));
                    view.hideLoading();
                }
            }

            @Override
            public void onError(ErrorType errorType, int errorCode, String errorMessage) {
                view.hideLoading();
                // errorCode 400 maps to the 'store does not exist' message; any other code, e.g.
                // 500, gets the generic error message.
                if (errorCode == 400)
                    view.showMessage(getViewContext().getString(R.string.forgot_password_store_name_does_not_exist));
                else
                    view.showMessage(getViewContext().getString(R.string.common_msg_unexpected_error));
            }
        });
    }

    @Override
    public void attachView(MessageView view) {
        // The cast throws ClassCastException if the MessageView passed in does not implement the
        // forgot-password view contract.
        setView((ForgotPasswordContract.ForgotPasswordViewContract) view);
    }

    public void setView(ForgotPasswordContract.ForgotPasswordViewContract view) {
        this.view = view;
    }


    @Override
    public void detachView() {
        view = null;
    }
}
