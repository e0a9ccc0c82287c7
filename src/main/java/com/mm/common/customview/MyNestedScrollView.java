/*
 * A NestedScrollView that takes over a touch gesture only once its vertical travel outweighs its
 * horizontal travel and passes the system touch slop, leaving sideways or short moves to its
 * children. It also passes every new vertical scroll position to an optional ScrollListener.
 */
package com.mm.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyNestedScrollView extends NestedScrollView {

    public int touchSlop;
    public float lastX;
    public float lastY;

    public float totalDy;
    public float totalDx;
    public ScrollListener scrollListener;

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                // Each step adds its absolute change, so back-and-forth motion keeps growing the
                // totals, which measure path length rather than net offset. With a slop of 16 px,
                // a move of dx 3 and dy 10 gives totals 3 and 10, which is under the slop, so
                // there is no interception; a next move of dx 2 and dy 8 gives 5 and 18, so the
                // gesture is intercepted.
                float dx = Math.abs(currentX - lastX);
                float dy = Math.abs(currentY - lastY);
                totalDx += dx;
                totalDy += dy;
                lastX = currentX;
                lastY = currentY;
                // Checked before the slop, so a gesture at least as horizontal as it is vertical,
                // ties included, is never intercepted here.
                if (totalDx >= totalDy) {
                    return false;   //事件获取权交给子控件
                }
                if (totalDy < touchSlop) {
                    return false;
                }
                // 纵向滑动超过阈值时直接拦截
                return true;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Down, up and any other non-move action reach the parent's own interception logic; move
        // events are decided entirely above.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener receives t, the absolute vertical scroll position, not the change since the
        // last call.
        if (null != scrollListener)
            scrollListener.onScrolled(t);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(int dy);
    }

}
