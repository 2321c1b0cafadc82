/*
 * Declares the Retrofit calls for account verification, the verification status lookup and device
 * unregistration. Each method takes its full endpoint through @Url, so the caller picks the host
 * and path per call. Retrofit resolves that value against the client's base URL, and an absolute
 * URL replaces the base entirely. Bodies are converted by whatever converter the Retrofit instance
 * has. Each method returns an unexecuted Call that the caller must execute or enqueue.
 */
package vn.com.cyretro.qlchconsultant.networking.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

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

public interface IServiceAPI {

    @POST
    Call<MISAOutputService> verifyLoginMISAID(@Url String url, @Body MISAIDLoginParam paramMISAIDLogin);

    @GET
    Call<GetAllowMISAIDStatusResponse> getAllowMISAIDStatus(@Url String url, @Query("employeeID") String employeeID);

    /**
     * The verification flow has two steps: step 1 starts the verification, resendVerifyCode issues
     * a new code, and step 2 completes it. Each step posts its own parameter object.
     */
    @POST
    Call<VerifyAccountStep1Response> verifyAccountStep1(@Url String url, @Body VerifyAccountStep1Param verifyAccountStep1Param);

    @POST
    Call<ResendVerifyCodeResponse> resendVerifyCode(@Url String url, @Body ResendVerifyCodeParam resendVerifyCodeParam);

    @POST
    Call<VerifyAccountStep2Response> verifyAccountStep2(@Url String url, @Body VerifyAccountStep2Param verifyAccountStep2Param);

    @HTTP(method = "DELETE", hasBody = true)
    Call<BaseRespone> unregisterDevice(@Url String url, @Body UnregisterDevice deviceInfor);
}
