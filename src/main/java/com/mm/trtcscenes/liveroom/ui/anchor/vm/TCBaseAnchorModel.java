/*
 * Holds the anchor screen's state as LiveData and fills it from asynchronous requests sent through
 * AnchorRequester and LiveRoomRepository. Each load method builds a parameter map and sends it,
 * and its callback publishes the result to one of the LiveData fields. Many callbacks publish only
 * when code is 0. The loading flag is shared: some methods set it before a request and others
 * clear it in their callbacks, so its value reflects whichever overlapping call acted last. A
 * single CountDownTimer backs both the primary and the secondary countdown, so starting either one
 * cancels the other.
 */
package com.mm.trtcscenes.liveroom.ui.anchor.vm;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.mm.common.comuser.bean.QueryCouponBean;
import com.mm.common.comuser.bean.RoomDetailBean;
import com.mm.common.comuser.bean.UploadProjectsBean;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.mvvm.BaseViewModel;
import com.mm.common.utils.CommonUtil;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.AssistantEntity;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.BroadcastBean;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.ForbSpEntity;

import app.anchor.api.AnchorRequester;
import app.liveroom.network.LiveRoomRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LiveData.setValue must run on the main thread, so every request callback here has to be
 * delivered there.
 */
public class TCBaseAnchorModel extends BaseViewModel {

  public MutableLiveData<BroadcastBean> broadcastLiveData = new MutableLiveData<>();
  public AnchorRequester anchorApi;
  public MutableLiveData<UploadProjectsBean.ResultBean> uploadProjectsResult = new MutableLiveData<>();
  public MutableLiveData<ForbSpEntity> forbiddenSpeechInfo = new MutableLiveData<>();
  public MutableLiveData<List<AssistantEntity>> assistantList = new MutableLiveData<>();
  public MutableLiveData<List<AssistantEntity>> signAssistantList = new MutableLiveData<>();
  public MutableLiveData<Boolean> managerSetSuccess = new MutableLiveData<>();
  public MutableLiveData<Boolean> shutUpSuccess = new MutableLiveData<>();
  /**
   * Both receive whole seconds remaining from startCountDown and end at 0 when the timer finishes.
   */
  public MutableLiveData<Long> primaryCountdown = new MutableLiveData<>();
  public MutableLiveData<Long> secondaryCountdown = new MutableLiveData<>();
  /**
   * loadRoomDetail writes to roomDetail for primary loads and to roomDetailBackup otherwise, and
   * also to roomDetailCache when cacheNeed is set.
   */
  public MutableLiveData<RoomDetailBean> roomDetail = new MutableLiveData<>();
  public MutableLiveData<RoomDetailBean> roomDetailBackup = new MutableLiveData<>();
  public MutableLiveData<RoomDetailBean> roomDetailCache = new MutableLiveData<>();
  public MutableLiveData<Bitmap> qrCodeBitmap = new MutableLiveData<>();
  /**
   * Starts as false so observers see a defined value before any request is made.
   */
  public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
  /**
   * Only uploadLiveProducts posts here.
   */
  public MutableLiveData<Integer> errorCode = new MutableLiveData<>();
  public MutableLiveData<List<QueryCouponBean.ResultBean>> couponList = new MutableLiveData<>();
  /**
   * Shared by both countdown modes and replaced on every startCountDown.
   */
  public CountDownTimer countDownTimer;

  public TCBaseAnchorModel() {
    super();
    // Every anchor request in this class goes through this one singleton reference.
    anchorApi = AnchorRequester.getInstance();
  }

  /**
   * Requests a share QR code for a fixed page path. The bitmap is published only on code 0 with
   * non-null data, so a failure leaves the previous bitmap in place.
   */
  public void loadRoomQrCode(long roomId, String channelCode) {
    Map<String, Object> params = new HashMap<>();
    params.put("liveRoomId", roomId);
    params.put("invitationCode", channelCode);
    params.put("path", "pages/trtclive/room");
    LiveRoomRepository.getInstance().shareLiveRoomQrCode(params, (requestId, code, message, data) -> {
      if (code == 0) {
        if (data != null) {
          qrCodeBitmap.setValue(data);
        }
      }
    });
  }

  /**
   * The data is posted even on failure and may be null. Loading is cleared only on failure; on
   * success it stays true until another call here clears it.
   */
  public void loadBroadcastInfo(long roomId, String sn, String channelCode) {
    loading.setValue(true);
    Map<String, Object> params = new HashMap<>();
    params.put("liveRoomId", roomId);
    params.put("sn", sn);
    params.put("channelCode", channelCode);
    anchorApi.startBroadcast(params, (requestId, code, message, data) -> {
      broadcastLiveData.setValue(data);
      if (code != 0) {
        loading.setValue(false);
      }
    });
  }

  /**
   * Sends the same three parameters as loadBroadcastInfo to startBroadcastAfter and ignores the
   * response.
   */
  public void notifyBroadcast(long liveRoomId, String sn, String channelCode) {
    loading.setValue(true);
    Map<String, Object> params = new HashMap<>();
    params.put("liveRoomId", liveRoomId);
    params.put("sn", sn);
    params.put("channelCode", channelCode);
    anchorApi.startBroadcastAfter(params, (requestId, code, message, data) -> {
    });
  }

  /**
   * Success data goes to uploadProjectsResult, which refreshUploadProjects also writes. loading is
   * cleared on every outcome.
   */
  public void loadUploadProjects(long liveRoomId, String channelCode) {
    Map<String, Object> params = new HashMap<>();
    params.put("liveRoomId", liveRoomId);
    params.put("channelCode", channelCode);
    LiveRoomRepository.getInstance().startLiveExceptionCallBack(params, (requestId, code, message, data) -> {
      if (code == 0) {
        if (data != null) {
          uploadProjectsResult.setValue(data);
        }
      }
      loading.setValue(false);
    });
  }

  public void forbidUserSpeech(Long liveRoomId, Long muterId, Object shutUpTime, String channelCode, String headUrl, String nickName) {
    // If either id is null, returns without sending a request or posting any shutUpSuccess value.
    if (muterId == null || liveRoomId == null) return;

    Map<String, Object> params = new HashMap<>();
    // liveRoomId is sent as a string here, while the other requests in this class send the number;
    // shutUpTime is passed through unchanged.
    params.put("liveRoomId", String.valueOf(liveRoomId));
    params.put("muterId", muterId);
    params.put("shutUpTime", shutUpTime);
    params.put("channelCode", channelCode);
    params.put("headUrl", headUrl);
    params.put("nickName", nickName);
    anchorApi.muteUser(params, (requestId, code, message, data) -> {
      // Any nonzero code posts false, so observers hear about both success and failure.
      boolean isSuccess = code == 0 ? true : false;
      shutUpSuccess.setValue(isSuccess);
    });
  }

  /**
   * videoList must not be null; an empty list sends an empty liveProductRequests array.
   */
  public void uploadLiveProducts(List<VideoProductBean.ResultBean.DataBean> videoList, long liveRoomId) {
    Map<String, Object> params = new HashMap<>();
    JSONArray jsonArray = new JSONArray();
    for (int i = 0; i < videoList.size(); i++) {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("liveRoomId", liveRoomId);
        jsonObject.put("anchorId", videoList.get(i).getAnchorId());
        jsonObject.put("channelCode", videoList.get(i).getChannelCode());
        jsonObject.put("spuId", videoList.get(i).getSpuId());
        jsonObject.put("skuId", videoList.get(i).getSkuId());
        jsonObject.put("productName", videoList.get(i).getProductName());
        jsonObject.put("productUrl", videoList.get(i).getProductUrl());
        jsonObject.put("productInventory", videoList.get(i).getProductInventory());
        jsonObject.put("skuPrice", videoList.get(i).getSkuPrice());
        jsonObject.put("currencySymbol", videoList.get(i).getCurrencySymbol());
        // sorted is the 1-based position in the list: for three products the values are 1, 2 and
        // 3.
        jsonObject.put("sorted", i + 1);
        jsonObject.put("screenState", videoList.get(i).getScreenState());
        jsonObject.put("explainType", videoList.get(i).getExplainType());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      jsonArray.put(jsonObject);
    }
    params.put("liveProductRequests", jsonArray);
    params.put("liveRoomId", liveRoomId);
    LiveRoomRepository.getInstance().addLiveRoomProductShelves(params, (requestId, code, message, data) -> {
      // errorCode receives 100 only when the call returns code 0 but the body reports failure; a
      // nonzero code posts nothing.
      if (code == 0) {
        if (!data.isSuccess()) {
          errorCode.setValue(100);
        }
      }
    });
  }

  public void loadAssistants(Object liveRoomId, String channelCode) {
    Map<String, Object> params = new HashMap<>();
    params.put("liveRoomId", liveRoomId);
    params.put("channelCode", channelCode);
    // The manager list is published only on code 0; on failure assistantList keeps its previous
    // value.
    anchorApi.getImManagers(params, (requestId, code, message, data) -> {
      if (code == 0) {
        assistantList.setValue(data);
      }
    });
  }

  public void loadAssistantBySign(String sign, String channelCode) {
    Map<String, Object> params = new HashMap<>();
    params.put("uniqueSign", sign);
    params.put("channelCode", channelCode);
    anchorApi.getChannelUsers(params, (requestId, code, message, data) -> {
      // Wraps the single returned user in a one-element list. A nonzero code or missing data
      // publishes null, so observers always get an answer for the lookup.
      if (code == 0 && data != null) {
        List<AssistantEntity> temp = new ArrayList<>();
        temp.add(data);
        signAssistantList.setValue(temp);
      } else {
        signAssistantList.setValue(null);
      }
    });
  }

  public void assignManager(Long liveRoomId, String managerId, int operate, String channelCode) {
    Map<String, Object> params = new HashMap<>();
    params.put("liveRoomId", liveRoomId);
    params.put("managerId", managerId);
    // operate is sent as type. Only success is reported; a failure posts nothing to
    // managerSetSuccess.
    params.put("type", operate);
    params.put("channelCode", channelCode);
    anchorApi.setAdmin(params, (requestId, code, message, data) -> {
      if (code == 0) {
        managerSetSuccess.setValue(true);
      }
    });
  }

  /**
   * Cancels without clearing the reference. A cancelled CountDownTimer does not call onFinish, so
   * the countdown LiveData keeps its last posted value.
   */
  public void cancelCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Same outputs as loadUploadProjects but through cancelLive: both write uploadProjectsResult and
   * clear loading on every outcome.
   */
  public void refreshUploadProjects(long liveRoomId, String channelCode) {
    Map<String, Object> params = new HashMap<>();
    params.put("liveRoomId", liveRoomId);
    params.put("channelCode", channelCode);
    LiveRoomRepository.getInstance().cancelLive(params, (requestId, code, message, data) -> {
      if (code == 0) {
        if (data != null) {
          uploadProjectsResult.setValue(data);
        }
      }
      loading.setValue(false);
    });
  }

  public void startCountDown(long millis, boolean primary) {
    if (!primary) {
      loading.setValue(true);
    }
    // Any running timer is cancelled first, so a new countdown of either kind replaces the old
    // one.
    cancelCountDown();
    // Ticks once a second; the remaining seconds go to the primary or secondary countdown.
    countDownTimer = new CountDownTimer(millis + 500, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        if (primary) {
          primaryCountdown.setValue(millisUntilFinished / 1000);
        } else {
          secondaryCountdown.setValue(millisUntilFinished / 1000);
        }
      }

      @Override
      public void onFinish() {
        // On a natural finish 0 is posted, so observers see the countdown reach zero whatever the
        // last tick showed.
        if (primary) {
          primaryCountdown.setValue(0L);
        } else {
          secondaryCountdown.setValue(0L);
        }
      }
    };
    if (countDownTimer != null) {
      countDownTimer.start();
    }
  }

  public void clearLiveRoom(long liveRoomId, String channelCode) {
    Map<String, Object> params = new HashMap<>();
    params.put("liveRoomId", liveRoomId);
    params.put("channelCode", channelCode);
    // Asks the server to end the broadcast; the response is ignored.
    anchorApi.endBroadcastRequest(params, (requestId, code, message, data) -> {
    });
  }

  public void loadForbiddenSpeechInfo(Map<String, Object> param) {
    // The caller supplies the whole parameter map; the mute info is published only on code 0.
    anchorApi.getMuteList(param, (requestId, code, message, data) -> {
      if (code == 0) {
        forbiddenSpeechInfo.setValue(data);
      }
    });
  }

  public void loadUserSignature(String channelCode) {
    Map<String, Object> params = new HashMap<>();
    params.put("channelCode", channelCode);
    anchorApi.getUserSign(params, ((requestId, code, message, data) -> {
      if (code == 0) {
        if (data != null) {
          // Credentials go into the CommonUtil singleton rather than LiveData, so later code reads
          // them from there. TextUtils.isEmpty also catches null, so a missing sign is stored as
          // an empty string.
          CommonUtil.INSTANCE.setUserSig(TextUtils.isEmpty(data.getUserSign()) ? "" : data.getUserSign());
          CommonUtil.INSTANCE.setSdkAppId(data.getSdkAppId());
          // The user id is made a string by concatenation and stored as both the TRTC user id and
          // the app user id.
          CommonUtil.INSTANCE.setTRTCUserId(data.getUserId() + "");
          CommonUtil.INSTANCE.setUserId(data.getUserId() + "");
        }
      }
      // loading is cleared on every outcome, including failures.
      loading.setValue(false);
    }));
  }

  /**
   * These lifecycle hooks are empty and fire only if this object is registered as an observer of a
   * Lifecycle.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void start() {

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void resume() {

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void pause() {

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void stop() {

  }

  @Override
  public void onCleared() {
    super.onCleared();
  }

  public void loadLiveCoupons(long liveRoomId, String channelCode) {
    loading.setValue(true);
    Map<String, Object> params = new HashMap<>();
    params.put("liveRoomId", liveRoomId);
    params.put("channelCode", channelCode);
    LiveRoomRepository.getInstance().queryLiveCouponList(params, (requestId, code, message, data) -> {
      // A missing body, including one from a failed call, becomes an empty list, so observers see
      // a failure as no coupons. loading is then cleared in every case.
      if (data != null) {
        couponList.setValue(data.getLiveCouponList());
      } else {
        couponList.setValue(new ArrayList<>());
      }
      loading.setValue(false);
    });
  }

  public void loadRoomDetail(long liveRoomId, boolean primary, String channelCode, boolean cacheNeed) {
    // primary decides both whether the loading indicator is used and which LiveData receives the
    // result; a secondary load neither sets nor clears loading.
    if (primary) {
      loading.setValue(true);
    }
    Map<String, Object> params = new HashMap<>();
    params.put("liveRoomId", liveRoomId);
    params.put("channelCode", channelCode);
    LiveRoomRepository.getInstance().queryRoomDetail(params, (requestId, code, message, data) -> {
      if (primary) {
        // Data is posted whatever the code, so observers of roomDetail and roomDetailBackup must
        // cope with a failed call's data.
        roomDetail.setValue(data);
        loading.setValue(false);
      } else {
        roomDetailBackup.setValue(data);
      }
      // cacheNeed adds the same result to roomDetailCache, in addition to the primary or backup
      // target.
      if (cacheNeed){
        roomDetailCache.setValue(data);
      }
    });
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy() {

  }
}
