package com.tencent.liteav.audiosettingkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the Tencent audio-settings panel (a demo module over the native SDK): a plain frame. */
public class AudioEffectPanel extends FrameLayout {

    public AudioEffectPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
