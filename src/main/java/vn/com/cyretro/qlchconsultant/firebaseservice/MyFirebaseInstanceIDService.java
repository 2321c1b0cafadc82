/*
 * Sends the Firebase push token to the backend whenever Firebase refreshes it. onTokenRefresh
 * calls registerDeviceToken, which builds a RegisterDevice with the detected language, the token,
 * the Android device type and the token previously stored under DEVICE_OLD_TOKEN, then posts it
 * through ApiClient. Only a successful response saves the new token under that key, so the next
 * refresh reports it as the old token. Exceptions are caught and logged and are never rethrown to
 * Firebase.
 */
package vn.com.cyretro.qlchconsultant.firebaseservice;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.enums.DeviceType;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.RegisterDevice;
import vn.com.cyretro.qlchconsultant.networking.api.ApiClient;
import vn.com.cyretro.qlchconsultant.networking.model.RegisterDeviceResponse;
import vn.com.cyretro.util_common.LanguageManager;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        try {
            registerDeviceToken();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void registerDeviceToken ()
    {
        try {
            final String token = FirebaseInstanceId.getInstance().getToken();
            // No token yet means nothing is sent, and the stored old token stays as it was.
            if(token == null)
                return;
            // Null on a device that has never registered successfully, so the first request
            // carries no old token.
            final String oldToken = PreferencesCache.getInstance().getStringOrNull("DEVICE_OLD_TOKEN");
            RegisterDevice registerDevice = new RegisterDevice();
            registerDevice.setLanguage(CommonUtils.toLocaleTag(LanguageManager.getInstance().detectLanguageCode()));
            registerDevice.setDeviceToken(FirebaseInstanceId.getInstance().getToken());
            registerDevice.setDeviceType(DeviceType.ANDROID.getValue());
            registerDevice.setOldDeviceToken(oldToken);
            ApiClient.registerDevice(registerDevice, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // An empty body, an unparsed body or a response without success leaves
                        // DEVICE_OLD_TOKEN unchanged.
                        if (TextUtils.isEmpty(result))
                            return;
                        RegisterDeviceResponse response = GsonHelper.getGson().fromJson(result, RegisterDeviceResponse.class);
                        if(response == null)
                            return;
                        if(response.isSuccess()){
                            // Stores the token captured before the request, not a value read again
                            // at this point.
                            PreferencesCache.getInstance().putString("DEVICE_OLD_TOKEN",token);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                // Network errors and exceptions leave the stored token untouched, and nothing here
                // retries the request.
                @Override
                public void onErrorResponse(VolleyError errorResponse) {

                }

                @Override
                public void onException(Exception err) {

                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
