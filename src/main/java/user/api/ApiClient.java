/*
 * Gives callers a simple way to reach the ApiService endpoints: pass a parameter map and a
 * ResultListener. Each method turns the map into a JSON body, calls the matching endpoint and
 * enqueues it with a ResultCallback that forwards the outcome to the listener. The shared instance
 * is created when the class loads, and its service is built once in the constructor.
 * RetrofitClient must therefore be ready before ApiClient is first touched.
 */
package user.api;

import com.mm.usercenter.cyvirel.bean.CouponBean;
import com.mm.usercenter.cyvirel.bean.LBStatisticsBean;
import com.mm.usercenter.cyvirel.bean.OdersBean;
import com.mm.usercenter.login.bean.LoginBean;
import com.mm.usercenter.login.bean.VerificationCodeBean;

import app.common.AppConstants;
import app.network.ResultCallback;
import app.network.ResultListener;

import java.util.Map;

import org.json.JSONObject;

import okhttp3.RequestBody;

public class ApiClient {

    public static ApiClient instance = new ApiClient();

    /**
     * The instance already exists, so the lock only guards a plain read.
     */
    public static synchronized ApiClient getInstance() {
        return instance;
    }

    public ApiService apiService;

    public ApiClient() {
        apiService = ApiService.ApiServiceFactory.create();
    }

    /**
     * The body uses AppConstants.jsonMediaType. Its text is the toString() of a JSONObject built from
     * the map.
     */
    private RequestBody toRequestBody(Map<String, Object> requestParams) {
        // For example, a map {"type": 1, "phone": "123"} becomes the body text
        // {"type":1,"phone":"123"}. Key order follows the JSONObject, not the map.
        return RequestBody.create(
                AppConstants.jsonMediaType, new JSONObject(requestParams).toString()
        );
    }

    public void login(Map<String, Object> requestInfo, ResultListener<LoginBean> listener) {
        // enqueue returns at once; the listener runs later, when Retrofit delivers the response or
        // failure.
        apiService.anchorLogin(toRequestBody(requestInfo)).enqueue(
                new ResultCallback<LoginBean>(listener)
        );
    }

    public void mobileLogin(Map<String, Object> requestInfo, ResultListener<LoginBean> listener) {
        apiService.mobileLogin(toRequestBody(requestInfo)).enqueue(
                new ResultCallback<LoginBean>(listener)
        );
    }

    /**
     * The payload is typed as Object, so callers get only the untyped result and the status
     * carried by ResultCallback.
     */
    public void changePassword(Map<String, Object> map, ResultListener<Object> listener) {
        apiService.changePassword(toRequestBody(map)).enqueue(
                new ResultCallback<Object>(listener)
        );
    }

    public void queryLiveStatistics(Map<String, Object> requestParams, ResultListener<LBStatisticsBean> listener) {
        apiService.queryLiveStatistics(toRequestBody(requestParams)).enqueue(
                new ResultCallback<LBStatisticsBean>(listener)
        );
    }

    public void queryOrders(Map<String, Object> requestParams, ResultListener<OdersBean> listener) {
        apiService.queryOrders(toRequestBody(requestParams)).enqueue(
                new ResultCallback<OdersBean>(listener)
        );
    }

    public void queryCoupons(Map<String, Object> requestParams, ResultListener<CouponBean> listener) {
        apiService.queryCoupons(toRequestBody(requestParams)).enqueue(
                new ResultCallback<CouponBean>(listener)
        );
    }

    public void logout(Map<String, Object> requestParams, ResultListener<Object> listener) {
        apiService.logout(toRequestBody(requestParams)).enqueue(
                new ResultCallback<Object>(listener)
        );
    }

    public void sendVerificationCode(Map<String, Object> requestParams, ResultListener<VerificationCodeBean> listener) {
        apiService.sendVerificationCode(toRequestBody(requestParams)).enqueue(
                new ResultCallback<VerificationCodeBean>(listener)
        );
    }

}
