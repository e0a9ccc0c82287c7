/*
 * Acts as the single entry point for the video endpoints. Each method turns a parameter map into a
 * JSON request body, calls the matching VideoApi method and enqueues it asynchronously, with
 * ResultCallback passing the outcome to the caller's ResultListener. The Retrofit service is
 * created once, when the eagerly built singleton is constructed.
 */
package app.network2;

import com.mm.common.app.VersionResultBean;
import com.mm.common.comuser.bean.VideoAddProductBean;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.mainvideo.main.bean.VideoCreateResultBean;
import com.mm.mainvideo.main.bean.VideoingBean;

import app.network.ResultListener;
import app.network.ResultCallback;
import app.common.AppConstants;

import java.util.Map;

import org.json.JSONObject;

import okhttp3.RequestBody;

public class RequestManager {

    /**
     * Created at class load; getInstance returns this same object.
     */
    public static RequestManager instance = new RequestManager();
    public VideoApi api = VideoApi.ServiceFactory.create();

    public static synchronized RequestManager getInstance() {
        return instance;
    }

    private RequestBody buildBody(Map<String, Object> map) {
        // The map is serialized through JSONObject's toString and sent with AppConstants.jsonMediaType.
        return RequestBody.create(AppConstants.jsonMediaType, new JSONObject(map).toString());
    }

    // 创建直播间
    public void  createLiveRoom(Map<String, Object> params, ResultListener<VideoCreateResultBean.ResultBean> listener) {
        api.createLiveRoom(buildBody(params)).enqueue(new ResultCallback<>(listener));
    }

    public void  queryLiveProducts(Map<String, Object> params, ResultListener<VideoProductBean.ResultBean> listener) {
        api.queryLiveProducts(buildBody(params)).enqueue(new ResultCallback<>(listener));
    }

    // 添加商品
    public void  queryAddProducts(Map<String, Object> params, ResultListener<VideoAddProductBean.ResultBean> listener) {
        // The method name and endpoint differ: this calls queryRoomLabelProducts.
        api.queryRoomLabelProducts(buildBody(params)).enqueue(new ResultCallback<>(listener));
    }

    // 获取正在播放的视频
    public void  queryVideoing(Map<String, Object> params, ResultListener<VideoingBean.AResultBean> listener) {
        // Calls queryLiveRoomList.
        api.queryLiveRoomList(buildBody(params)).enqueue(new ResultCallback<>(listener));
    }

    public void  queryNewVersion(ResultListener<VersionResultBean> listener) {
        // Sends no body: clientType and flag go as query parameters, both fixed at 2.
        api.queryNewVersion(2,2).enqueue(new ResultCallback<>(listener));
    }

}
