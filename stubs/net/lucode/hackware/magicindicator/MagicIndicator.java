package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Replacement for MagicIndicator's tab bar (net.lucode.hackware.magicindicator, not served): the
 * container that shows a navigator and hands it the pager's page changes. The page listener is
 * the one the app's code sets on it.
 */
public class MagicIndicator extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private IPagerNavigator navigator;
    private OnPageChangeListener pageChangeListener;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(IPagerNavigator navigator) {
        removeAllViews();
        this.navigator = navigator;
        if (navigator instanceof android.view.View) {
            addView((android.view.View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        navigator.onAttachToMagicIndicator();
    }

    public void setOnpageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }
}
