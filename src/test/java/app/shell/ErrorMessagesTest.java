/*
 * Checks how network failures become user texts in two ways: a live call through the app's API
 * interface and ResultCallback against a port with no listener, and ErrorMessages.getErrorMessage
 * fed each kind of exception directly. A setup step first stores a known text for each string key,
 * so every expected message reads as "text" plus its key number.
 */
package app.shell;

import static org.junit.Assert.assertEquals;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.tencent.mmkv.MMKV;

import app.host.Host;
import app.liveroom.network.LiveRoomApi;
import app.network.ResultCallback;
import app.network.error.ErrorMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    /**
     * Runs before each test, writing the keys into the MMKV store named my_strings, from which the
     * expected texts are read back.
     */
    @Before
    public void texts() {
        MMKV texts = MMKV.mmkvWithID("my_strings");
        for (String key : new String[]{"00208", "00331", "00332", "00333", "00334", "00335", "00336"}) {
            texts.encode("streamer_" + key, "text " + key);
        }
    }

    /** S6: a request that cannot connect gives the no-connection text and code 999. */
    @Test
    public void failedRequestGivesNoConnectionText() throws Exception {
        Host.launch();
        AtomicReference<String> message = new AtomicReference<>();
        // The app's API on a loopback port where nothing listens.
        LiveRoomApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(LiveRoomApi.class);
        // The callback records code and message together; the wait ends once it has run.
        api.queryEntrySources(RequestBody.create(MediaType.parse("application/json"), "{}"))
                .enqueue(new ResultCallback<>((Boolean ok, int code, String msg, JSONObject data) -> message.set(code + " " + msg)));
        Host.await(() -> message.get() != null);
        // A connection failure reports code 999 with the text for key 00208.
        assertEquals("999 text 00208", message.get());
    }

    @Test
    public void eachFailureMapsToItsText() {
        Context context = RuntimeEnvironment.getApplication();
        // Each failure kind maps to its own key: timeout to 00332, HTTP 503 to 00334, 404 to
        // 00335, 302 to 00336, an unparsable body to 00333 and anything else to 00331. With no
        // context, the message is empty.
        assertEquals("text 00332", ErrorMessages.getErrorMessage(context, new SocketTimeoutException()));
        assertEquals("text 00334", ErrorMessages.getErrorMessage(context, http(503)));
        assertEquals("text 00335", ErrorMessages.getErrorMessage(context, http(404)));
        assertEquals("text 00336", ErrorMessages.getErrorMessage(context, http(302)));
        assertEquals("text 00333", ErrorMessages.getErrorMessage(context, new JsonSyntaxException("bad body")));
        assertEquals("text 00331", ErrorMessages.getErrorMessage(context, new IllegalStateException()));
        assertEquals("", ErrorMessages.getErrorMessage(null, new SocketTimeoutException()));
    }

    /**
     * Wraps a bare response with the given status in Retrofit's HttpException. Response.error
     * refuses a 2xx raw response, so only non-2xx codes fit here.
     */
    private static HttpException http(int code) {
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message("status " + code)
                .protocol(okhttp3.Protocol.HTTP_1_1).request(new okhttp3.Request.Builder().url("http://127.0.0.1/").build()).build();
        return new HttpException(Response.error(ResponseBody.create(MediaType.parse("text/plain"), ""), raw));
    }
}
