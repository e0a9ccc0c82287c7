/*
 * Turns a Throwable from a network call into user-facing text looked up through
 * CommonUtil.getStringOfCustom. The key is chosen by exception type and, for HTTP errors, by
 * status range.
 */
package app.network.error;

import android.content.Context;
import android.util.Log;

import com.mm.common.utils.CommonUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorMessages {

    /**
     * Http异常
     *
     * @param context
     * @param exception
     * @return 按状态码对应的提示信息
     */
    public static String getHttpErrorMessage(Context context, HttpException exception) {
        String msg = "";
        int code = exception.code();
        // Ranges are checked from 5xx downward: status 503 gets the first key and 404 the second.
        // A status outside 300 to 599 falls back to the exception's own message.
        if (code >= 500 && code < 600) {
            msg = CommonUtil.INSTANCE.getStringOfCustom("streamer_00334");
        } else if (code >= 400 && code < 500) {
            msg = CommonUtil.INSTANCE.getStringOfCustom("streamer_00335");
        } else if (code >= 300 && code < 400) {
            msg = CommonUtil.INSTANCE.getStringOfCustom("streamer_00336");
        } else {
            msg = exception.message();
        }
        return msg;
    }

    /**
     * 获取异常提示信息
     */
    public static String getErrorMessage(Context context, Throwable e) {
        // An empty result here makes the callbacks' showToast skip the toast, but listeners then
        // receive an empty message.
        if (context == null) {
            Log.d("RxExceptionUtil", "context == null");
            return "";
        }
        // This general key stays in place for any exception type not matched below, for example
        // IllegalStateException.
        String errorMsg = CommonUtil.INSTANCE.getStringOfCustom("streamer_00331");
        // Checks run in order: connection or unknown host, then timeout, then HTTP status, then
        // parsing. Gson's JsonSyntaxException extends JsonParseException, so malformed JSON takes
        // the parse branch.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {

            // 连接错误
            errorMsg = CommonUtil.INSTANCE.getStringOfCustom("streamer_00208");
        } else if (e instanceof SocketTimeoutException) {

            // 网络超时
            errorMsg = CommonUtil.INSTANCE.getStringOfCustom("streamer_00332");
        } else if (e instanceof HttpException) {

            // 均视为网络错误
            errorMsg = getHttpErrorMessage(context, (HttpException) e);
        } else if (e instanceof ParseException || e instanceof JSONException || e instanceof com.google.gson.JsonParseException) {

            // 均视为解析错误(包括json解析错误)
            errorMsg = CommonUtil.INSTANCE.getStringOfCustom("streamer_00333");
        }
        return errorMsg;
    }

}
