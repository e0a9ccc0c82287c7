/*
 * Runs the anchor's camera room in two phases around one V2TXLivePusher made in initData: first a
 * local preview with the microphone, then a push that starts only after the server answers. The
 * start button logs in to IM, builds the stream name sn and asks the view model for broadcast
 * info. The broadcastLiveData observer then pushes to pushUrl, which reads sn, so sn has to be set
 * before that answer arrives. The buttons and the function list dialog call the same private
 * helpers, and server results come back through the view model LiveData observed in observeModel.
 * Leaving through the exit dialog stops the push and clears the room, and onDestroy releases the
 * countdown, camera and microphone.
 */
package com.mm.trtcscenes.liveroom.ui.anchor.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.trtcmodel.IMManager;
import com.mm.common.utils.CommonUtil;
import com.mm.trtcscenes.liveroom.ui.widget.AnchorPKSelectView;
import com.mm.trtcscenes.liveroom.ui.widget.ExitConfirmDialogFragment;
import com.mm.trtcscenes.liveroom.ui.widget.ForbiddenSpeechView;
import com.mm.trtcscenes.liveroom.ui.widget.IMAssistantView;
import com.tencent.liteav.audiosettingkit.AudioEffectPanel;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.live2.V2TXLiveCode;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.coupon.CouponDialog;
import app.coupon.FunctionListDialog;
import app.coupon.ProductManagerDialog;
import app.generated.AppResources;
import app.liveroom.avatar.AvatarListAdapter;
import app.model.wrapper.ProductListHolder;

import java.util.HashMap;
import java.util.Locale;

/**
 * 主播摄像头直播间：预览、开播推流、麦克风/摄像头/美颜、功能面板（禁言、助手、优惠券）、商品、分享、下播
 */
@Route(path = "/Trtcscenes/TCCameraAnchorActivity")
public class TCCameraAnchorActivity extends TCBaseAnchorActivity {

    /**
     * The pusher renders the local camera preview into this view, from initData on.
     */
    public TXCloudVideoView mTXCloudVideoView;
    public RecyclerView mRecyclerUserAvatar;
    public ImageView mImagesAnchorHead;
    /**
     * Hidden until a push has started successfully.
     */
    public TextView mImageRecordBall;
    /**
     * Shows the countdown to the booked start as hh:mm:ss, and is emptied once the push starts.
     */
    public TextView mTextBroadcastTime;
    public TextView mTextMemberCount;
    public Guideline mGuideLineVertical;
    public Guideline mGuideLineHorizontal;
    public AnchorPKSelectView mViewPKAnchorList;
    public AudioEffectPanel mPanelAudioControl;
    public BeautyPanel mPanelBeautyControl;
    public ImageView mImagePKLayer;
    public RelativeLayout mPKContainer;
    public Button btn_microphone;
    public IMAssistantView im_assistantv_view;
    public ForbiddenSpeechView forbidden_speech_view;
    public Button btn_share;
    public Button btn_image;
    public Button btn_beauty_before_live;
    public Button btn_switch_cam_before_live;
    public Button btn_comment;
    public Button btn_commodity;
    public Button btn_start_room;
    public TextView trtcliveroom_msg_input;

    /**
     * Made in initData in RTC mode; every helper below calls it, so none of them may run before
     * initData.
     */
    public V2TXLivePusher livePusher;
    /**
     * Starts on the front camera; switchCamera flips it and passes the new value to the device
     * manager.
     */
    public boolean frontCamera = true;
    /**
     * Encoder mirror state, off at start; only the btn_image click flips it.
     */
    public boolean mirror;
    /**
     * 推流名，开播时生成并随开播请求上报
     */
    public String sn;
    public FunctionListDialog functionListDialog;
    /**
     * Made on the first coupon list answer and kept, so later answers only update the coupons it
     * shows.
     */
    public CouponDialog couponDialog;
    /**
     * Made on the first commodity click and kept; until then, products coming back from the shelf
     * screen are ignored.
     */
    public ProductManagerDialog productManagerDialog;
    /**
     * Replaced by a new dialog on every QR code answer; it holds only the latest one.
     */
    public Dialog qrCodeDialog;
    public AvatarListAdapter avatarListAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        btn_switch_cam_before_live.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00112"));
        btn_beauty_before_live.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00186"));
        btn_start_room.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00035"));
        btn_commodity.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00101"));
        btn_microphone.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00110"));
        btn_share.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00114"));
        btn_image.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00181"));
        // Before going live, closing only finishes the screen; no push or room cleanup is needed
        // yet.
        binding.closeBeforeLiveButton.setOnClickListener(v -> finish());

        // 摄像头预览
        livePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        // The render view is set before the camera starts, so the preview has a target from its
        // first frame.
        livePusher.setRenderView(mTXCloudVideoView);
        livePusher.startCamera(frontCamera);
        livePusher.startMicrophone();
        btn_microphone.setSelected(CommonUtil.INSTANCE.getMicrophone());
        // The microphone always starts and is then paused at once if the stored setting says
        // muted, so a mute chosen earlier carries into this room.
        if (CommonUtil.INSTANCE.getMicrophone()) {
            livePusher.pauseAudio();
        }

        // The adapter gets the signed-in user's id along with the context.
        avatarListAdapter = new AvatarListAdapter(this, CommonUtil.INSTANCE.getUserId());
        mRecyclerUserAvatar.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerUserAvatar.setAdapter(avatarListAdapter);

        // Created before observeModel, because the mute list and assistant list observers write
        // their counts into this dialog.
        functionListDialog = new FunctionListDialog(this);
        functionListDialog.setListener(new FunctionListDialog.FunctionSelectListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is mapped to an action in onFunctionSelected.
                onFunctionSelected(position);
            }

            @Override
            public void onCancel() {
            }
        });
        forbidden_speech_view.setOnFunctionCallback(new ForbiddenSpeechView.FunctionCallback() {
            @Override
            public void onItemAction(Long userId, int position, String headUrl, String nickName) {
                // A mute time of 0 lifts the mute.
                vm.forbidUserSpeech(liveRoomId, userId, 0, channelCode, headUrl, nickName);
            }

            @Override
            public void requestList(HashMap<String, Object> requestObj) {
                // The view fills in its own request keys; the room and channel are added here
                // before the load, and the answer arrives on forbiddenSpeechInfo.
                requestObj.put("liveRoomId", liveRoomId);
                requestObj.put("channelCode", channelCode);
                vm.loadForbiddenSpeechInfo(requestObj);
            }
        });
        im_assistantv_view.setOnFunctionCallback(new IMAssistantView.FunctionCallback() {
            // The add or remove answer arrives on managerSetSuccess, which reloads the assistants
            // list.
            @Override
            public void onItemAction(String uniqueSign, int position) {
                // The assistants list (action mode 1) removes, a search result adds.
                vm.assignManager(liveRoomId, uniqueSign, im_assistantv_view.getAdapter().getActionMode() == 1 ? 2 : 1, channelCode);
            }

            @Override
            public void onSearch(String keyword) {
                // Search results arrive on signAssistantList, which puts the adapter into action
                // mode 2.
                vm.loadAssistantBySign(keyword, channelCode);
            }
        });

        // The observers are registered before the loads below are started.
        observeModel();
        vm.loadRoomDetail(liveRoomId, true, channelCode, false);
        vm.loadUserSignature(channelCode);
        // Milliseconds left until the booked start; for example, a start 90 seconds ahead gives
        // 90000 and a countdown runs, while a start time already past gives a value of zero or
        // less and no countdown.
        long untilStart = liveBookStartTimestamp - System.currentTimeMillis();
        // No countdown runs when liveStatus is 2.
        if (liveStatus != 2 && untilStart > 0) {
            vm.startCountDown(untilStart, true);
        }
    }

    private void observeModel() {
        vm.roomDetail.observe(this, detail -> {
            // A null detail leaves the header as it was.
            if (detail == null) {
                return;
            }
            Glide.with(this).load(detail.getAnchorHeadUrl()).placeholder(AppResources.DrawableRes.trtcliveroom_bg_cover).into(mImagesAnchorHead);
            // The show number is followed by a suffix taken from the custom string table.
            mTextMemberCount.setText(detail.getShowNumber() + CommonUtil.INSTANCE.getStringOfCustom("streamer_00368"));
            fabulous.setText(String.valueOf(detail.getClickLikeCount()));
        });
        // Splits the seconds into hours, minutes and seconds; for example, 3725 gives 3725/3600 =
        // 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, shown as 01:02:05.
        vm.primaryCountdown.observe(this, seconds -> mTextBroadcastTime.setText(
                String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)));
        // This answers the loadBroadcastInfo call made in startBroadcast; the push can only start
        // from here.
        vm.broadcastLiveData.observe(this, broadcast -> {
            if (broadcast == null) {
                return;
            }
            // The push uses the sn set at IM login; only V2TXLIVE_OK counts as success.
            if (livePusher.startPush(pushUrl()) == V2TXLiveCode.V2TXLIVE_OK) {
                vm.cancelCountDown();
                mTextBroadcastTime.setText(null);
                mImageRecordBall.setVisibility(View.VISIBLE);
                showLiveGroups(true);
                // The server is told that the stream named sn is now live.
                vm.notifyBroadcast(liveRoomId, sn, channelCode);
            } else {
                // The room goes back to scheduled.
                vm.loadUploadProjects(liveRoomId, channelCode);
            }
        });
        vm.forbiddenSpeechInfo.observe(this, info -> {
            // The info is used without a null check, and its total becomes the count shown in the
            // function list.
            forbidden_speech_view.setList(info);
            functionListDialog.setForbiddenSpeechCount(info.getTotal());
        });
        vm.shutUpSuccess.observe(this, success -> {
            if (success) {
                // After a mute change, the first page of the mute list is loaded again.
                forbidden_speech_view.loadPage(true, 1);
            }
        });
        vm.assistantList.observe(this, assistants -> {
            // Action mode 1 marks the list as current assistants, so a tap on an item removes that
            // assistant.
            im_assistantv_view.getAdapter().setActionMode(1);
            im_assistantv_view.setList(assistants);
            // A null list shows a count of 0.
            functionListDialog.setAssistantCount(assistants == null ? 0 : assistants.size());
        });
        vm.signAssistantList.observe(this, found -> {
            im_assistantv_view.getAdapter().setActionMode(2);
            im_assistantv_view.setList(found);
        });
        vm.managerSetSuccess.observe(this, success -> {
            // After an add or remove, the search is cleared and the assistants list is loaded
            // again, which switches the adapter back to mode 1.
            im_assistantv_view.resetSearch();
            vm.loadAssistants(liveRoomId, channelCode);
        });
        vm.couponList.observe(this, coupons -> {
            if (couponDialog == null) {
                couponDialog = new CouponDialog(this, liveRoomId, channelCode);
            }
            couponDialog.updateCoupons(coupons);
        });
        vm.qrCodeBitmap.observe(this, bitmap -> {
            // The QR bitmap is the whole content of the dialog, inside a bare ImageView.
            ImageView qrCode = new ImageView(this);
            qrCode.setImageBitmap(bitmap);
            qrCodeDialog = new Dialog(this, AppResources.Style.UpdateDialog);
            qrCodeDialog.setContentView(qrCode);
            qrCodeDialog.show();
        });
        // The shelf screen hands back the products chosen for the room.
        LiveEventBus.get("video_sure_product", ProductListHolder.class).observe(this, holder -> {
            // Products chosen before the product dialog was ever opened are dropped.
            if (productManagerDialog != null) {
                vm.uploadLiveProducts(productManagerDialog.updateProducts(holder), liveRoomId);
            }
        });
    }

    /**
     * The push address of the room's stream: the stream name, the app and the signed-in user.
     */
    private String pushUrl() {
        // Built at push time, so the current sn, SDK app id, TRTC user id and user signature all
        // go into the query.
        return "trtc://cloud.tencent.com/push/" + sn + "?sdkappid=" + CommonUtil.INSTANCE.getSdkAppId()
                + "&userid=" + CommonUtil.INSTANCE.getTRTCUserId() + "&usersig=" + CommonUtil.INSTANCE.getUserSig();
    }

    /**
     * Dispatches on the view id; an id that no branch matches does nothing. Several branches call
     * the same helpers as the function list.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == AppResources.Id.btn_microphone) {
            toggleMicrophone();
        } else if (id == AppResources.Id.btn_share) {
            vm.loadRoomQrCode(liveRoomId, channelCode);
        } else if (id == AppResources.Id.btn_image) {
            mirror = !mirror;
            // The new mirror state goes to the encoder only; the preview is not changed here.
            livePusher.setEncoderMirror(mirror);
        } else if (id == AppResources.Id.btn_beauty_before_live) {
            toggleBeautyPanel();
        } else if (id == AppResources.Id.btn_switch_cam_before_live) {
            switchCamera();
        } else if (id == AppResources.Id.btn_commodity) {
            // Made on the first tap and reused on every later tap.
            if (productManagerDialog == null) {
                productManagerDialog = new ProductManagerDialog(this, liveRoomId, channelCode);
            }
            productManagerDialog.show();
        } else if (id == AppResources.Id.btn_start_room) {
            startBroadcast();
        } else if (id == AppResources.Id.btn_close) {
            showExitConfirm();
        } else if (id == AppResources.Id.trtcliveroom_input_function) {
            functionListDialog.show();
        }
    }

    /**
     * Positions as FunctionListDialog lists them.
     */
    private void onFunctionSelected(int position) {
        // Positions other than 0 to 6 do nothing.
        switch (position) {
            case 0:
                forbidden_speech_view.setAssistantVisibility(View.VISIBLE);
                forbidden_speech_view.loadPage(true, 1);
                break;
            case 1:
                im_assistantv_view.setPanelVisibility(View.VISIBLE);
                vm.loadAssistants(liveRoomId, channelCode);
                break;
            case 2:
                toggleBeautyPanel();
                break;
            case 3:
                toggleMicrophone();
                break;
            case 4:
                switchCamera();
                break;
            case 5:
                vm.loadLiveCoupons(liveRoomId, channelCode);
                break;
            case 6:
                vm.loadRoomQrCode(liveRoomId, channelCode);
                break;
        }
    }

    /**
     * The stored flag is true while the microphone is off.
     */
    private void toggleMicrophone() {
        // Flips the stored flag; for example, false (microphone on) becomes true, so audio is
        // paused and the button shows as selected.
        boolean muted = !CommonUtil.INSTANCE.getMicrophone();
        CommonUtil.INSTANCE.setMicrophone(muted);
        if (muted) {
            livePusher.pauseAudio();
        } else {
            livePusher.resumeAudio();
        }
        btn_microphone.setSelected(muted);
    }

    private void switchCamera() {
        // The flag flips first, so the device manager receives the camera to switch to.
        frontCamera = !frontCamera;
        livePusher.getDeviceManager().switchCamera(frontCamera);
    }

    private void toggleBeautyPanel() {
        // Each call flips the panel between VISIBLE and GONE.
        mPanelBeautyControl.setVisibility(mPanelBeautyControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * IM first, with the user signature; then the start call, the push and the after-start call.
     */
    private void startBroadcast() {
        // Login failure and missing credentials both show the same toast and stop there; a kick
        // offline is ignored.
        IMManager.INSTANCE.TXImLogin(this, new IMManager.LoginCallback() {
            @Override
            public void onFailure() {
                Toast.makeText(TCCameraAnchorActivity.this, CommonUtil.INSTANCE.getStringOfCustom("streamer_00331"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onMissingCredentials() {
                Toast.makeText(TCCameraAnchorActivity.this, CommonUtil.INSTANCE.getStringOfCustom("streamer_00331"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectSuccess() {
                // The stream name joins the TRTC user id and the room id; for example, user u1 in
                // room 42 gives u1_42.
                sn = CommonUtil.INSTANCE.getTRTCUserId() + "_" + liveRoomId;
                // The answer arrives on broadcastLiveData, which starts the push.
                vm.loadBroadcastInfo(liveRoomId, sn, channelCode);
            }

            @Override
            public void onKickedOffline() {
            }
        });
    }

    /**
     * Leaving ends the broadcast.
     */
    private void showExitConfirm() {
        ExitConfirmDialogFragment dialog = new ExitConfirmDialogFragment();
        dialog.setMessage(CommonUtil.INSTANCE.getStringOfCustom("audience_00106"));
        // The dialog closes first, then the push stops and the server clears the room before the
        // screen finishes.
        dialog.setPositiveCallback(() -> {
            dialog.dismiss();
            livePusher.stopPush();
            vm.clearLiveRoom(liveRoomId, channelCode);
            finish();
        });
        // Cancelling only closes the dialog, so the broadcast goes on.
        dialog.setNegativeCallback(dialog::dismiss);
        dialog.show(getFragmentManager(), "ExitConfirmDialogFragment");
    }

    @Override
    public void onBackPressed() {
        // While live, back goes through the same exit confirmation that ends the broadcast; before
        // going live it behaves as usual.
        if (isLive) {
            showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled and the pusher releases push, camera and microphone before
        // the base class cleans up.
        vm.cancelCountDown();
        livePusher.stopPush();
        livePusher.stopCamera();
        livePusher.stopMicrophone();
        super.onDestroy();
    }
}
