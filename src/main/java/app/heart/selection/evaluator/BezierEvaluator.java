/*
 * Computes a point on a cubic bezier curve for a fraction from 0 to 1, using the animator's start
 * and end values as endpoints and the two points given to the constructor as control points.
 */
package app.heart.selection.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 点赞动画：贝塞尔曲线
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    public final PointF start;
    public final PointF end;

    public BezierEvaluator(PointF startPointF, PointF endPointF) {
        this.start = startPointF;
        this.end = endPointF;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float x;
        float y;

        float f = 1.0f - fraction;

        PointF point = new PointF();
        // Standard cubic weights (1-t)³, 3(1-t)²t, 3(1-t)t² and t³; at t = 0.5 they are 0.125,
        // 0.375, 0.375 and 0.125.
        x = (float) Math.pow(f, 3) * startValue.x + (float) Math.pow(f, 2) * 3 * fraction * start.x + (float) Math.pow(fraction, 2) * (f * 3) * end.x + (float) Math.pow(fraction, 3) * endValue.x;
        point.x = x;

        y = (float) Math.pow(f, 3) * startValue.y + (float) Math.pow(f, 2) * 3 * fraction * start.y + (f * 3) * fraction * fraction * end.y + (float) Math.pow(fraction, 3) * endValue.y;
        point.y = y;

        return point;
    }
}
