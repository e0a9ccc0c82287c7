/*
 * Pager indicator tab that shows a title in the item_indicator layout and scales between 0.9 and
 * 1.0 as the pager scrolls. It turns bold on entering and plain on leaving. onSelected and
 * onDeselected do nothing, so its look depends only on the enter and leave callbacks.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import app.liveroom.AppResources;

/**
 * 自定义指示器viewpager页签View
 *
 */
public class TabTitleView extends CommonPagerTitleView {

    /**
     * Smallest scale, reached when the tab has fully left.
     */
    public final float scaleFactor = 0.9F;
    public TextView titleView;

    public TabTitleView(Context context, String title, String hint, int typeIndex) {
        super(context);
        setContentView(AppResources.LayoutRes.item_indicator);
        titleView = findViewById(AppResources.IdRes.tv_title);
        titleView.setText(title);
        // typeIndex 0 gets the dark text color and any other value the grey one; the color never
        // changes afterwards.
        if (typeIndex == 0)
            titleView.setTextColor(getResources().getColor(AppResources.ColorRes.common_color_black33));
        else {
            titleView.setTextColor(getResources().getColor(AppResources.ColorRes.common_color999999));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入时放大并加粗
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Grows from 0.9 to 1.0 with progress. Example: enterPercent 0.5 gives 0.95.
        float scale = scaleFactor + enterPercent * (1.0F - scaleFactor);
        setScaleX(scale);
        setScaleY(scale);
        // The bold face is set on the first onEnter call, whatever the progress.
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: 1.0 at leavePercent 0 and 0.9 at 1. Example: 0.5 gives 0.95.
        float scale = leavePercent * (scaleFactor - 1.0F) + 1.0F;
        setScaleX(scale);
        setScaleY(scale);
        titleView.setTypeface(Typeface.DEFAULT);
    }
}
