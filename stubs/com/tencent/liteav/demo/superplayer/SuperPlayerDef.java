package com.tencent.liteav.demo.superplayer;

/** Stand-in for the Tencent super-player module's definitions: its display modes and play states. */
public class SuperPlayerDef {

    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }

    public enum PlayerState {
        PLAYING,
        PAUSE,
        LOADING,
        END
    }
}
