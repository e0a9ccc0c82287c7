/*
 * Turns each LiveRoomApi endpoint into a fire-and-forget method: the caller's parameter map
 * becomes a JSON body, the Retrofit call is enqueued, and the reply reaches a listener. Most
 * replies go through app.network.ResultCallback; the QR code reply goes through BitmapCallback.
 * Every method shares one LiveRoomApi proxy, built when the single instance is constructed during
 * class initialization. queryEntrySources assembles its own body from CommonUtil values, and the
 * upload methods pass multipart parts straight through. No method returns a value or a handle to
 * cancel, so results arrive only through the listeners.
 */
package app.liveroom.network;

import com.alibaba.fastjson.JSONObject;
import com.mm.common.comuser.BasicInfoBean;
import com.mm.common.comuser.bean.LanguageItem;
import com.mm.common.comuser.bean.ProductListBean;
import com.mm.common.comuser.bean.QueryCouponBean;
import com.mm.common.comuser.bean.QueryRoomCouponBean;
import com.mm.common.comuser.bean.RoomDetailBean;
import com.mm.common.comuser.bean.SelectAnchorChannelBean;
import com.mm.common.comuser.bean.SendVideoPushBean;
import com.mm.common.comuser.bean.UploadHeadBean;
import com.mm.common.comuser.bean.UploadProjectsBean;
import com.mm.common.comuser.bean.VideoFileBean;
import com.mm.common.comuser.bean.VideoHistoryBean;
import com.mm.common.comuser.bean.VideoModifyBean;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.comuser.bean.VideoPushBean;
import com.mm.common.utils.CommonUtil;

import app.common.AppConstants;
import app.network.ResultCallback;
import app.network.ApiResponse;
import app.network.BitmapCallback;
import app.network.BitmapListener;
import app.network.ResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 主播模块接口统一管理
 */
public class LiveRoomRepository {

    /**
     * Built eagerly when the class initializes, which also runs the liveRoomApi initializer, so
     * RetrofitClient must be usable by then. The field is public and not final, so anything that
     * reassigns it changes what getInstance returns.
     */
    public static LiveRoomRepository INSTANCE = new LiveRoomRepository();
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Created once per repository object, and every request method below reuses this proxy.
     */
    public LiveRoomApi liveRoomApi = LiveRoomApi.ApiServiceFactory.createService();

    /**
     * The lock guards nothing that can change here: the instance exists before this method can
     * run, so the method only reads the field.
     */
    public static synchronized LiveRoomRepository getInstance() {
        return INSTANCE;
    }

    /**
     * 获取html
     */
    public void getHeaderHtml(String meta, String redirectUrl, ResultListener<String> resultListener) {
        // ResultCallback here is the generic class from app.network, built around a
        // ResultListener. It is not the three-argument interface in app.liveroom.callback; the two
        // share only a name.
        Call<ApiResponse<String>> getHeaderCall = liveRoomApi.getHeaderHtml(meta, redirectUrl);
        // enqueue returns at once; the result arrives later through ResultCallback. Each Call object
        // is enqueued only once.
        getHeaderCall.enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 获取用户基本信息
     */
    public void getAnchorInfo(Map<String, Object> param, ResultListener<BasicInfoBean> resultListener) {
        // A null listener throws here, on the calling thread, before any request is queued. Only
        // the anchor-info and upload methods make this check. The others hand whatever listener
        // they get straight to ResultCallback.
        checkListener(resultListener);
        // toRequestBody serializes the map before the call is created, so later changes to param
        // do not reach the request.
        liveRoomApi.getAnchorInfo(toRequestBody(param)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 修改用户基本信息
     */
    public void updateAnchorInfo(Map<String, Object> param, ResultListener<String> resultListener) {
        checkListener(resultListener);
        // Uses the same null check and JSON body as getAnchorInfo, and the listener receives the
        // server's reply data as a plain String.
        liveRoomApi.updateAnchorInfo(toRequestBody(param)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 上传用户头像
     */
    public void uploadHeadPng(List<MultipartBody.Part> body, ResultListener<UploadHeadBean.ResultBean> resultListener) {
        // The parts go out unchanged as multipart form data. uploadPng below calls the same
        // endpoint with the same listener type.
        checkListener(resultListener);
        liveRoomApi.uploadPng(body).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 进入房间
     */
    public void selectAnchorChannel(Map<String, Object> body, ResultListener<List<SelectAnchorChannelBean.ResultBean>> resultListener) {
        // The listener receives a list of channel beans rather than a single bean.
        liveRoomApi.selectAnchorChannel(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 查询房间详情
     */
    public void queryRoomDetail(Map<String, Object> body, ResultListener<RoomDetailBean> resultListener) {
        liveRoomApi.queryRoomDetail(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 请求二维码
     */
    public void shareLiveRoomQrCode(Map<String, Object> body, BitmapListener<ResponseBody> resultListener) {
        // The parameter map still becomes a JSON body; only the reply handling differs from the
        // other methods.
        Call<ResponseBody> qrCodeCall = liveRoomApi.shareLiveRoomQrCode(toRequestBody(body));
        // BitmapCallback, not ResultCallback, because this endpoint returns the raw body with no
        // ApiResponse wrapper.
        qrCodeCall.enqueue(new BitmapCallback<>(resultListener));
    }

    /**
     * 主播端开始直播
     */
    public void pullStartBroadcast(Map<String, Object> body, ResultListener<SendVideoPushBean.ResultBean> resultListener) {
        // Whatever the caller needs from the start request must be read from the
        // SendVideoPushBean.ResultBean passed to the listener, since the method itself returns
        // nothing.
        liveRoomApi.pullStartBroadcast(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 主播端修改商品讲解状态
     */
    public void explainProduct(Map<String, Object> param, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.explainProduct(toRequestBody(param)).enqueue(new ResultCallback<>(resultListener));

    }

    /**
     * 查询视频文件
     */
    public void queryVideoFile(Map<String, Object> param, ResultListener<VideoFileBean.ResultBean> resultListener) {
        liveRoomApi.queryVideoFile(toRequestBody(param)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 主播端上架商品
     */
    public void addLiveRoomProductShelves(Map<String, Object> body, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.addLiveRoomProductShelves(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 主播端修改直播间
     */
    public void updateLiveRoom(Map<String, Object> body, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.updateLiveRoom(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 查询历史回顾
     */
    public void getPlayBackList(Map<String, Object> body, ResultListener<VideoHistoryBean.ResultBean> resultListener) {
        liveRoomApi.getPlayBackList(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 修改商品上下架状态
     */
    public void updownProduct(Map<String, Object> body, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.updownProduct(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 查询直播间的优惠劵
     */
    public void queryLiveCouponList(Map<String, Object> body, ResultListener<QueryRoomCouponBean.DataBean> resultListener) {
        // Decoded as QueryRoomCouponBean.DataBean, matching the API declaration, not the
        // ResultBean shape most other methods use.
        liveRoomApi.queryLiveCouponList(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 移除商品
     */
    public void removeProducts(Map<String, Object> body, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.removeProducts(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 结束直播
     */
    public void endBroadcast(Map<String, Object> body, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.endBroadcast(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 取消直播
     */
    public void cancelLive(Map<String, Object> body, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.cancelLive(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 查询优惠券信息
     */
    public void queryCouponInfo(Map<String, Object> body, ResultListener<List<QueryCouponBean.ResultBean>> resultListener) {
        // The listener gets a List of coupon beans, as the endpoint declares.
        liveRoomApi.queryCouponInfo(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 绑定平台券
     */
    public void bindLiveCoupon(Map<String, Object> body, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.bindLiveCoupon(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 删除直播间的优惠劵
     */
    public void deleteLiveCouponStatus(Map<String, Object> body, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.deleteLiveCouponStatus(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 修改直播间优惠券状态
     */
    public void changeLiveCouponGrantStatus(Map<String, Object> body, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.changeLiveCouponGrantStatus(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 查询优惠券商品列表
     */
    public void queryCouponProductList(Map<String, Object> body, ResultListener<ProductListBean> resultListener) {
        liveRoomApi.queryCouponProductList(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 获取推流地址
     */
    public void queryPushUrlList(Map<String, Object> body, ResultListener<VideoPushBean.ResultBean> resultListener) {
        liveRoomApi.queryPushUrlList(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 获取直播间详情
     */
    public void getLiveRoomInfo(Map<String, Object> body, ResultListener<VideoModifyBean.ResultBean> resultListener) {
        liveRoomApi.getLiveRoomInfo(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 查询当前直播间已上架的商品列表
     */
    public void queryLiveProducts(Map<String, Object> body, ResultListener<VideoProductBean.ResultBean> resultListener) {
        liveRoomApi.queryLiveProducts(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 上传文件
     */
    public void uploadPng(List<MultipartBody.Part> body, ResultListener<UploadHeadBean.ResultBean> resultListener) {
        checkListener(resultListener);
        // Identical to uploadHeadPng: same null check, same endpoint and same result type.
        liveRoomApi.uploadPng(body).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 开播异常回调
     */
    public void startLiveExceptionCallBack(Map<String, Object> body, ResultListener<UploadProjectsBean.ResultBean> resultListener) {
        liveRoomApi.startLiveExceptionCallBack(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 查询语言列表
     */
    public void queryLanguageList(Map<String, Object> body, ResultListener<List<LanguageItem>> resultListener) {
        liveRoomApi.queryLanguageList(toRequestBody(body)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 查询入口列表
     */
    public void queryEntrySources(boolean languageVersion, ResultListener<JSONObject> resultListener) {
        // A new map is built on each call, so concurrent calls do not share or overwrite each
        // other's body.
        Map<String, Object> bodyMap = new HashMap<>();
        // true sends the fixed string "0" as the version; false sends whatever
        // CommonUtil.getLanguageVersion returns. For example, languageVersion = true gives
        // {"version":"0","languageCode":<user's code>}.
        if (languageVersion) {
            bodyMap.put("version", "0");
        } else {
            bodyMap.put("version", CommonUtil.INSTANCE.getLanguageVersion());
        }
        // languageCode is sent in both branches.
        bodyMap.put("languageCode", CommonUtil.INSTANCE.getUsersLangCode());
        // The reply is kept as fastjson's JSONObject, while toRequestBody builds the request with
        // org.json's JSONObject; the two classes are unrelated.
        liveRoomApi.queryEntrySources(toRequestBody(bodyMap)).enqueue(new ResultCallback<>(resultListener));
    }

    /**
     * 监听不能为空
     */
    public void checkListener(ResultListener listener) {
        // The parameter is a raw ResultListener, so a listener of any result type passes; only
        // null is rejected.
        if (listener == null) {
            throw new RuntimeException("\u76d1\u542c\u4e0d\u5e94\u8bbe\u4e3anull");
        }
    }

    /**
     * Every map-based request body in this class is built here. It is serialized by JSONObject and
     * sent as AppConstants.jsonMediaType, so changing either one changes every such request.
     */
    private RequestBody toRequestBody(Map<String, Object> map) {
        // The JSON string is produced at once, so the body is fixed when this returns. Nested maps
        // and collections in the values become nested JSON objects and arrays through org.json's
        // value wrapping.
        return RequestBody.create(AppConstants.jsonMediaType, new org.json.JSONObject(map).toString());
    }

}
