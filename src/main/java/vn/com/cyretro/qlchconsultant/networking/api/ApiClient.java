/*
 * Sends the app's backend calls for account verification and device registration over two HTTP
 * paths. The constructor builds one OkHttp client whose interceptor stamps each Retrofit request
 * with headers read from the ApiManager singleton at send time, then creates a Retrofit service on
 * it. The instance methods use that service. The static registerDevice instead hands a JSON body
 * to RequestManager, so the interceptor headers don't apply to it. Each method taking a
 * DataCallback checks connectivity first, then reports either onResponse with the parsed body or
 * onFinish when offline or when the call fails.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.misalib.http.RequestBodyType;
import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.misalib.http.RequestManager;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.MyApplication;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.enums.ClientAppType;
import vn.com.cyretro.qlchconsultant.enums.DeviceType;
import vn.com.cyretro.qlchconsultant.model.RegisterDevice;
import vn.com.cyretro.qlchconsultant.model.UnregisterDevice;
import vn.com.cyretro.qlchconsultant.model.service.BaseRespone;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.param.MISAIDLoginParam;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.param.ResendVerifyCodeParam;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.param.VerifyAccountStep1Param;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.param.VerifyAccountStep2Param;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.GetAllowMISAIDStatusResponse;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.MISAOutputService;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.ResendVerifyCodeResponse;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.VerifyAccountStep1Response;
import vn.com.cyretro.qlchconsultant.model.verificationmisaid.response.VerifyAccountStep2Response;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;

/**
 * Class tạo ra Client dùng để gọi Retrofit
 */
public class ApiClient {
    // Các dịch vụ mà ApiClient sẽ mở kết nối api ra
    private IServiceAPI service;

    /**
     * Shared client handed out by getInstance; null until the first call.
     */
    private static ApiClient instance = null;

    public ApiClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Runs for every request sent through this client. Token, company and branch are therefore
        // read per request, and values set on ApiManager after construction are still picked up
        // without rebuilding the client.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder builder = original.newBuilder()
                        .header("Content-Type", "application/json");
                // Authorization is left off when the token is null or empty, so calls made before
                // a token exists go out without that header rather than with a blank value.
                if (!TextUtils.isEmpty(ApiManager.getInstance().getAccessTokenHeader())) {
                    builder = builder.header("Authorization", ApiManager.getInstance().getAccessTokenHeader());
                }
                // header() replaces any earlier value of the same name, so this Content-Type
                // overwrites the one set above instead of adding a second one.
                builder = builder.header("CompanyCode", ApiManager.getInstance().getCompanyCode())
                        .header("Content-Type", "application/json")
                        .header("X-MISA-BranchID", ApiManager.getInstance().getBranchId())
                        .header("X-MISA-Language", "vi-VN")
                        .header("X-MISA-ClientType", String.valueOf(ClientAppType.Android_POC.getValue()))
                        .header("X-MISA-ClientVersion", "R45.1");
                Request request = builder.build();
                return chain.proceed(request);
            }
        });
        // Lets OkHttp retry after a connection-level failure before the call is reported to
        // onFailure.
        httpClient.retryOnConnectionFailure(true);
        // Connect, read and write each get up to one minute before the call fails into onFailure.
        httpClient.connectTimeout(1, TimeUnit.MINUTES);
        httpClient.readTimeout(1, TimeUnit.MINUTES);
        httpClient.writeTimeout(1, TimeUnit.MINUTES);
        OkHttpClient client = httpClient.build();

        // Retrofit requires the base URL to end in '/', which is why the slash is added to the
        // backend path before buildUrl joins it with the prefix.
        final String baseUrl = ApiManager.buildUrl(ApiUrls.getApiPrefix(), ApiUrls.getBackendBaseUrl().concat("/"));
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
            // Callbacks touch views: they are run on the main thread on every platform.
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .client(client)
            .build();

        // Every instance method below goes through this service and passes it a URL built for that
        // call.
        this.service = retrofit.create(IServiceAPI.class);
    }

    /**
     * Creates the client on the first call and returns that same object afterwards. Nothing
     * rebuilds it, so its base URL and timeouts stay as they were at that first call.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Sends the device registration through RequestManager, not the Retrofit service, so only the
     * three headers set here go with it. Authorization is added even when the token is empty. The
     * outcome reaches requestCallback; if building the request throws, the error is logged and
     * requestCallback is never called.
     */
    public static void registerDevice(RegisterDevice registerDevice,
                                      RequestCallback requestCallback) {
        try {
            String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), ApiUrls.getBackendBaseUrl().concat("/DBOptions/MobileDevice"));
            String body = GsonHelper.getGson().toJson(registerDevice);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", ApiManager.getInstance().getAccessTokenHeader());
            headers.put("CompanyCode", ApiManager.getInstance().getCompanyCode());
            RequestManager.getInstance().sendRequest(
                url,
                body,
                "",
                headers,
                null,
                RequestBodyType.JSON,
                requestCallback,
                1);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Asks the backend about the given employee's status at the prefixed /Employee path, with
     * /GetAllowMISAIDStatus appended after buildUrl. When offline, onFinish is called at once and
     * nothing is sent.
     */
    public void getAllowMISAIDStatus(String employeeID,
                                     DataCallback<GetAllowMISAIDStatusResponse> callback) {
        try {
            PreferencesCache.getInstance().getStringOrNull("COMPANY_CODE");
            String path = ApiUrls.getBackendBaseUrl().concat("/Employee");
            String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), path).concat("/GetAllowMISAIDStatus");
            if (!CommonUtils.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
                callback.onFinish();
            } else {
                Call<GetAllowMISAIDStatusResponse> call = service.getAllowMISAIDStatus(url, employeeID);
                call.enqueue(new Callback<GetAllowMISAIDStatusResponse>() {
                    @Override
                    public void onResponse(Call<GetAllowMISAIDStatusResponse> call, Response<GetAllowMISAIDStatusResponse> response) {
                        // Retrofit calls onResponse for any HTTP status, and body() is null for a
                        // non-2xx reply, so the callback can receive a null result here.
                        if (callback != null)
                            callback.onResponse(response.body(), false);
                    }

                    @Override
                    public void onFailure(Call<GetAllowMISAIDStatusResponse> call, Throwable t) {
                        // Reached on I/O errors or when the body can't be converted; the callback
                        // learns only that the call ended, not why.
                        if (callback != null)
                            callback.onFinish();
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sends the login parameters to /misaid/VerifyLoginMISAID. Offline handling and result
     * handling are the same as in getAllowMISAIDStatus.
     */
    public void verifyLoginMISAID(MISAIDLoginParam loginMISAID,
                                  DataCallback<MISAOutputService> callback) {
        try {
            if (!CommonUtils.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
                callback.onFinish();
            } else {
                PreferencesCache.getInstance().getStringOrNull("COMPANY_CODE");
                String path = ApiUrls.getBackendBaseUrl().concat("/misaid");
                String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), path).concat("/VerifyLoginMISAID");
                Call<MISAOutputService> call = service.verifyLoginMISAID(url, loginMISAID);
                call.enqueue(new Callback<MISAOutputService>() {
                    @Override
                    public void onResponse(Call<MISAOutputService> call, Response<MISAOutputService> response) {
                        if (callback != null)
                            callback.onResponse(response.body(), false);
                    }

                    @Override
                    public void onFailure(Call<MISAOutputService> call, Throwable t) {
                        if (callback != null)
                            callback.onFinish();
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Asks /misaid/ResendCode to send the code again. Both offline and failure end in onFinish,
     * and a non-2xx reply gives onResponse a null body.
     */
    public void resendVerifyCode(ResendVerifyCodeParam resendVerifyCodeParam,
                                 DataCallback<ResendVerifyCodeResponse> callback) {
        try {
            if (!CommonUtils.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
                callback.onFinish();
            } else {
                PreferencesCache.getInstance().getStringOrNull("COMPANY_CODE");
                String path = ApiUrls.getBackendBaseUrl().concat("/misaid");
                String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), path).concat("/ResendCode");
                Call<ResendVerifyCodeResponse> call = service.resendVerifyCode(url, resendVerifyCodeParam);
                call.enqueue(new Callback<ResendVerifyCodeResponse>() {
                    @Override
                    public void onResponse(Call<ResendVerifyCodeResponse> call, Response<ResendVerifyCodeResponse> response) {
                        if (callback != null)
                            callback.onResponse(response.body(), false);
                    }

                    @Override
                    public void onFailure(Call<ResendVerifyCodeResponse> call, Throwable t) {
                        if (callback != null)
                            callback.onFinish();
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sends the step-one parameters to /misaid/VerifyStep1; results arrive the same way as in
     * getAllowMISAIDStatus.
     */
    public void verifyAccountStep1(VerifyAccountStep1Param verifyAccountStep1Param,
                                   DataCallback<VerifyAccountStep1Response> callback) {
        try {
            PreferencesCache.getInstance().getStringOrNull("COMPANY_CODE");
            String path = ApiUrls.getBackendBaseUrl().concat("/misaid");
            String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), path).concat("/VerifyStep1");
            if (!CommonUtils.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
                callback.onFinish();
            } else {
                Call<VerifyAccountStep1Response> call = service.verifyAccountStep1(url, verifyAccountStep1Param);
                call.enqueue(new Callback<VerifyAccountStep1Response>() {
                    @Override
                    public void onResponse(Call<VerifyAccountStep1Response> call, Response<VerifyAccountStep1Response> response) {
                        if (callback != null)
                            callback.onResponse(response.body(), false);
                    }

                    @Override
                    public void onFailure(Call<VerifyAccountStep1Response> call, Throwable t) {
                        if (callback != null)
                            callback.onFinish();
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sends the step-two parameters to /misaid/VerifyStep2, handled like the step-one call.
     */
    public void verifyAccountStep2(VerifyAccountStep2Param verifyAccountStep2Param,
                                   DataCallback<VerifyAccountStep2Response> callback) {
        try {
            if (!CommonUtils.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
                callback.onFinish();
            } else {
                PreferencesCache.getInstance().getStringOrNull("COMPANY_CODE");
                String path = ApiUrls.getBackendBaseUrl().concat("/misaid");
                String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), path).concat("/VerifyStep2");
                Call<VerifyAccountStep2Response> call = service.verifyAccountStep2(url, verifyAccountStep2Param);
                call.enqueue(new Callback<VerifyAccountStep2Response>() {
                    @Override
                    public void onResponse(Call<VerifyAccountStep2Response> call, Response<VerifyAccountStep2Response> response) {
                        if (callback != null)
                            callback.onResponse(response.body(), false);
                    }

                    @Override
                    public void onFailure(Call<VerifyAccountStep2Response> call, Throwable t) {
                        if (callback != null)
                            callback.onFinish();
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sends this device's push token to the same /DBOptions/MobileDevice path that registerDevice
     * uses, but through the Retrofit service, so the interceptor headers are attached. There is no
     * connectivity check and no callback: the response and any failure are ignored.
     */
    public void unregisterDevice() {
        try {
            String url = ApiManager.buildUrl(ApiUrls.getApiPrefix(), ApiUrls.getBackendBaseUrl().concat("/DBOptions/MobileDevice"));
            // getToken() returns null until Firebase has issued a token, and the value is sent as
            // it is.
            String tokenDevice = FirebaseInstanceId.getInstance().getToken();
            UnregisterDevice unregisterDevice = new UnregisterDevice(tokenDevice, DeviceType.ANDROID.getValue());
            service.unregisterDevice(url, unregisterDevice).enqueue(new Callback<BaseRespone>() {
                @Override
                public void onResponse(Call<BaseRespone> call, Response<BaseRespone> response) {

                }

                @Override
                public void onFailure(Call<BaseRespone> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            // Only exceptions raised while building the call land here; network errors go to the
            // empty onFailure above.
            CommonUtils.logException(e);
        }
    }
}
