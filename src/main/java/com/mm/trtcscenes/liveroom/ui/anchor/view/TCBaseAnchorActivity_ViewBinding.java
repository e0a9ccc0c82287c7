package com.mm.trtcscenes.liveroom.ui.anchor.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.trtcscenes.liveroom.ui.widget.likes.KsgLikeView;

import com.mm.mainvideo.R;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Binds the anchor activity's view fields in the constructor and clears them in unbind. Every
 * field bound there must also be nulled in unbind.
 */
public class TCBaseAnchorActivity_ViewBinding implements Unbinder {

    public TCBaseAnchorActivity activity;

    @UiThread
    public TCBaseAnchorActivity_ViewBinding(TCBaseAnchorActivity mainActivity) {
        // Uses the window decor view as the root, so the lookup covers the whole window.
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    @UiThread
    public TCBaseAnchorActivity_ViewBinding(TCBaseAnchorActivity mainActivity, View view) {
        this.activity = mainActivity;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type. The quoted field name appears in that message.
        mainActivity.mLayoutHeart = Utils.findRequiredViewAsType(view, R.id.heart_layout, "field 'mLayoutHeart'", KsgLikeView.class);

        mainActivity.mGroupLiveBefore = Utils.findRequiredViewAsType(view, R.id.before_live, "field 'mGroupLiveBefore'", Group.class);

        mainActivity.mGroupLiveAfter = Utils.findRequiredViewAsType(view, R.id.after_live, "field 'mGroupLiveAfter'", Group.class);

        mainActivity.mGroupLiveAfterToolbar = Utils.findRequiredViewAsType(view, R.id.after_live_toolbar, "field 'mGroupLiveAfterToolbar'", Group.class);

        mainActivity.mButtonStartRoom = Utils.findRequiredViewAsType(view, R.id.btn_start_room, "field 'mButtonStartRoom'", Button.class);

        mainActivity.mButtonSwitchCamBeforeLive = Utils.findRequiredViewAsType(view, R.id.btn_switch_cam_before_live, "field 'mButtonSwitchCamBeforeLive'", Button.class);

        mainActivity.mButtonBeautyBeforeLive = Utils.findRequiredViewAsType(view, R.id.btn_beauty_before_live, "field 'mButtonBeautyBeforeLive'", Button.class);

        mainActivity.mRootView = Utils.findRequiredViewAsType(view, R.id.root, "field 'mRootView'", ConstraintLayout.class);

        // Bound without a type check, so the field receives a plain View.
        mainActivity.mToolbar = Utils.findRequiredView(view, R.id.tool_bar_view, "field 'mToolbar'");

        mainActivity.danmakuView = Utils.findRequiredViewAsType(view, R.id.anchor_danmaku_view, "field 'danmakuView'", DanmakuView.class);
        mainActivity.fabulous = Utils.findRequiredViewAsType(view, R.id.trtcliveroom_fabulous, "field 'fabulous'", TextView.class);
        mainActivity.trtcliveroom_msg_input = Utils.findRequiredViewAsType(view, R.id.trtcliveroom_msg_input, "field 'trtcliveroom_msg_input'", TextView.class);
        mainActivity.input_view = Utils.findRequiredView(view, R.id.input_view, "field 'input_view'");
        mainActivity.ll_send = Utils.findRequiredViewAsType(view, R.id.ll_send, "field 'll_send'", LinearLayout.class);
        mainActivity.ll_input_view = Utils.findRequiredViewAsType(view, R.id.ll_input_view, "field 'll_input_view'", LinearLayout.class);
        mainActivity.et_input_message = Utils.findRequiredViewAsType(view, R.id.et_input_message, "field 'et_input_message'", EditText.class);
        mainActivity.confrim_btn = Utils.findRequiredViewAsType(view, R.id.confrim_btn, "field 'confrim_btn'", ImageView.class);
        mainActivity.layout_input_text = Utils.findRequiredViewAsType(view, R.id.layout_input_text, "field 'layout_input_text'", RelativeLayout.class);
        mainActivity.mLvMessage = Utils.findRequiredViewAsType(view, R.id.lv_im_msg, "field 'mLvMessage'", ListView.class);
        mainActivity.mEnterRoomLayout = Utils.findRequiredViewAsType(view, R.id.enter_room_layout, "field 'mEnterRoomLayout'", LinearLayout.class);
        mainActivity.enter_room_tv1 = Utils.findRequiredViewAsType(view, R.id.enter_room_tv1, "field 'enter_room_tv1'", TextView.class);
        mainActivity.enter_room_tv2 = Utils.findRequiredViewAsType(view, R.id.enter_room_tv2, "field 'enter_room_tv2'", TextView.class);

    }

    /**
     * Can be called only once. A second call throws because activity is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        TCBaseAnchorActivity mainActivity = this.activity;
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that any later unbind call fails fast.
        this.activity = null;

        // The views are released so the activity no longer holds them. After this, every bound
        // field reads null.
        mainActivity.mLayoutHeart = null;

        mainActivity.mGroupLiveBefore = null;

        mainActivity.mGroupLiveAfter = null;

        mainActivity.mGroupLiveAfterToolbar = null;

        mainActivity.mButtonStartRoom = null;

        mainActivity.mButtonSwitchCamBeforeLive = null;

        mainActivity.mButtonBeautyBeforeLive = null;

        mainActivity.mRootView = null;

        mainActivity.mToolbar = null;

        mainActivity.danmakuView = null;
        mainActivity.fabulous = null;
        mainActivity.trtcliveroom_msg_input = null;
        mainActivity.input_view = null;
        mainActivity.ll_send = null;
        mainActivity.ll_input_view = null;
        mainActivity.et_input_message = null;
        mainActivity.confrim_btn = null;
        mainActivity.layout_input_text = null;
        mainActivity.mLvMessage = null;
        mainActivity.mEnterRoomLayout = null;
        mainActivity.enter_room_tv1 = null;
        mainActivity.enter_room_tv2 = null;
    }
}
