/*
 * Shows statistics for one live room as two tabs. Each tab title is a header button, and the pages
 * come from StatisticPagerAdapter. initData tints the status bar and title bar and reads the room,
 * channel, language and playback extras. It closes the screen when no room id was passed, and
 * otherwise builds the titles, then the indicator, then the pager. The indicator and the ViewPager
 * stay in step in both directions: title clicks set the page, and ViewPagerHelper moves the
 * indicator when the page changes.
 */
package com.mm.usercenter.cyvirel.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.mm.common.mvvm.BaseActivity;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.cyvirel.vm.LiveBroadcastRoomStatisticModle;

import app.common.AppConstants;
import app.common.ParamStore;
import app.databinding.ActivityLiveBroadcastRoomStatisticBinding;
import app.usercenter.BR;
import app.usercenter.ResourceIds;
import app.ui.widget.TabTitleView;
import cyvirel.adapter.StatisticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/UserCenter/LiveBroadcastRoomStatisticActivity")
public class LiveBroadcastRoomStatisticActivity extends BaseActivity<ActivityLiveBroadcastRoomStatisticBinding> {
    public LiveBroadcastRoomStatisticModle viewModel;
    public Long roomId;    //直播间标识
    public String channelCode; //频道号
    public String languageCode;    //直播语种
    public List<String> tabTitles; //导航栏标题
    /**
     * The value 1 is only an initial value: initData replaces it with the intent extra, and that
     * extra defaults to 0 when absent.
     */
    public int isPlayback = 1;
    @Override
    public ParamStore createVariables() {
        return new ParamStore().putIfAbsent(app.usercenter.BR.viewModel, viewModel);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.activity_livebroadcastroomstatistic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 将状态栏颜色改成灰色
        BarUtils.setStatusBarColor(this, getResources().getColor(ResourceIds.Color.usercenter_fff2f2f2));
        // Light mode gives dark status-bar icons, so they stay readable on the light grey bar set
        // above.
        BarUtils.setStatusBarLightMode(this, true);
        RelativeLayout titleLayout = findViewById(ResourceIds.Id.cyvirelTitle);
        // The title bar is pushed down by the status bar height so it does not sit under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(titleLayout);
        titleLayout.setBackgroundColor(getResources().getColor(ResourceIds.Color.usercenter_fff2f2f2));

        TextView textView = findViewById(ResourceIds.Id.tv_topbar_title);
        textView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00234"));

        // A missing extra yields 0, which the check below treats as no room and closes the screen.
        roomId = getIntent().getLongExtra("roomId",0);
        channelCode = getIntent().getStringExtra("channelCode");
        languageCode = getIntent().getStringExtra("languageCode");
        isPlayback = getIntent().getIntExtra("isPBack",0);
        if (roomId == 0) {
            finish();
            // The return stops the tabs and pager from being built for an activity that is
            // finishing.
            return;
        }

        tabTitles = new ArrayList<>();
        tabTitles.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00235"));
        tabTitles.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00538"));
        // The titles must exist before this call, because the navigator adapter takes its count
        // and labels from tabTitles.
        initMagicIndicator();
        binding.cyvirelVp.setAdapter(new StatisticPagerAdapter(getSupportFragmentManager(), 0, roomId, channelCode, languageCode, isPlayback));
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(LiveBroadcastRoomStatisticModle.class);

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // 设置LinePagerIndicator 宽度与 ViewPager内容(标题)一样宽
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(-1f);
                // Only the last setMode call counts, so MODE_WRAP_CONTENT is used and the line
                // takes the width of the selected title's content.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setLineHeight(AppConstants.dpToPx(LiveBroadcastRoomStatisticActivity.this,1));
                linePagerIndicator.setYOffset(AppConstants.dpToPx(LiveBroadcastRoomStatisticActivity.this,15));

                linePagerIndicator.setColors(getResources().getColor(ResourceIds.Color.header_default_color));

                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                TabTitleView titleView = new TabTitleView(context, tabTitles.get(index), "", 0);
                // index is the tab's position, so a click shows the page with the same index in
                // the pager.
                titleView.setOnClickListener(v -> {
                    binding.cyvirelVp.setCurrentItem(index);
                });

                return titleView;
            }
        });
        binding.cyvirelIndicator.setNavigator(commonNavigator);
        binding.cyvirelIndicator.setOnpageChangeListener(i -> {
        });
        // Binding passes page scroll and selection events on to the indicator, so swiping the
        // pager moves the underline too.
        ViewPagerHelper.bind(binding.cyvirelIndicator, binding.cyvirelVp);
    }

}
