/*
 * Animates a like icon rising from the bottom centre of the view. Each run picks a random drawable
 * from resourceIds and sizes an image view to it. It then flies the icon along a curve with two
 * random control points while fading it, and removes it when done. Callers fill resourceIds
 * through setItems, addItems or select, then call start, which posts addLikeTask to the main
 * thread; that task calls clear, which performs the actual add. Durations come from the enter and
 * curve XML attributes.
 */
package com.mm.trtcscenes.liveroom.ui.widget.likes;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.generated.AppResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KsgLikeView extends AnimationLayout {

    public final String tag = KsgLikeView.class.getName();

    public int enterDuration, // 放大缩小时长
            curveDuration; // 曲线时长

    public List<Integer> resourceIds;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run adds one icon, and removing callbacks afterwards drops any copies of this task
     * still queued, so several start calls made before it runs produce a single icon.
     */
    public final Runnable addLikeTask = new Runnable() {
        @Override
        public void run() {
            clear();
            if (handler != null) {
                handler.removeCallbacks(addLikeTask);
            }
        }
    };

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @Override
    public void initFields() {
        super.initFields();
        resourceIds = new ArrayList<>();
    }

    private FrameLayout.LayoutParams createLayoutParams(int res) {
        // Also updates imageWidth and imageHeight, which createCurveAnimator reads, so this must
        // run before the animator is built for the same resource.
        loadImageSize(res);
        return new FrameLayout.LayoutParams((int) imageWidth, (int) imageHeight, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    private ValueAnimator createCurveAnimator(View target) {
        // start point
        PointF startPoint = new PointF(
                (measuredWidth - imageWidth) / 2f,
                measuredHeight - imageHeight);
        // end point，随机决定点的正负，改变左右
        PointF endPoint = new PointF(
                (measuredWidth - imageWidth) / 2f + ((random.nextBoolean() ? 1 : -1) * random.nextInt(100)),
                0);
        PointF controlPoint1 = randomPoint(1); // 下方点
        PointF controlPoint2 = randomPoint(2); // 上方点
        ValueAnimator animator = ValueAnimator.ofObject(
                pathHelper.getEvaluator(controlPoint1, controlPoint2), startPoint, endPoint);
        animator.addUpdateListener(new PositionUpdateListener(target));
        animator.setInterpolator(new LinearInterpolator());
        return animator.setDuration(curveDuration);
    }

    private AnimatorSet createAlphaAnimator(View target) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1f);
        set.playTogether(alpha, scaleX, scaleY);
        set.setInterpolator(new LinearInterpolator());
        return set.setDuration(enterDuration);
    }

    /**
     * Needs the view measured larger than 100 px in each direction, since Random.nextInt throws
     * for a non-positive bound. For a 600 px tall view, k=1 gives y from 0 to 499 and k=2 gives 0
     * to 249.5, keeping the second control point higher up.
     */
    private PointF randomPoint(int k) {
        PointF pointF = new PointF();
        pointF.x = random.nextInt(measuredWidth - 100);
        pointF.y = (float) random.nextInt(measuredHeight - 100) / k;
        return pointF;
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.KsgLikeView);
        // Defaults are 200 ms for the enter set and 4500 ms for the curve.
        enterDuration = typedArray.getInteger(AppResources.Styleable.KsgLikeView_ksg_enter_duration, 200);
        curveDuration = typedArray.getInteger(AppResources.Styleable.KsgLikeView_ksg_curve_duration, 4500);
        typedArray.recycle();
    }

    private void addAnimatedView(View animatedView, final ViewGroup group, FrameLayout.LayoutParams params) {
        // bezier
        AnimatorSet alphaAnimator = createAlphaAnimator(animatedView);
        ValueAnimator curveAnimator = createCurveAnimator(animatedView);
        // together
        AnimatorSet set = new AnimatorSet();
        // The combined set ends when the longer of the two animations finishes, and only then does
        // RemoveViewListener take the view out of group.
        set.playTogether(curveAnimator, alphaAnimator);
        set.addListener(new RemoveViewListener(animatedView, group, set));
        set.start();
        // add to layout
        group.addView(animatedView, params);
    }

    @Override
    public void setItems(List<Integer> list) {
        // Appends rather than replaces, so repeated calls accumulate, and an id added twice is
        // picked twice as often.
        resourceIds.addAll(list);
    }

    @Override
    public void addItems(Integer... integers) {
        setItems(Arrays.asList(integers));
    }

    @Override
    public void select(int res) {
        addItems(res);
    }

    @Override
    public void clear() {
        // With no resources, nothing is added and only an error is logged.
        if (resourceIds.isEmpty()) {
            Log.e(tag, "请添加资源文件！");
            return;
        }
        // Uniform random index; Math.abs makes a negative stored id positive before it is used as
        // a drawable resource.
        final int resId = Math.abs(resourceIds.get(random.nextInt(resourceIds.size())));
        FrameLayout.LayoutParams lp = createLayoutParams(resId);
        AppCompatImageView view = new AppCompatImageView(getContext());
        view.setImageResource(resId);
        addAnimatedView(view, this, lp);
    }

    public void start() {
        if (handler != null) {
            handler.post(addLikeTask);
        }
    }

    @Override
    public void cancelAnimations() {
        // Only drops pending addLikeTask posts; AnimationLayout.onDetachedFromWindow calls this
        // override.
        if (handler != null) {
            handler.removeCallbacks(addLikeTask);
        }
    }
}
