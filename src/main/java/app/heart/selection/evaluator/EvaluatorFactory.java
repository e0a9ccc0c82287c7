/*
 * Hands out BezierEvaluator instances, creating and caching the first hundred and then returning a
 * random cached one.
 */
package app.heart.selection.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.util.SparseArray;

import java.util.Random;

public class EvaluatorFactory {

    public static final int CACHE_SIZE = 100;

    public final Random random = new Random();
    public int count;
    public SparseArray<TypeEvaluator<PointF>> cache;

    public EvaluatorFactory() {
        cache = new SparseArray<>();
    }

    private TypeEvaluator<PointF> createEvaluator(PointF endPointF, PointF controlPointF) {
        return new BezierEvaluator(endPointF, controlPointF);
    }

    public void clearCache() {
        if (cache != null) {
            cache.clear();
            count = 0;
        }
    }

    public TypeEvaluator<PointF> getEvaluator(PointF endPointF, PointF controlPointF) {
        TypeEvaluator<PointF> evaluator;
        // After 100 calls the arguments are ignored and a key from 1 to 100 is picked as
        // abs(nextInt() % 100) + 1; clearCache resets count so the next hundred calls build fresh
        // evaluators.
        if (++count > CACHE_SIZE) {

            evaluator = cache.get(Math.abs(random.nextInt() % CACHE_SIZE) + 1);
        } else {

            evaluator = createEvaluator(endPointF, controlPointF);
            cache.put(count, evaluator);
        }

        return evaluator;
    }
}
