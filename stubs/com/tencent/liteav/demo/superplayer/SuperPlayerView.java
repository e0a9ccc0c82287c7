package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tencent super-player view (a demo module over the native player): it renders
 * nothing and keeps the player's mode and state. A model with an address plays; one without
 * ends at once, as the player does when it has nothing to open.
 */
public class SuperPlayerView extends FrameLayout {

    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;
    private OnSuperPlayerViewCallback callback;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void playWithModel(SuperPlayerModel model) {
        state = TextUtils.isEmpty(model.url) ? SuperPlayerDef.PlayerState.END : SuperPlayerDef.PlayerState.PLAYING;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        mode = playerMode;
    }

    public void onResume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE) {
            state = SuperPlayerDef.PlayerState.PLAYING;
        }
    }

    public void onPause() {
        if (state == SuperPlayerDef.PlayerState.PLAYING) {
            state = SuperPlayerDef.PlayerState.PAUSE;
        }
    }

    public void resetPlayer() {
        state = SuperPlayerDef.PlayerState.END;
    }

    public void release() {
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }
}
