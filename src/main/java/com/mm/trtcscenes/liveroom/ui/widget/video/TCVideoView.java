/*
 * A FrameLayout window that records who occupies it in public fields: the user id, the used flag
 * and a muted flag. setMuted only stores the flag and changes no audio or view.
 * setOnRoomViewListener only keeps the reference.
 */
package com.mm.trtcscenes.liveroom.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 连麦视频窗口：VideoViewPool 按用户分配，used/userId 记录占用者
 */
public class TCVideoView extends FrameLayout {

    public boolean used;
    public String userId;
    public boolean muted;
    public OnRoomViewListener roomViewListener;

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRoomViewListener(OnRoomViewListener listener) {
        this.roomViewListener = listener;
    }

    /**
     * A used window shows, a free one hides.
     */
    public void setUsed(boolean used) {
        this.used = used;
        setVisibility(used ? View.VISIBLE : View.GONE);
    }

    public void updateState(boolean loading) {
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public interface OnRoomViewListener {
    }
}
