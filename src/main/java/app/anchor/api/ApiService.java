/*
 * Declares the anchor live-broadcast HTTP endpoints as a Retrofit interface: every method POSTs a
 * caller-built RequestBody to a path under /saas-live-broadcast-anchor-web and decodes the reply
 * into an ApiResponse wrapping the given payload type. The nested factory obtains the
 * implementation from the shared RetrofitClient's Retrofit instance, and each returned Call does
 * nothing until it is enqueued or executed.
 */
package app.anchor.api;

import com.mm.trtcscenes.liveroom.ui.anchor.bean.AssistantEntity;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.BroadcastBean;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.ForbSpEntity;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.UserSignBean;

import app.network.ApiResponse;
import app.network.RetrofitClient;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Each path begins with a slash, so Retrofit resolves it against the host root of the base
     * URL, replacing any path the base URL carries.
     */
    @POST("/saas-live-broadcast-anchor-web/sign/getUserSign")
    Call<ApiResponse<UserSignBean>> getUserSign(@Body RequestBody params);

    /**
     * 开始直播
     */
    @POST("/saas-live-broadcast-anchor-web/startBroadcast")
    Call<ApiResponse<BroadcastBean>> startBroadcast(@Body RequestBody params);

    @POST("/saas-live-broadcast-anchor-web/startBroadcastAfter")
    Call<ApiResponse<BroadcastBean>> startBroadcastAfter(@Body RequestBody params);

    /**
     * 结束直播
     */
    @POST("/saas-live-broadcast-anchor-web/endBroadcast")
    Call<ApiResponse<Object>> endBroadcast(@Body RequestBody params);

    /**
     * 禁言用户
     */
    @POST("/saas-live-broadcast-anchor-web/muteOrCancelMute")
    Call<ApiResponse<Object>> muteUser(@Body RequestBody params);

    /**
     * 禁言用户列表
     */
    @POST("/saas-live-broadcast-anchor-web/queryMuteList")
    Call<ApiResponse<ForbSpEntity>> getMuteList(@Body RequestBody params);

    /**
     * 设置和取消管理员
     */
    @POST("/saas-live-broadcast-anchor-web/setOrCancelUpAdmin")
    Call<ApiResponse<Object>> setAdmin(@Body RequestBody params);

    /**
     * 用户在直播间是否存在监听
     */
    @POST("/saas-live-broadcast-anchor-web/queryChannelUser")
    Call<ApiResponse<AssistantEntity>> getImManagers(@Body RequestBody params);

    /**
     * 云信管理员列表
     */
    @POST("/saas-live-broadcast-anchor-web/queryImManagerList")
    Call<ApiResponse<List<AssistantEntity>>> getImManagerList(@Body RequestBody params);

    class ApiServiceFactory {
        public static ApiService create() {
            // Each call builds a new proxy; AnchorRequester calls it once in its constructor.
            return RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        }
    }
}
