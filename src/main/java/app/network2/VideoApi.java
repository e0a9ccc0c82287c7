/*
 * Retrofit interface for the video endpoints: four POST calls take a prebuilt RequestBody and one
 * GET takes two query parameters, with each response wrapped in ApiResponse. ServiceFactory builds
 * the implementation from the shared RetrofitClient instance.
 */
package app.network2;

import com.mm.common.app.VersionResultBean;
import com.mm.common.comuser.bean.VideoAddProductBean;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.mainvideo.main.bean.VideoCreateResultBean;
import com.mm.mainvideo.main.bean.VideoingBean;

import app.network.RetrofitClient;
import app.network.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VideoApi {

    @POST("/saas-live-broadcast-anchor-web/queryLiveRoomList")
    Call<ApiResponse<VideoingBean.AResultBean>> queryLiveRoomList(@Body RequestBody body);

    @POST("/live-broadcast-web/liveRoomProductShelves/queryRoomLiveLableProductsPager")
    Call<ApiResponse<VideoAddProductBean.ResultBean>> queryRoomLabelProducts(@Body RequestBody body);

    @POST("/saas-live-broadcast-anchor-web/createLiveRoom")
    Call<ApiResponse<VideoCreateResultBean.ResultBean>> createLiveRoom(@Body RequestBody body);

    @POST("/saas-live-broadcast-anchor-web/liveRoomProductShelves/queryLiveLableProductsPager")
    Call<ApiResponse<VideoProductBean.ResultBean>> queryLiveProducts(@Body RequestBody body);

    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path, while
     * the slash-prefixed POST paths resolve from the host root.
     */
    @GET("core/web/appVersion/queryNewVersion")
    Call<ApiResponse<VersionResultBean>> queryNewVersion(@Query("clientType") int clientType,@Query("flag") int flag);


    class ServiceFactory {
        /**创建API接口服务
         */
        public static  VideoApi create() {
            // Each call creates a new service proxy; RequestManager calls it once.
            return RetrofitClient.getInstance().getRetrofit().create(VideoApi.class);
        }
    }


}
