/*
 * Retrofit callback that unwraps an ApiResponse and passes its fields to a ResultListener. On the
 * way it toasts transport failures and server codes other than success or silent error, and hands
 * the code to a login-page jump for URLs that CommonUtil selects. Transport errors, a null body
 * and caught exceptions are all reported as ResultCode.CODE_ERROR, with a null success flag and a
 * null payload.
 */
package app.network;

import android.text.TextUtils;
import android.widget.Toast;

import com.mm.common.utils.CommonUtil;

import com.blankj.utilcode.util.Utils;

import app.network.error.ErrorMessages;
import app.network.error.ResultCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCallback<T> implements Callback<ApiResponse<T>> {

    public ResultListener<T> callback;

    public ResultCallback(ResultListener<T> callback) {
        this.callback = callback;
    }

    private void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && !msg.equals("null")) {
            Toast.makeText(Utils.getApp().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        t.printStackTrace();
        String url = "";
        if (call != null && call.request() != null && call.request().url() != null) {
            url = call.request().url().toString();
        }
        if (CommonUtil.INSTANCE.isNeedShowErrorToast(url)) {
            showToast(ErrorMessages.getErrorMessage(Utils.getApp().getApplicationContext(), t));
        }
        if (callback != null) {
            callback.onResult(null, ResultCode.CODE_ERROR, ErrorMessages.getErrorMessage(Utils.getApp().getApplicationContext(), t), null);
        }
    }

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        try {
            // Retrofit leaves body() null for non-2xx statuses, so those replies take the
            // "serverResult null" branch below and never reach the code check.
            ApiResponse<T> serverResult = response.body();
            String url = "";
            if (call != null && call.request() != null && call.request().url() != null) {
                url = call.request().url().toString();
            }
            if (serverResult == null) {
                if (callback != null) {
                    callback.onResult(null, ResultCode.CODE_ERROR, "serverResult null", null);
                }
                return;
            }
            int code = serverResult.getCode();
            String msg = serverResult.getMessage();
            Boolean success = serverResult.getSuccess();
            // For such URLs, gotoLoginPage receives every code, success included; what happens
            // with it is up to CommonUtil.
            if (CommonUtil.INSTANCE.isNeedJumpToLoginPage(url)) {
                CommonUtil.INSTANCE.gotoLoginPage(code);
            }
            // Codes 0 and 900 stay quiet. Any other code, for example 401, is looked up as a
            // custom string under the key "401" and toasted when the URL allows toasts.
            if (!(code == ResultCode.CODE_SUCCESS || code == ResultCode.CODE_SILENT_ERROR)) {
                // tip error
                if (CommonUtil.INSTANCE.isNeedShowErrorToast(url)) {
                    showToast(CommonUtil.INSTANCE.getStringOfCustom(code + ""));
                }
            }
            // The listener is still called for error codes, with the server's own flag, message
            // and result, so handling those codes falls to the listener.
            if (callback != null) {
                callback.onResult(success, code, msg, serverResult.getResult());
            }
        } catch (Exception e) {
            // Exceptions from anywhere in the block above, the listener call included, end up here
            // and are reported as CODE_ERROR with e.toString().
            e.printStackTrace();
            showToast(ErrorMessages.getErrorMessage(Utils.getApp().getApplicationContext(), e));
            if (callback != null) {
                callback.onResult(null, ResultCode.CODE_ERROR, e.toString(), null);
            }
        }
    }
}
