package app.network;

import com.mm.common.utils.CommonUtil;

import app.common.AppConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every request: the session token, the user's language, the device
 * id and the SDK type.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("token", CommonUtil.INSTANCE.getLoginToken())
                .header("language", CommonUtil.INSTANCE.getUsersLangCodeForHeader())
                .header("deviceId", CommonUtil.INSTANCE.getUUID())
                .header("sdkType", AppConstants.sdkType)
                .build();
        return chain.proceed(request);
    }
}
