/*
 * A LinearLayout that has only the inflation constructor and adds no behavior of its own.
 */
package com.mm.trtcscenes.liveroom.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 主播PK选择列表
 */
public class AnchorPKSelectView extends LinearLayout {

    public AnchorPKSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
