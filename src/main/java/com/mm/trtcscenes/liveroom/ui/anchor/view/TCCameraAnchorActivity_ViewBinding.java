/*
 * Binds the camera anchor screen's views to the activity's fields and sends clicks on nine views
 * to the activity's single onViewClicked handler. The constructor first lets the base binding
 * attach its views. It then finds each required view in the source hierarchy and stores it on the
 * target. For each clickable view it also keeps its own reference, so that unbind can later detach
 * the listener. unbind may run only once: it nulls this class's fields on the target, removes
 * every click listener it added, and then clears the base binding.
 */
package com.mm.trtcscenes.liveroom.ui.anchor.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.trtcscenes.liveroom.ui.widget.AnchorPKSelectView;
import com.mm.trtcscenes.liveroom.ui.widget.ForbiddenSpeechView;
import com.mm.trtcscenes.liveroom.ui.widget.IMAssistantView;
import com.tencent.liteav.audiosettingkit.AudioEffectPanel;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.generated.AppResources;

/**
 * The nine View fields hold the clickable views apart from the target's typed fields. Two of them,
 * close and input function, have no field on the target, and unbind needs every one of them to
 * remove its listener.
 */
public class TCCameraAnchorActivity_ViewBinding extends TCBaseAnchorActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is what makes a second unbind fail.
   */
  public TCCameraAnchorActivity target;

  public View microphoneButton;

  public View shareButton;

  public View imageButton;

  public View beautyButton;

  public View switchCamButton;

  public View commodityButton;

  public View startRoomButton;

  public View closeButton;

  public View inputFunctionView;

  @UiThread
  public TCCameraAnchorActivity_ViewBinding(TCCameraAnchorActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCCameraAnchorActivity_ViewBinding(final TCCameraAnchorActivity target, View source) {
    // Runs the base binding first, so the inherited views are bound before this subclass's views
    // are looked up.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type, and the description string names the field in the message. For example,
    // mImageRecordBall is looked up as a TextView, so the layout must hold a TextView under that
    // id.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, AppResources.Id.video_view_anchor, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mRecyclerUserAvatar = Utils.findRequiredViewAsType(source, AppResources.Id.rv_audience_avatar, "field 'mRecyclerUserAvatar'", RecyclerView.class);
    target.mImagesAnchorHead = Utils.findRequiredViewAsType(source, AppResources.Id.iv_anchor_head, "field 'mImagesAnchorHead'", ImageView.class);
    target.mImageRecordBall = Utils.findRequiredViewAsType(source, AppResources.Id.iv_anchor_record_ball, "field 'mImageRecordBall'", TextView.class);
    target.mTextBroadcastTime = Utils.findRequiredViewAsType(source, AppResources.Id.tv_anchor_broadcasting_time, "field 'mTextBroadcastTime'", TextView.class);
    target.mTextMemberCount = Utils.findRequiredViewAsType(source, AppResources.Id.tv_room_member_counts, "field 'mTextMemberCount'", TextView.class);
    target.mGuideLineVertical = Utils.findRequiredViewAsType(source, AppResources.Id.gl_vertical, "field 'mGuideLineVertical'", Guideline.class);
    target.mGuideLineHorizontal = Utils.findRequiredViewAsType(source, AppResources.Id.gl_horizontal, "field 'mGuideLineHorizontal'", Guideline.class);
    target.mViewPKAnchorList = Utils.findRequiredViewAsType(source, AppResources.Id.anchor_pk_select_view, "field 'mViewPKAnchorList'", AnchorPKSelectView.class);
    target.mPanelAudioControl = Utils.findRequiredViewAsType(source, AppResources.Id.anchor_audio_panel, "field 'mPanelAudioControl'", AudioEffectPanel.class);
    target.mPanelBeautyControl = Utils.findRequiredViewAsType(source, AppResources.Id.beauty_panel, "field 'mPanelBeautyControl'", BeautyPanel.class);
    target.mImagePKLayer = Utils.findRequiredViewAsType(source, AppResources.Id.iv_pk_layer, "field 'mImagePKLayer'", ImageView.class);
    target.mPKContainer = Utils.findRequiredViewAsType(source, AppResources.Id.pk_container, "field 'mPKContainer'", RelativeLayout.class);
    // A clickable view is first found as a plain View, so one reference serves both castView for
    // the typed field and the listener registration below.
    view = Utils.findRequiredView(source, AppResources.Id.btn_microphone, "field 'btn_microphone' and method 'onViewClicked'");
    target.btn_microphone = Utils.castView(view, AppResources.Id.btn_microphone, "field 'btn_microphone'", Button.class);
    microphoneButton = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, then forwards to onViewClicked. Every button shares that one handler, so the
    // handler has to tell them apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.im_assistantv_view = Utils.findRequiredViewAsType(source, AppResources.Id.im_assistantv_view, "field 'im_assistantv_view'", IMAssistantView.class);
    target.forbidden_speech_view = Utils.findRequiredViewAsType(source, AppResources.Id.forbidden_speech_view, "field 'forbidden_speech_view'", ForbiddenSpeechView.class);
    view = Utils.findRequiredView(source, AppResources.Id.btn_share, "field 'btn_share' and method 'onViewClicked'");
    target.btn_share = Utils.castView(view, AppResources.Id.btn_share, "field 'btn_share'", Button.class);
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.btn_image, "field 'btn_image' and method 'onViewClicked'");
    target.btn_image = Utils.castView(view, AppResources.Id.btn_image, "field 'btn_image'", Button.class);
    imageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.btn_beauty_before_live, "field 'btn_beauty_before_live' and method 'onViewClicked'");
    target.btn_beauty_before_live = Utils.castView(view, AppResources.Id.btn_beauty_before_live, "field 'btn_beauty_before_live'", Button.class);
    beautyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.btn_switch_cam_before_live, "field 'btn_switch_cam_before_live' and method 'onViewClicked'");
    target.btn_switch_cam_before_live = Utils.castView(view, AppResources.Id.btn_switch_cam_before_live, "field 'btn_switch_cam_before_live'", Button.class);
    switchCamButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_comment gets a field but no click listener here, so its clicks must be wired elsewhere
    // if at all.
    target.btn_comment = Utils.findRequiredViewAsType(source, AppResources.Id.btn_comment, "field 'btn_comment'", Button.class);
    view = Utils.findRequiredView(source, AppResources.Id.btn_commodity, "field 'btn_commodity' and method 'onViewClicked'");
    target.btn_commodity = Utils.castView(view, AppResources.Id.btn_commodity, "field 'btn_commodity'", Button.class);
    commodityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.btn_start_room, "field 'btn_start_room' and method 'onViewClicked'");
    target.btn_start_room = Utils.castView(view, AppResources.Id.btn_start_room, "field 'btn_start_room'", Button.class);
    startRoomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trtcliveroom_msg_input = Utils.findRequiredViewAsType(source, AppResources.Id.trtcliveroom_msg_input, "field 'trtcliveroom_msg_input'", TextView.class);
    // btn_close and the input-function view get listeners only and no field on the target, so
    // closeButton and inputFunctionView are the only references through which unbind can detach
    // them.
    view = Utils.findRequiredView(source, AppResources.Id.btn_close, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.trtcliveroom_input_function, "method 'onViewClicked'");
    inputFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Tears down in two stages: this subclass's fields and listeners first, then super.unbind for
   * the base binding's views.
   */
  @Override
  public void unbind() {
    TCCameraAnchorActivity target = this.target;
    // target is nulled before any field is touched, so a repeated call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields stops the activity from holding views after unbind; any code
    // that reads them afterwards sees null.
    target.mTXCloudVideoView = null;
    target.mRecyclerUserAvatar = null;
    target.mImagesAnchorHead = null;
    target.mImageRecordBall = null;
    target.mTextBroadcastTime = null;
    target.mTextMemberCount = null;
    target.mGuideLineVertical = null;
    target.mGuideLineHorizontal = null;
    target.mViewPKAnchorList = null;
    target.mPanelAudioControl = null;
    target.mPanelBeautyControl = null;
    target.mImagePKLayer = null;
    target.mPKContainer = null;
    target.btn_microphone = null;
    target.im_assistantv_view = null;
    target.forbidden_speech_view = null;
    target.btn_share = null;
    target.btn_image = null;
    target.btn_beauty_before_live = null;
    target.btn_switch_cam_before_live = null;
    target.btn_comment = null;
    target.btn_commodity = null;
    target.btn_start_room = null;
    target.trtcliveroom_msg_input = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding on to
    // the activity. These reference fields are non-null only between construction and unbind.
    microphoneButton.setOnClickListener(null);
    microphoneButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
    imageButton.setOnClickListener(null);
    imageButton = null;
    beautyButton.setOnClickListener(null);
    beautyButton = null;
    switchCamButton.setOnClickListener(null);
    switchCamButton = null;
    commodityButton.setOnClickListener(null);
    commodityButton = null;
    startRoomButton.setOnClickListener(null);
    startRoomButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    inputFunctionView.setOnClickListener(null);
    inputFunctionView = null;

    super.unbind();
  }
}
