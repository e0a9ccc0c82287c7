/*
 * A ViewPager that moves forward one page every autoScrollInterval milliseconds and animates each
 * change over scrollDuration milliseconds. A static Handler holding only a weak reference posts
 * the advances, and each handled message moves the pager and schedules the next one while loop is
 * true. Losing window focus clears pending messages and gaining focus restarts the chain. A user
 * drag cancels the chain and the following idle state restarts it. Page selections are passed on
 * to an optional PageChangeListener.
 */
package com.mm.common.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import app.ui.widget.SpeedScroller;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class CommonAutoCarouselViewPager extends ViewPager {

    /**
     * In milliseconds; it is read each time a message is scheduled, so a new value takes effect
     * from the next scheduling onwards.
     */
    public long autoScrollInterval = 3000;
    public boolean loop = true;

    /**
     * Read only in replaceScroller during construction, so a later change has no effect on the
     * scroller already installed.
     */
    public int scrollDuration = 900;
    /**
     * Field initializers run before the constructor body, so the handler already exists when the
     * constructor schedules the first advance.
     */
    public AutoScrollHandler handler = new AutoScrollHandler(this);
    public SpeedScroller scroller;
    public PageChangeListener pageChangeListener;

    public void setOnPagerChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public interface PageChangeListener {
        void onPageSelected(int currentPage);
    }

    /**
     * Set when a drag starts and cleared at the next idle, so only user drags, not the settling
     * after an automatic advance, reschedule the timer.
     */
    public boolean dragging;

    public CommonAutoCarouselViewPager(Context context) {
        this(context, null);
    }

    public CommonAutoCarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.e("TAG","CommonAutoCarouselViewPager()");
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, autoScrollInterval);
        }
        replaceScroller();
        addOnPageChangeListener(new InternalPageChangeListener());
    }

    public boolean isLoop() {
        return loop;
    }
    //当该窗口获取或失去焦点时被调用，获取焦点时参数为true，失去则为false。

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        handler.removeCallbacksAndMessages(null);
        if (hasWindowFocus){
            handler.sendEmptyMessageDelayed(0, autoScrollInterval);
        }
    }

    /**
     * 设置是否循环
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * 通过反射替换ViewPager内部的Scroller，以控制页面切换速度
     */
    private void replaceScroller() {
        try {
            // mScroller is a private ViewPager field; any failure here leaves scroller null, and
            // the pager keeps its default scroller and speed.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new SpeedScroller(getContext());
            scroller.setDuration(scrollDuration);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
        }
    }

    public static class AutoScrollHandler extends Handler {

        public final WeakReference<CommonAutoCarouselViewPager> pagerRef;

        /**
         * The no-argument Handler constructor binds to the looper of the thread that creates the
         * view, and the weak reference keeps queued messages from holding the view alive.
         */
        public AutoScrollHandler(CommonAutoCarouselViewPager pager) {
            pagerRef = new WeakReference<CommonAutoCarouselViewPager>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            CommonAutoCarouselViewPager pager = pagerRef.get();
            // When loop is false or the view has been collected, nothing is rescheduled, so
            // setLoop(true) alone does not resume scrolling; a focus gain or a finished drag does.
            if (pager != null && pager.isLoop()) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                getAutoHandler(pager).sendEmptyMessageDelayed(0, getAutoScrollInterval(pager));
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 页面切换监听器
     */
    public class InternalPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // A user drag cancels the pending advance, and the next idle restarts it one full
            // interval later.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                getAutoHandler(CommonAutoCarouselViewPager.this).removeCallbacksAndMessages(null);
                setDragging(CommonAutoCarouselViewPager.this, true);
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (isDragging(CommonAutoCarouselViewPager.this)) {
                    // Sends what 1 where the other calls send 0, but handleMessage ignores what,
                    // so both behave the same.
                    getAutoHandler(CommonAutoCarouselViewPager.this).sendEmptyMessageDelayed(1, getAutoScrollInterval(CommonAutoCarouselViewPager.this));
                    setDragging(CommonAutoCarouselViewPager.this, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }

    /**
     * Static accessors let the static handler and the inner listener reach pager state;
     * setDragging returns the value it assigned.
     */
    public static CommonAutoCarouselViewPager.PageChangeListener getPageChangeListener(CommonAutoCarouselViewPager pager) {
        return pager.pageChangeListener;
    }

    public static CommonAutoCarouselViewPager.AutoScrollHandler getAutoHandler(CommonAutoCarouselViewPager pager) {
        return pager.handler;
    }

    public static boolean isDragging(CommonAutoCarouselViewPager pager) {
        return pager.dragging;
    }

    public static boolean setDragging(CommonAutoCarouselViewPager pager, boolean dragging) {
        return pager.dragging = dragging;
    }

    public static long getAutoScrollInterval(CommonAutoCarouselViewPager pager) {
        return pager.autoScrollInterval;
    }
}
