/*
 * Flies child views across a FrameLayout along animated paths and removes them when they finish.
 * Subclasses read image bounds with loadImageSize and build animator sets that move each child
 * through PositionUpdateListener. They attach RemoveViewListener, which keeps every running
 * AnimatorSet in animators until it ends. The size cached by onMeasure and onSizeChanged is what
 * subclasses use for path geometry, and detaching from the window runs cancelAnimations.
 */
package com.mm.trtcscenes.liveroom.ui.widget.likes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.heart.selection.ItemSelector;
import app.heart.selection.evaluator.EvaluatorFactory;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class AnimationLayout extends FrameLayout implements ItemSelector {

    public int measuredWidth, measuredHeight;
    public final Random random = new Random();
    public float imageWidth, imageHeight;
    public List<AnimatorSet> animators;
    public EvaluatorFactory pathHelper;

    public AnimationLayout(@NonNull Context context) {
        this(context, null);
    }

    public AnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFields();
    }

    /**
     * Runs from the constructor, before any subclass field initializers, so an override that sets
     * a field here must not also give that field an initializer, or the initializer would
     * overwrite the value.
     */
    public void initFields() {
        animators = new ArrayList<>();
        pathHelper = new EvaluatorFactory();
    }

    /**
     * Fills imageWidth and imageHeight with the pixel size the resource would decode to, without
     * allocating a bitmap; if the resource cannot be decoded, BitmapFactory leaves both at -1.
     */
    public void loadImageSize(@DrawableRes int resId) {
        // Only the bounds are decoded to read the image size
        BitmapFactory.Options bmpFacOptions = new BitmapFactory.Options();
        bmpFacOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getContext().getResources(), resId, bmpFacOptions);
        imageWidth = bmpFacOptions.outWidth;
        imageHeight = bmpFacOptions.outHeight;
    }

    /**
     * Moves the view to each PointF the animator produces and fades it linearly with progress: at
     * fraction 0.25 alpha is 0.75, and at the end it is 0.
     */
    public static class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public final View view;

        public PositionUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            view.setX(pointF.x);
            view.setY(pointF.y);
            view.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    /**
     * Constructing this registers the set in the outer animators list; the end callback removes
     * both the child from its group and the set from the list, so animators holds only sets that
     * have not ended.
     */
    public class RemoveViewListener extends AnimatorListenerAdapter {

        public final View view;
        public final ViewGroup group;
        public final AnimatorSet animatorSet;

        public RemoveViewListener(View view, ViewGroup group, AnimatorSet animatorSet) {
            this.view = view;
            this.group = group;
            this.animatorSet = animatorSet;
            AnimationLayout.this.animators.add(animatorSet);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            group.removeView(view);
            AnimationLayout.this.animators.remove(animatorSet);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for subclasses' path math; onSizeChanged refreshes the same fields so the values
        // follow relayouts.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    public void cancelAnimations() {
        for (AnimatorSet animatorSet : animators) {
            // cancel fires onAnimationEnd on attached listeners, and RemoveViewListener would then
            // remove entries from animators while this loop iterates over it; clearing the
            // listeners first also leaves the cancelled children in the layout.
            animatorSet.getListeners().clear();
            animatorSet.cancel();
        }
        animators.clear();
        pathHelper.clearCache();
    }
}
