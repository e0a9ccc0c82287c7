/*
 * Declares the anchor-side live-room HTTP endpoints as a Retrofit interface. ApiServiceFactory
 * turns it into a working service from the Retrofit instance that RetrofitClient holds. Almost
 * every endpoint is a POST whose JSON body the caller builds and whose reply is an ApiResponse
 * wrapping a bean. The exceptions are getHeaderHtml, a GET with query values, and uploadPng, which
 * sends multipart parts. Each method only builds a Call: nothing is sent until the caller enqueues
 * or executes it, and a Call can be run once.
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

import app.network.RetrofitClient;
import app.network.ApiResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths that start with a slash resolve against the host root of Retrofit's base URL and drop any
 * path the base URL has. Paths without a slash resolve relative to that base path, so the two
 * forms here reach the same address only when the base URL ends at its host root. getHeaderHtml
 * marks both query values as encoded, so Retrofit puts them into the URL as given and callers must
 * percent-encode them first.
 */
public interface LiveRoomApi {

    /**
     * 请求分享时，对应的metaDataJson
     */
    @GET("/saas-live-broadcast-anchor-web/share/getHeaderHtml")
    Call<ApiResponse<String>> getHeaderHtml(@Query(value = "meta", encoded = true) String metaData, @Query(value = "redirectUrl", encoded = true) String redirectUrl);

    /**
     * The body arrives as a JSON RequestBody built from the repository's map. The reply data is
     * decoded into BasicInfoBean by whatever converter the Retrofit instance uses.
     */
    @POST("/saas-live-broadcast-anchor-web/anchor/getAnchorInfo")
    Call<ApiResponse<BasicInfoBean>> getAnchorInfo(@Body RequestBody body);

    /**
     * This call returns the raw ResponseBody with no ApiResponse wrapper. The repository hands it
     * to BitmapCallback rather than ResultCallback.
     */
    @POST("/saas-live-broadcast-anchor-web/shareORCodeController/shareLiveRoomORCode")
    Call<ResponseBody> shareLiveRoomQrCode(@Body RequestBody body);

    @POST("/saas-live-broadcast-anchor-web/queryRoomDetail")
    Call<ApiResponse<RoomDetailBean>> queryRoomDetail(@Body RequestBody body);

    /**
     * Like most write endpoints here, it answers with UploadProjectsBean.ResultBean, so one
     * listener type serves start errors, shelf changes, room edits and coupon changes.
     */
    @POST("/saas-live-broadcast-anchor-web/startLiveExceptionCallBack")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> startLiveExceptionCallBack(@Body RequestBody body);


    /**
     * 新增直播间上下架商品
     */
    @POST("/saas-live-broadcast-anchor-web/liveRoomProductShelves/addLiveRoomProductShelves")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> addLiveRoomProductShelves(@Body RequestBody body);

    /**
     * 修改直播间商品上下架状态
     */
    @POST("/saas-live-broadcast-anchor-web/liveRoomProductShelves/updownProduct")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> updownProduct(@Body RequestBody body);

    /**
     * 主播端修改直播间信息
     */
    @POST("saas-live-broadcast-anchor-web/updateLiveRoom")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> updateLiveRoom(@Body RequestBody body);

    /**
     * 进入直播间
     */
    @POST("saas-live-broadcast-anchor-web/selectAnchorChannel")
    Call<ApiResponse<List<SelectAnchorChannelBean.ResultBean>>> selectAnchorChannel(@Body RequestBody body);

    /**
     * 上传文件
     */
    @Multipart
    @POST("saas-live-broadcast-anchor-web/cos/uploadPng")
    Call<ApiResponse<UploadHeadBean.ResultBean>> uploadPng(@Part List<MultipartBody.Part> file);

    /**
     * app端获取要修改的直播间信息
     */
    @POST("saas-live-broadcast-anchor-web/getLiveRoomInfo")
    Call<ApiResponse<VideoModifyBean.ResultBean>> getLiveRoomInfo(@Body RequestBody body);

    /**
     * 移除直播间商品
     */
    @POST("/saas-live-broadcast-anchor-web/liveRoomProductShelves/removeProducts")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> removeProducts(@Body RequestBody body);

    /**
     * 修改直播间中商品的讲解状态
     */
    @POST("/saas-live-broadcast-anchor-web/liveRoomProductShelves/explainProduct")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> explainProduct(@Body RequestBody body);

    /**
     * 查询上架的商品列表
     */
    @POST("/saas-live-broadcast-anchor-web/liveRoomProductShelves/queryLiveProducts")
    Call<ApiResponse<VideoProductBean.ResultBean>> queryLiveProducts(@Body RequestBody body);

    /**
     * 查询历史回顾
     */
    @POST("saas-live-broadcast-anchor-web/playBackList")
    Call<ApiResponse<VideoHistoryBean.ResultBean>> getPlayBackList(@Body RequestBody body);

    /**
     * 查询推流地址列表
     */
    @POST("saas-live-broadcast-anchor-web/pushurl/querylist")
    Call<ApiResponse<VideoPushBean.ResultBean>> queryPushUrlList(@Body RequestBody body);

    /**
     * 开始直播
     */
    @POST("/saas-live-broadcast-anchor-web/pullStartBroadcast")
    Call<ApiResponse<SendVideoPushBean.ResultBean>> pullStartBroadcast(@Body RequestBody body);

    /**
     * 查询视频file
     */
    @POST("saas-live-broadcast-anchor-web/videoFile/queryVideoFile")
    Call<ApiResponse<VideoFileBean.ResultBean>> queryVideoFile(@Body RequestBody body);

    /**
     * 结束直播
     */
    @POST("/saas-live-broadcast-anchor-web/endBroadcast")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> endBroadcast(@Body RequestBody body);

    /**
     * 取消直播
     */
    @POST("/saas-live-broadcast-anchor-web/cancelLive")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> cancelLive(@Body RequestBody body);

    /**
     * 获取优惠卷列表
     */
    @POST("/saas-live-broadcast-anchor-web/liveCoupon/queryCouponInfo")
    Call<ApiResponse<List<QueryCouponBean.ResultBean>>> queryCouponInfo(@Body RequestBody body);

    /**
     * 添加优惠券
     */
    @POST("/saas-live-broadcast-anchor-web/liveCoupon/bindLiveCoupon")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> bindLiveCoupon(@Body RequestBody body);

    /**
     * Unlike its sibling coupon queries, the payload type here is QueryRoomCouponBean.DataBean
     * rather than a ResultBean, and the repository's listener type must match it.
     */
    @POST("/saas-live-broadcast-anchor-web/liveCoupon/queryLiveCouponList")
    Call<ApiResponse<QueryRoomCouponBean.DataBean>> queryLiveCouponList(@Body RequestBody body);

    /**
     * 删除优惠券
     */
    @POST("/saas-live-broadcast-anchor-web/liveCoupon/deleteLiveCouponStatus")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> deleteLiveCouponStatus(@Body RequestBody body);

    /**
     * 修改优惠券发放状态
     */
    @POST("/saas-live-broadcast-anchor-web/liveCoupon/changeLiveCouponGrantStatus")
    Call<ApiResponse<UploadProjectsBean.ResultBean>> changeLiveCouponGrantStatus(@Body RequestBody body);

    /**
     * 查询优惠券商品列表
     */
    @POST("saas-live-broadcast-anchor-web/liveCoupon/queryCouponProductList")
    Call<ApiResponse<ProductListBean>> queryCouponProductList(@Body RequestBody body);

    /**
     * The reply data is a plain String rather than a bean.
     */
    @POST("/saas-live-broadcast-anchor-web/anchor/updateAnchorInfo")
    Call<ApiResponse<String>> updateAnchorInfo(@Body RequestBody body);

    /**
     * The payload is left as a fastjson JSONObject, so callers read fields by key. The repository
     * builds this request's body itself from version and languageCode.
     */
    @POST("/saas-live-broadcast-anchor-web/entryManagement/queryEntrySources")
    Call<ApiResponse<JSONObject>> queryEntrySources(@Body RequestBody body);

    /**
     * 获取语言列表
     */
    @POST("/saas-live-broadcast-anchor-web/entryManagement/queryLanguageList")
    Call<ApiResponse<List<LanguageItem>>> queryLanguageList(@Body RequestBody body);


    class ApiServiceFactory {

        /**
         * Retrofit.create returns a new proxy on each call, so callers that keep one instance, as
         * the repository does, avoid rebuilding it. Every proxy shares the same Retrofit setup,
         * including its base URL and client.
         */
        public static LiveRoomApi createService() {
            return RetrofitClient.getInstance().getRetrofit().create(LiveRoomApi.class);
        }

    }
}
