/*
 * Abstract binding for the anchor activity layout: it keeps one final reference per view in that
 * layout plus a bindable model, and offers static inflate and bind factories. Each factory without
 * a component argument delegates to its overload with DataBindingUtil.getDefaultComponent(). Those
 * overloads call ViewDataBinding.inflateInternal or bind with the anchor layout id and cast the
 * result. For this layout id and its tag, ScenesDataBinderMapper returns an
 * AnchorActivityBindingImpl, which also supplies setModel.
 */
package app.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.trtcscenes.liveroom.ui.anchor.vm.TCBaseAnchorModel;
import com.mm.trtcscenes.liveroom.ui.widget.AnchorPKSelectView;
import com.mm.trtcscenes.liveroom.ui.widget.ForbiddenSpeechView;
import com.mm.trtcscenes.liveroom.ui.widget.IMAssistantView;
import com.mm.trtcscenes.liveroom.ui.widget.likes.KsgLikeView;
import com.mm.trtcscenes.liveroom.ui.widget.video.TCVideoView;
import com.tencent.liteav.audiosettingkit.AudioEffectPanel;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.generated.AppResources;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class AnchorActivityBinding extends ViewDataBinding {

  /**
   * The annotations declare every view field non-null; AnchorActivityBindingImpl fills them by
   * casting entries of its bindings array, and each is assigned once in the constructor.
   */
  @NonNull
  public final Group afterLiveGroup;
  @NonNull
  public final Group afterLiveToolbarGroup;
  @NonNull
  public final AudioEffectPanel audioPanel;
  @NonNull
  public final DanmakuView danmakuView;
  @NonNull
  public final AnchorPKSelectView anchorPkSelectView;
  @NonNull
  public final BeautyPanel beautyPanel;
  @NonNull
  public final Group beforeLiveGroup;
  @NonNull
  public final ImageView btnClose;
  @NonNull
  public final ImageView closeBeforeLiveButton;
  @NonNull
  public final Button startRoomButton;
  @NonNull
  public final LinearLayout enterRoomLayout;
  @NonNull
  public final TextView enterRoomTv1;
  @NonNull
  public final TextView enterRoomTv2;
  @NonNull
  public final ForbiddenSpeechView forbiddenSpeechView;
  @NonNull
  public final Guideline horizontalGuideline;
  @NonNull
  public final Guideline verticalGuideline;
  @NonNull
  public final KsgLikeView likeView;
  @NonNull
  public final IMAssistantView imAssistantView;
  @NonNull
  public final ImageView pkLayerImage;
  @NonNull
  public final View inputClickLayout;
  @NonNull
  public final View inputTextLayout;
  @NonNull
  public final View livePusherInfoLayout;
  @NonNull
  public final View livePusherSetItemLayout;
  @NonNull
  public final LinearLayout liveInfoLayout;
  @NonNull
  public final ListView imMessageList;
  @NonNull
  public final RelativeLayout pkContainer;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView audienceAvatarList;
  @NonNull
  public final View toolBarView;
  @NonNull
  public final TXCloudVideoView anchorVideoView;
  @NonNull
  public final TCVideoView linkMicVideoView1;
  @NonNull
  public final TCVideoView linkMicVideoView2;
  @NonNull
  public final TCVideoView linkMicVideoView3;
  @Bindable
  public TCBaseAnchorModel model;

  /**
   * Parameters are stored in declaration order, and many share a type (three Groups, two
   * Guidelines, four plain Views, three TCVideoViews), so swapping two arguments of the same type
   * compiles and silently wires the wrong view to a field.
   */
  public AnchorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group afterLiveGroup, Group afterLiveToolbarGroup, AudioEffectPanel audioPanel,
      DanmakuView danmakuView, AnchorPKSelectView anchorPkSelectView, BeautyPanel beautyPanel,
      Group beforeLiveGroup, ImageView btnClose, ImageView closeBeforeLiveButton,
      Button startRoomButton, LinearLayout enterRoomLayout, TextView enterRoomTv1,
      TextView enterRoomTv2, ForbiddenSpeechView forbiddenSpeechView,
      Guideline horizontalGuideline, Guideline verticalGuideline, KsgLikeView likeView,
      IMAssistantView imAssistantView, ImageView pkLayerImage, View inputClickLayout,
      View inputTextLayout, View livePusherInfoLayout, View livePusherSetItemLayout,
      LinearLayout liveInfoLayout, ListView imMessageList, RelativeLayout pkContainer,
      ConstraintLayout rootLayout, RecyclerView audienceAvatarList, View toolBarView,
      TXCloudVideoView anchorVideoView, TCVideoView linkMicVideoView1,
      TCVideoView linkMicVideoView2, TCVideoView linkMicVideoView3) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.afterLiveGroup = afterLiveGroup;
    this.afterLiveToolbarGroup = afterLiveToolbarGroup;
    this.audioPanel = audioPanel;
    this.danmakuView = danmakuView;
    this.anchorPkSelectView = anchorPkSelectView;
    this.beautyPanel = beautyPanel;
    this.beforeLiveGroup = beforeLiveGroup;
    this.btnClose = btnClose;
    this.closeBeforeLiveButton = closeBeforeLiveButton;
    this.startRoomButton = startRoomButton;
    this.enterRoomLayout = enterRoomLayout;
    this.enterRoomTv1 = enterRoomTv1;
    this.enterRoomTv2 = enterRoomTv2;
    this.forbiddenSpeechView = forbiddenSpeechView;
    this.horizontalGuideline = horizontalGuideline;
    this.verticalGuideline = verticalGuideline;
    this.likeView = likeView;
    this.imAssistantView = imAssistantView;
    this.pkLayerImage = pkLayerImage;
    this.inputClickLayout = inputClickLayout;
    this.inputTextLayout = inputTextLayout;
    this.livePusherInfoLayout = livePusherInfoLayout;
    this.livePusherSetItemLayout = livePusherSetItemLayout;
    this.liveInfoLayout = liveInfoLayout;
    this.imMessageList = imMessageList;
    this.pkContainer = pkContainer;
    this.rootLayout = rootLayout;
    this.audienceAvatarList = audienceAvatarList;
    this.toolBarView = toolBarView;
    this.anchorVideoView = anchorVideoView;
    this.linkMicVideoView1 = linkMicVideoView1;
    this.linkMicVideoView2 = linkMicVideoView2;
    this.linkMicVideoView3 = linkMicVideoView3;
  }

  /**
   * Returns whatever setModel last stored, or null if it was never called.
   */
  @Nullable
  public TCBaseAnchorModel getModel() {
    return model;
  }

  /**
   * Subclasses decide what a new model triggers; the shown implementation only assigns the field.
   */
  public abstract void setModel(@Nullable TCBaseAnchorModel model);

  @NonNull
  public static AnchorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; it passes a null parent and false for attachToRoot to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static AnchorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds only while the mapper returns an AnchorActivityBinding subclass for this
    // layout id; anything else throws ClassCastException here.
    return (AnchorActivityBinding)ViewDataBinding.inflateInternal(inflater, AppResources.Layout.trtcliveroom_activity_anchor, null, false, component);
  }

  /**
   * For a view that is already inflated; its root must carry the layout tag, or
   * ScenesDataBinderMapper throws.
   */
  public static AnchorActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnchorActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view and the anchor layout id go to ViewDataBinding.bind, which consults the mappers;
    // the cast has the same requirement as inflate.
    return (AnchorActivityBinding)ViewDataBinding.bind(component, view, AppResources.Layout.trtcliveroom_activity_anchor);
  }

  @NonNull
  public static AnchorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent supplied, attachToRoot decides whether the inflated root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnchorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same path as the parentless inflate, but passes root and attachToRoot through to
    // inflateInternal.
    return (AnchorActivityBinding)ViewDataBinding.inflateInternal(inflater, AppResources.Layout.trtcliveroom_activity_anchor, root, attachToRoot, component);
  }
}
