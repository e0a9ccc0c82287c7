/*
 * Declares the Retrofit endpoints behind ApiClient. Each one is a POST that takes a prebuilt
 * RequestBody and returns a Call of ApiResponse wrapping a typed payload. Every path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries.
 */
package user.api;

import com.mm.usercenter.cyvirel.bean.CouponBean;
import com.mm.usercenter.cyvirel.bean.LBStatisticsBean;
import com.mm.usercenter.cyvirel.bean.OdersBean;
import com.mm.usercenter.login.bean.LoginBean;
import com.mm.usercenter.login.bean.VerificationCodeBean;

import app.network.ApiResponse;
import app.network.RetrofitClient;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("/saas-live-broadcast-anchor-web/anchor/login")
    Call<ApiResponse<LoginBean>> anchorLogin(@Body RequestBody requestBody);

    /**
     * Unlike most endpoints here, this path and the verification-code path sit under /user/web
     * rather than the anchor service prefix.
     */
    @POST("/user/web/c_live_login/mobileCaptchaLogin")
    Call<ApiResponse<LoginBean>> mobileLogin(@Body RequestBody requestBody);

    @POST("/saas-live-broadcast-anchor-web/anchor/changePassword")
    Call<ApiResponse<Object>> changePassword(@Body RequestBody requestBody);

    @POST("/saas-live-broadcast-anchor-web/liveBroadcastStatistics/queryLiveBroadcastStatistics")
    Call<ApiResponse<LBStatisticsBean>> queryLiveStatistics(@Body RequestBody requestBody);

    @POST("/saas-live-broadcast-anchor-web/orderStatistics/queryOrderLiveBroadcastStatisticsList")
    Call<ApiResponse<OdersBean>> queryOrders(@Body RequestBody requestBody);

    @POST("/saas-live-broadcast-anchor-web/liveCoupon/queryLiveCouponList")
    Call<ApiResponse<CouponBean>> queryCoupons(@Body RequestBody requestBody);

    @POST("/saas-live-broadcast-anchor-web/anchor/logOut")
    Call<ApiResponse<Object>> logout(@Body RequestBody requestBody);

    @POST("/user/web/common/verificationCodeSendLive")
    Call<ApiResponse<VerificationCodeBean>> sendVerificationCode(@Body RequestBody requestBody);

    class ApiServiceFactory {
        /**
         * Builds a proxy from the shared Retrofit instance held by RetrofitClient; ApiClient calls
         * this once, in its constructor.
         */
        public static ApiService create() {
            return RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        }
    }
}
