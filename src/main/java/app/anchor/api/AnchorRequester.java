/*
 * Sends the anchor-side live-room requests: each public method turns a parameter map into a JSON
 * request body, passes it to the matching ApiService call and enqueues it asynchronously, with a
 * ResultCallback relaying the outcome to the caller's ResultListener. One ApiService instance,
 * built in the constructor, serves every call, and the methods keep no other state, so they can be
 * called in any order.
 */
package app.anchor.api;

import com.mm.trtcscenes.liveroom.ui.anchor.bean.AssistantEntity;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.BroadcastBean;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.ForbSpEntity;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.UserSignBean;

import app.common.AppConstants;
import app.network.ResultCallback;
import app.network.ResultListener;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class AnchorRequester {
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    public static final AnchorRequester INSTANCE = new AnchorRequester();

    public static synchronized AnchorRequester getInstance() {
        return INSTANCE;
    }

    public final ApiService api;

    public AnchorRequester() {
        api = ApiService.ApiServiceFactory.create();
    }

    /**
     * Serializes every map entry through org.json's JSONObject and tags the body with
     * AppConstants.jsonMediaType; an empty map yields the body {}.
     */
    private RequestBody buildBody(Map<String, Object> parms) {
        return RequestBody.create(AppConstants.jsonMediaType, new JSONObject(parms).toString());
    }

    /**
     * 设置和取消管理员接口
     */
    public void setAdmin(Map<String, Object> parms, ResultListener<Object> listener) {
        // enqueue returns at once and the listener is called later from the callback, so none of
        // these methods block the caller.
        api.setAdmin(buildBody(parms)).enqueue(new ResultCallback<>(listener));
    }

    /**
     * 结束直播接口
     */
    public void endBroadcastRequest(Map<String, Object> parms, ResultListener<Object> listener) {
        api.endBroadcast(buildBody(parms)).enqueue(new ResultCallback<>(listener));
    }

    /**
     * 云信管理员列表接口
     */
    public void getImManagers(Map<String, Object> parms, ResultListener<List<AssistantEntity>> listener) {
        api.getImManagerList(buildBody(parms)).enqueue(new ResultCallback<>(listener));
    }

    /**
     * 用户在直播间是否存在监听
     */
    public void getChannelUsers(Map<String, Object> parms, ResultListener<AssistantEntity> listener) {
        // Posts to the queryChannelUser endpoint through ApiService.getImManagers and expects a
        // single AssistantEntity, while getImManagers in this class uses getImManagerList instead.
        api.getImManagers(buildBody(parms)).enqueue(new ResultCallback<>(listener));
    }

    /**
     * 禁言用户列表接口
     */
    public void getMuteList(Map<String, Object> parms, ResultListener<ForbSpEntity> listener) {
        api.getMuteList(buildBody(parms)).enqueue(new ResultCallback<>(listener));
    }

    /**
     * 获取密钥
     */
    public void getUserSign(Map<String, Object> parms, ResultListener<UserSignBean> listener) {
        api.getUserSign(buildBody(parms)).enqueue(new ResultCallback<>(listener));
    }

    /**
     * 开始直播
     */
    public void startBroadcast(Map<String, Object> parms, ResultListener<BroadcastBean> listener) {
        api.startBroadcast(buildBody(parms)).enqueue(new ResultCallback<>(listener));
    }

    /**
     * 开播成功，推送信息请求
     */
    public void startBroadcastAfter(Map<String, Object> parms, ResultListener<BroadcastBean> listener) {
        api.startBroadcastAfter(buildBody(parms)).enqueue(new ResultCallback<>(listener));
    }

    /**
     * 禁言用户
     */
    public void muteUser(Map<String, Object> parms, ResultListener<Object> listener) {
        api.muteUser(buildBody(parms)).enqueue(new ResultCallback<>(listener));
    }
}
