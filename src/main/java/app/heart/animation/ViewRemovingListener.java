/*
 * Keeps the animator's in-flight counter in step with each heart animation and detaches the view
 * when it finishes.
 */
package app.heart.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Animation listener that removes a supplied view from a supplied parent ViewGroup after the animation ends
 */

public class ViewRemovingListener implements Animation.AnimationListener {
    public final PathHeartAnimator animator;
    public final ViewGroup group;
    public final View view;

    public ViewRemovingListener(PathHeartAnimator animator, ViewGroup group, View view) {
        this.animator = animator;
        this.group = group;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PathHeartAnimator.getCounter(animator).incrementAndGet();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removal is deferred to a later main-looper message instead of happening inside the
        // animation callback, while the counter drops at once, so newly built paths shorten
        // immediately.
        PathHeartAnimator.getHandler(animator).post(new RemoveViewTask(this));
        PathHeartAnimator.getCounter(animator).decrementAndGet();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
