package com.tencent.liteav.demo.beauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the Tencent beauty-settings panel (a demo module over the native SDK): a plain frame. */
public class BeautyPanel extends FrameLayout {

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
