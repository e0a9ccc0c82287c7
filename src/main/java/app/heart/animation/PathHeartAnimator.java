/*
 * Floats a heart view up a bezier path: animate adds the view to the parent, picks a path and runs
 * a PathAnimation that moves, tilts, scales and fades it, after which ViewRemovingListener removes
 * it. The first ten paths are built and cached, and later hearts replay a random cached one.
 * counter, raised at each animation start and lowered at each end, tracks hearts in flight and
 * lengthens newly built paths.
 */
package app.heart.animation;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 点赞动画：路径动画效果
 */
public class PathHeartAnimator extends HeartAnimator {
    // 总点赞路径
    public int count = 0;
    // 缓存点赞路径
    public HashMap<Integer, Path> pathCache = null;
    public final AtomicInteger counter = new AtomicInteger(0);

    public Handler handler = new Handler(Looper.getMainLooper());
    public final Random random2;
    public static final int MAX_PATHS = 10;

    public PathHeartAnimator(HeartConfig config) {
        super(config);
        this.pathCache = new HashMap<>();
        this.random2 = new Random();
    }

    public static Handler getHandler(PathHeartAnimator animator) {
        return animator.handler;
    }

    public static AtomicInteger getCounter(PathHeartAnimator animator) {
        return animator.counter;
    }

    @Override public void animate(View view, ViewGroup parent) {
        parent.addView(view, new ViewGroup.LayoutParams(config.width, config.height));

        Path path;
        // count is never reset, so calls 1 to 10 build paths stored under keys 1 to 10 and every
        // later call reuses one. The key is abs(nextInt() % 10) + 1, always 1 to 10; e.g. nextInt
        // -23 gives remainder -3, then 3, then key 4.
        if (++count > MAX_PATHS) {
            // 如果超过最大点赞路径  那么从10条中随机播放
            path = pathCache.get(Math.abs(random2.nextInt() % MAX_PATHS) + 1);
        } else {
            // Passing 2 doubles animLength in the path height.
            path = buildPath(counter, parent, 2);
            pathCache.put(count, path);
        }

        final PathAnimation pathAnimation = new PathAnimation(path, randomRotation(), parent, view);

        pathAnimation.setDuration(config.duration);
        pathAnimation.setInterpolator(new LinearInterpolator());
        pathAnimation.setAnimationListener(new ViewRemovingListener(this, parent, view));

        view.startAnimation(pathAnimation);
    }

    public static class PathAnimation extends Animation {
        public PathMeasure pathMeasure;
        public float length;
        public View view;
        public float rotation;

        public PathAnimation(Path path, float rotation, View container, View view) {
            this.pathMeasure = new PathMeasure(path, false);
            this.length = pathMeasure.getLength();
            this.view = view;
            this.rotation = rotation;

            // Puts the whole parent on a hardware layer while the heart moves over it.
            container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override public void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            // Maps the elapsed fraction to the same fraction of path length and writes only a
            // translation to that point into the matrix.
            pathMeasure.getMatrix(length * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);

            view.setRotation(interpolatedTime * rotation);

            float scale = 1.0f;

            // Scale windows are fixed fractions of the run, not of config.duration: 0.2 to 1.1
            // over the first 200/3000, then back to 1.0 by 300/3000. At interpolatedTime 0.05,
            // time is 150, so scale is 0.75 × 0.9 + 0.2 = 0.875.
            float time = 3000 * interpolatedTime;
            if (time < 200) {
                scale = mapRange(interpolatedTime, 0.0f, 200 / 3000f, 0.2f, 1.1f);
            } else if (time < 300) {
                scale = mapRange(interpolatedTime, 200 / 3000f, 300 / 3000f, 1.1f, 1.0f);
            }

            view.setScaleX(scale);
            view.setScaleY(scale);

            // fade out
            t.setAlpha(1 - interpolatedTime);
        }
    }

    public static float mapRange(double value, double inMin, double inMax, double outMin, double outMax) {
        return interpolate(value, inMin, inMax, outMin, outMax);
    }

    public static float interpolate(double fraction, double value1, double value2, double outMin, double outMax) {
        return (float) (((fraction - value1) / (value2 - value1)) * (outMax - outMin) + outMin);
    }
}
