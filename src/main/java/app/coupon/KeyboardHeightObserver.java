/*
 * Infers soft-keyboard show and hide from jumps in the visible display height of an activity's
 * window, checked on every global layout. The first layout only records a baseline. A later change
 * larger than 200 pixels calls the listener with the size of the jump and moves the baseline to
 * the new height.
 */
package app.coupon;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘高度观察者
 * 用于监听软键盘的显示/隐藏，并提供高度变化回调
 */
public class KeyboardHeightObserver {

    public View decorView;
    /**
     * Zero means no baseline yet, so the first layout pass stores the visible height here instead
     * of reporting.
     */
    public int lastHeight;
    public KeyboardListener listener;

    public interface KeyboardListener {
        /**
         * 键盘显示回调
         * @param height 键盘高度
         */
        void onKeyboardShow(int height);

        /**
         * 键盘隐藏回调
         * @param height 键盘隐藏前的高度
         */
        void onKeyboardHide(int height);
    }

    public KeyboardHeightObserver(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();

        // The listener is registered in the constructor. Changes seen before setKeyboardListener
        // is called are not reported, but they still move the baseline.
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height();
                if (lastHeight == 0) {
                    lastHeight = visibleHeight;
                    return;
                }

                if (lastHeight == visibleHeight) {
                    return;
                }

                // Example: a baseline of 2000 and a visible height of 1200 give
                // onKeyboardShow(800), and a return to 2000 gives onKeyboardHide(800). A shift of
                // 200 or less leaves the baseline unchanged, so later frames are still compared
                // against the old value.
                if (lastHeight - visibleHeight > 200) {
                    // 键盘显示
                    if (listener != null) {
                        listener.onKeyboardShow(lastHeight - visibleHeight);
                    }
                    lastHeight = visibleHeight;
                } else if (visibleHeight - lastHeight > 200) {
                    // 键盘隐藏
                    if (listener != null) {
                        listener.onKeyboardHide(visibleHeight - lastHeight);
                    }
                    lastHeight = visibleHeight;
                }
            }
        });
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
