/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates one layout, finds its ImageView
 * and plays an animated GIF in it through Glide as soon as it is built. None of the refresh
 * callbacks change the view, so the animation runs the same in every refresh state. The header
 * stays fixed in front of the content, asks for no extra delay when a refresh ends, and does not
 * open itself.
 */
package com.mm.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.live.common.R;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    public ImageView refreshImage;




    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // With a non-null root, View.inflate attaches the layout to this header and returns the
        // root, so the lookup below searches this header.
        View view = View.inflate(context, R.layout.custom_refresh_header, this);
        refreshImage = view.findViewById(R.id.iv_refresh_header);



        // Loading with the application context ties the request to no Activity or Fragment
        // lifecycle, and DATA caches only the original GIF bytes on disk.
        Glide.with(Utils.getApp())
                .asGif()
                .load(R.drawable.circle)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(refreshImage);


    }

    @Override
    public @NonNull
    View getView() {
        return this;
    }

    @Override
    public @NonNull
    SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }


    @Override
    public void setPrimaryColors(int... colors) {
    }


    /**
     * The return value is how long, in milliseconds, the layout waits before closing the header; 0
     * closes it at once.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }




    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }


    /**
     * Declares horizontal drag unsupported, matching the empty onHorizontalDrag.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }


    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }




    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
