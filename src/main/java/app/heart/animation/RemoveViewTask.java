/*
 * Removes the listener's view from its group when run; it is posted on the main-thread handler
 * once an animation ends.
 */
package app.heart.animation;

public class RemoveViewTask implements Runnable {
    public final ViewRemovingListener listener;

    public RemoveViewTask(ViewRemovingListener removingListener) {
        this.listener = removingListener;
    }

    @Override public void run() {
        listener.group.removeView(listener.view);
    }
}
