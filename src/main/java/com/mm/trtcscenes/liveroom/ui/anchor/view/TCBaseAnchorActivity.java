/*
 * Base screen for an anchor's live room, built on the data-binding BaseActivity. initViewModel
 * fetches TCBaseAnchorModel, createVariables binds it as vm, and initData reads the room's routing
 * extras and wires the chat input and the like button. Sent chat text goes through TRTCLiveRoom
 * and is added to the local message list only after a zero result code. showLiveGroups switches
 * the three control groups between the before-live and live layouts and records isLive for
 * subclasses to read.
 */
package com.mm.trtcscenes.liveroom.ui.anchor.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.mm.common.mvvm.BaseActivity;
import com.mm.common.utils.CommonUtil;
import com.mm.trtcscenes.liveroom.ui.anchor.vm.TCBaseAnchorModel;
import com.mm.trtcscenes.liveroom.ui.widget.like.TCHeartLayout;
import com.mm.trtcscenes.liveroom.ui.widget.likes.KsgLikeView;

import app.common.ParamStore;
import app.core.base.liveroom.model.TRTCLiveRoom;
import app.coupon.KeyboardInputHelper;
import app.generated.AppResources;
import app.liveroom.databinding.AnchorActivityBinding;
import app.modules.scenes.BR;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 主播直播间基类：房间参数、开播前后两组控件、聊天输入与消息列表、点赞飘心
 */
public abstract class TCBaseAnchorActivity extends BaseActivity<AnchorActivityBinding> {

    public KsgLikeView mLayoutHeart;
    public Group mGroupLiveBefore;
    public Group mGroupLiveAfter;
    public Group mGroupLiveAfterToolbar;
    public Button mButtonStartRoom;
    public Button mButtonSwitchCamBeforeLive;
    public Button mButtonBeautyBeforeLive;
    public ConstraintLayout mRootView;
    public View mToolbar;
    public DanmakuView danmakuView;
    public TextView fabulous;
    public TextView trtcliveroom_msg_input;
    public View input_view;
    public LinearLayout ll_send;
    public LinearLayout ll_input_view;
    public EditText et_input_message;
    public ImageView confrim_btn;
    public RelativeLayout layout_input_text;
    public ListView mLvMessage;
    public LinearLayout mEnterRoomLayout;
    public TextView enter_room_tv1;
    public TextView enter_room_tv2;

    public TCBaseAnchorModel vm;
    /**
     * 房间参数，由房间列表或创建页通过路由传入
     */
    public long liveRoomId;
    /**
     * This and the other room fields are set from intent extras in initData.
     */
    public long liveBookStartTimestamp;
    public long liveStatus;
    public String channelCode;
    /**
     * 0 when the isPlayback extra is absent.
     */
    public int isPlayback;
    /**
     * 是否已开播（推流中）
     */
    public boolean isLive;
    public KeyboardInputHelper keyboardInputHelper;
    /**
     * The backing list of messageAdapter; the adapter shows this same list, so adding to it and
     * calling notifyDataSetChanged updates the view.
     */
    public final List<String> messages = new ArrayList<>();
    public ArrayAdapter<String> messageAdapter;

    @Override
    public int getLayoutId() {
        return AppResources.Layout.trtcliveroom_activity_anchor;
    }

    /**
     * createVariables puts vm into the binding variables, so it must be assigned before that call.
     */
    @Override
    public void initViewModel() {
        vm = getViewModel(TCBaseAnchorModel.class);
    }

    @Override
    public ParamStore createVariables() {
        // putIfAbsent stores vm under the BR.vm binding id only when no value is there yet.
        return new ParamStore().putIfAbsent(BR.vm, vm);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Missing long extras default to 0 and channelCode to null; for example, a launch without
        // liveRoomId gives room 0.
        liveRoomId = getIntent().getLongExtra("liveRoomId", 0);
        liveBookStartTimestamp = getIntent().getLongExtra("liveBookStartTimestamp", 0);
        liveStatus = getIntent().getLongExtra("liveStatus", 0);
        channelCode = getIntent().getStringExtra("channelCode");
        isPlayback = getIntent().getIntExtra("isPlayback", 0);

        // 聊天：输入框随软键盘弹出，发送的消息显示在消息列表
        messageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        mLvMessage.setAdapter(messageAdapter);
        keyboardInputHelper = new KeyboardInputHelper();
        // Hands the chat views to the helper, which moves the input with the keyboard and passes
        // the typed text to the send listener below.
        keyboardInputHelper.bindViews(this, layout_input_text, trtcliveroom_msg_input, input_view, ll_send, et_input_message, ll_input_view);
        keyboardInputHelper.setSendListener((text, isKeyboardVisible) ->
                TRTCLiveRoom.getInstance(this).sendRoomTextMsg(text, (code, info) -> {
                    // Code 0 means the room accepted the message, and only then is it echoed
                    // locally as "nickname: text", for example "nick: hi". Any other code shows
                    // info as a toast and adds nothing to the list.
                    if (code == 0) {
                        messages.add(CommonUtil.INSTANCE.getNickName() + ": " + text);
                        messageAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(info);
                    }
                }));

        // 点赞：点一下飘一颗心
        for (int heart : TCHeartLayout.heartResIds) {
            // Registers each heart drawable from TCHeartLayout.heartResIds with the like view
            // before any tap can start it.
            mLayoutHeart.addItems(heart);
        }
        // Each tap calls start once, with no throttling.
        fabulous.setOnClickListener(v -> mLayoutHeart.start());
    }

    /**
     * Swaps the before-live controls for the live toolbar and chat.
     */
    public void showLiveGroups(boolean live) {
        isLive = live;
        // The before-live group is always the opposite of the two live groups: live true hides it
        // and shows the live controls and toolbar, and false does the reverse.
        mGroupLiveBefore.setVisibility(live ? View.GONE : View.VISIBLE);
        mGroupLiveAfter.setVisibility(live ? View.VISIBLE : View.GONE);
        mGroupLiveAfterToolbar.setVisibility(live ? View.VISIBLE : View.GONE);
    }
}
