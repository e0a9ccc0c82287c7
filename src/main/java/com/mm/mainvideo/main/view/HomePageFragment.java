/*
 * Builds the home video screen: a localized title, the current language name with a tap target
 * that opens LanguageSwitcher, and two localized tabs over a ViewPager backed by
 * VideoPagerAdapter. A static block assigns ClassicsFooter's static label fields once, when the
 * class is initialized. onViewCreated runs three steps in order, and each needs state set by the
 * one before. The MagicIndicator is then bound to the ViewPager so the tab highlight follows the
 * pages.
 */
package com.mm.mainvideo.main.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.common.AppConstants;
import app.util.LanguageSwitcher;
import app.ui.widget.TabTitleView;
import app.video.adapter.VideoPagerAdapter;

import com.blankj.utilcode.util.BarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 首页视频界面
 */

@Route(path = "/AppModule/HomePage")
public class HomePageFragment extends Fragment {

    /**
     * Set in initTitles and used by initIndicator for the navigator and the dp conversions, so
     * initTitles must run before initIndicator.
     */
    public Activity activity;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public final List<String> titles = new ArrayList<>();

    static {
        // These are static fields of ClassicsFooter, so the values are shared across the process
        // rather than limited to this fragment. The finish label is set to an empty string.
        ClassicsFooter.REFRESH_FOOTER_PULLING = CommonUtil.INSTANCE.getStringOfCustom("sys_00017");
        ClassicsFooter.REFRESH_FOOTER_NOTHING = CommonUtil.INSTANCE.getStringOfCustom("sys_no_more_data");
        ClassicsFooter.REFRESH_FOOTER_LOADING = CommonUtil.INSTANCE.getStringOfCustom("sys_loading");
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView finds viewPager and magicIndicator, and initTitles sets activity and titles.
        // initIndicator uses all of them, so this order is required.
        initView(view);
        initTitles();
        initIndicator();
    }

    private void initView(View view) {
        TextView titleTv = view.findViewById(R.id.title_home);
        TextView languageTv = view.findViewById(R.id.language_tv);
        LinearLayout languageLayout = view.findViewById(R.id.language_ll);
        titleTv.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00022"));
        languageTv.setText(CommonUtil.INSTANCE.getUsersLangName());
        magicIndicator = view.findViewById(R.id.magicindicator);
        viewPager = view.findViewById(R.id.viewpager);

        // Pushes the title bar down by the status bar's height so it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(view.findViewById(R.id.ll_title));

        VideoPagerAdapter adapter = new VideoPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.refreshFragments();
        // Each tap creates and shows a new LanguageSwitcher for the host activity.
        languageLayout.setOnClickListener(v -> new LanguageSwitcher(getActivity()).show());

    }

    private void initTitles() {
        activity = getActivity();
        // titles is a field that outlives the view, so clearing it first keeps exactly two entries
        // when the view is created again.
        titles.clear();
        titles.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00023"));
        titles.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00024"));
    }

    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The same 23dp by 3dp line with a 15dp Y offset as on the goods shelf screen.
                linePagerIndicator.setLineWidth(AppConstants.dpToPx(activity, 23f));
                linePagerIndicator.setLineHeight(AppConstants.dpToPx(activity, 3f));
                linePagerIndicator.setYOffset(AppConstants.dpToPx(activity, 15f));
                linePagerIndicator.setColors(getResources().getColor(R.color.header_default_color));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TabTitleView tabTitleView = new TabTitleView(context, titles.get(index), "", 0);
                // Tapping a tab moves the ViewPager to that tab's index. Paging back updates the
                // indicator through the bind call below.
                tabTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return tabTitleView;
            }
        };
        magicIndicator.setOnpageChangeListener(position -> {

        });
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the ViewPager's scroll and selection events, so the highlight
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
