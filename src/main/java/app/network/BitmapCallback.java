/*
 * Retrofit callback that decodes a raw response body into a Bitmap and reports it to a
 * BitmapListener, toasting on failures. The listener's success argument is always null here, so
 * callers tell outcomes apart by ResultCode.CODE_SUCCESS or CODE_ERROR.
 */
package app.network;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mm.common.utils.CommonUtil;

import com.blankj.utilcode.util.Utils;

import app.network.error.ErrorMessages;
import app.network.error.ResultCode;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BitmapCallback<T> implements Callback<ResponseBody> {

    public BitmapListener<T> callback;

    public BitmapCallback(BitmapListener<T> callback) {
        this.callback = callback;
    }

    private void showToast(String msg) {
        // Skips empty text and the literal string "null", so the empty message ErrorMessages
        // returns without a context shows no toast.
        if (!TextUtils.isEmpty(msg) && !msg.equals("null")) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        String url = "";
        // Each link is checked, so a call with no request or URL still reaches the toast check,
        // with an empty URL.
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
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Only status 200 is decoded. BitmapFactory.decodeStream returns null for bytes it
            // cannot decode, and the listener then gets CODE_SUCCESS with a null bitmap.
            if (response.code() == 200) {
                InputStream inputStream = response.body().byteStream();
                if (callback != null) {
                    callback.onResult(null, ResultCode.CODE_SUCCESS, "", BitmapFactory.decodeStream(inputStream));
                }
            }
        } catch (Exception e) {
            // Any exception in the block above, such as a null body, is reported with e.toString()
            // as the message. Its toast is shown without the URL check that onFailure uses.
            e.printStackTrace();
            showToast(ErrorMessages.getErrorMessage(Utils.getApp().getApplicationContext(), e));
            if (callback != null) {
                callback.onResult(null, ResultCode.CODE_ERROR, e.toString(), null);
            }
        }
    }
}
