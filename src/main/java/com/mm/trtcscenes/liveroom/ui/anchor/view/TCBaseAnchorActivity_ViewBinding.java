/*
 * Binds TCBaseAnchorActivity's view fields by looking up each layout id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root, so the activity's layout must already be set. Each required lookup fails with an exception
 * when the id is absent or the view has another type, which makes layout and field mismatches show
 * up at bind time. unbind can run only once per binding.
 */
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

public class TCBaseAnchorActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity; unbind sets it to null to mark the bindings as cleared.
     */
    public TCBaseAnchorActivity activity;

    @UiThread
    public TCBaseAnchorActivity_ViewBinding(TCBaseAnchorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TCBaseAnchorActivity_ViewBinding(TCBaseAnchorActivity target, View source) {
        this.activity = target;

        // The quoted field name only appears in the error message when the lookup fails.
        target.mLayoutHeart = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'mLayoutHeart'", KsgLikeView.class);

        target.mGroupLiveBefore = Utils.findRequiredViewAsType(source, R.id.before_live, "field 'mGroupLiveBefore'", Group.class);

        target.mGroupLiveAfter = Utils.findRequiredViewAsType(source, R.id.after_live, "field 'mGroupLiveAfter'", Group.class);

        target.mGroupLiveAfterToolbar = Utils.findRequiredViewAsType(source, R.id.after_live_toolbar, "field 'mGroupLiveAfterToolbar'", Group.class);

        target.mButtonStartRoom = Utils.findRequiredViewAsType(source, R.id.btn_start_room, "field 'mButtonStartRoom'", Button.class);

        target.mButtonSwitchCamBeforeLive = Utils.findRequiredViewAsType(source, R.id.btn_switch_cam_before_live, "field 'mButtonSwitchCamBeforeLive'", Button.class);

        target.mButtonBeautyBeforeLive = Utils.findRequiredViewAsType(source, R.id.btn_beauty_before_live, "field 'mButtonBeautyBeforeLive'", Button.class);

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ConstraintLayout.class);

        // The toolbar is bound as a plain View, so no type is checked.
        target.mToolbar = Utils.findRequiredView(source, R.id.tool_bar_view, "field 'mToolbar'");

        target.danmakuView = Utils.findRequiredViewAsType(source, R.id.anchor_danmaku_view, "field 'danmakuView'", DanmakuView.class);
        target.fabulous = Utils.findRequiredViewAsType(source, R.id.trtcliveroom_fabulous, "field 'fabulous'", TextView.class);
        target.trtcliveroom_msg_input = Utils.findRequiredViewAsType(source, R.id.trtcliveroom_msg_input, "field 'trtcliveroom_msg_input'", TextView.class);
        // Like the toolbar, input_view is bound as a plain View with no type check.
        target.input_view = Utils.findRequiredView(source, R.id.input_view, "field 'input_view'");
        target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
        target.ll_input_view = Utils.findRequiredViewAsType(source, R.id.ll_input_view, "field 'll_input_view'", LinearLayout.class);
        target.et_input_message = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'et_input_message'", EditText.class);
        target.confrim_btn = Utils.findRequiredViewAsType(source, R.id.confrim_btn, "field 'confrim_btn'", ImageView.class);
        target.layout_input_text = Utils.findRequiredViewAsType(source, R.id.layout_input_text, "field 'layout_input_text'", RelativeLayout.class);
        target.mLvMessage = Utils.findRequiredViewAsType(source, R.id.lv_im_msg, "field 'mLvMessage'", ListView.class);
        target.mEnterRoomLayout = Utils.findRequiredViewAsType(source, R.id.enter_room_layout, "field 'mEnterRoomLayout'", LinearLayout.class);
        target.enter_room_tv1 = Utils.findRequiredViewAsType(source, R.id.enter_room_tv1, "field 'enter_room_tv1'", TextView.class);
        target.enter_room_tv2 = Utils.findRequiredViewAsType(source, R.id.enter_room_tv2, "field 'enter_room_tv2'", TextView.class);

    }

    /**
     * Subclasses that override this must call super so these fields are cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        TCBaseAnchorActivity target = this.activity;
        // A second unbind throws here because the activity reference is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        // Dropping these references keeps views from being held after unbinding; any use of these
        // fields afterwards sees null.
        target.mLayoutHeart = null;

        target.mGroupLiveBefore = null;

        target.mGroupLiveAfter = null;

        target.mGroupLiveAfterToolbar = null;

        target.mButtonStartRoom = null;

        target.mButtonSwitchCamBeforeLive = null;

        target.mButtonBeautyBeforeLive = null;

        target.mRootView = null;

        target.mToolbar = null;

        target.danmakuView = null;
        target.fabulous = null;
        target.trtcliveroom_msg_input = null;
        target.input_view = null;
        target.ll_send = null;
        target.ll_input_view = null;
        target.et_input_message = null;
        target.confrim_btn = null;
        target.layout_input_text = null;
        target.mLvMessage = null;
        target.mEnterRoomLayout = null;
        target.enter_room_tv1 = null;
        target.enter_room_tv2 = null;
    }
}
