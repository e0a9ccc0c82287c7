/*
 * Lets the user pick coupons on two tabs of a ViewPager, with a line-indicator tab bar above it.
 * onCreate builds the status bar and title, adds the tab titles and binds the indicator. It then
 * installs CouponPagerAdapter and reads the intent extras: source, room id, channel and language
 * codes, and any coupons picked earlier. Picks enter through setSelectedCoupons, which refreshes
 * the count in the first tab title and posts the picked codes on "no_repeat_coupon". Leaving with
 * back posts the final picks on "sure_coupon".
 */
package com.mm.mainvideo.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.QueryCouponBean;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;

import app.common.AppConstants;
import app.model.wrapper.CouponGroup;
import app.model.wrapper.StringListHolder;
import app.ui.widget.TabTitleView;
import app.util.LifecycleManager;
import app.video.adapter.CouponPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index 0 is the first tab, whose text holds the count. getCount reads the size of this list,
     * so the titles are added before setupMagicIndicator runs.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    /**
     * This is set only when the navigator builds the title at position 0, and setCouponCountText
     * writes to it.
     */
    public TextView couponCountView;
    public List<QueryCouponBean.ResultBean> selectedCoupons = new ArrayList<>();
    public List<QueryCouponBean.ResultBean> tempCoupons = new ArrayList<>();
    /**
     * Holds the "from" extra, which defaults to 0. Values 0 and 2 open the first page, and any
     * other value opens the second.
     */
    public int fromSource;
    public long liveRoomId;
    public List<String> couponCodes = new ArrayList<>();
    public String channelCode;
    public String languageCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        initView();
        loadIntentData();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by LifecycleManager before super receives it, and the
        // unwrapped context is then attached to the manager.
        super.attachBaseContext(LifecycleManager.wrapContext(newBase));
        LifecycleManager.getInstance().attach(newBase);
    }


    private void initView() {
        setTitle();

        // "****" stands for the count, and it starts as 0. setCouponCountText(0) later restores
        // this exact text.
        tabTitles.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00490").replace("****", "0"));
        tabTitles.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00491"));

        magicIndicator = findViewById(R.id.magicindicator);
        viewPager = findViewById(R.id.viewpager);
        setupMagicIndicator();
    }

    private void setTitle() {
        BarUtils.setStatusBarColor(CouponActivity.this, getResources().getColor(R.color.picture_color_f2));
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_content));
        findViewById(R.id.back_black).setOnClickListener(this);
        TextView topTitle = findViewById(R.id.tv_topbar_title);
        topTitle.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00489"));
    }

    private void loadIntentData() {
        CouponPagerAdapter pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The adapter is installed before the extras are read, so setCurrentItem below has pages
        // to move to.
        pagerAdapter.refreshFragments();

        if (getIntent() != null) {
            fromSource = getIntent().getIntExtra("from", 0);
            liveRoomId = getIntent().getLongExtra("liveRoomId", 0);
            channelCode = getIntent().getStringExtra("channelCode");
            languageCode = getIntent().getStringExtra("languageCode");

            // The unchecked cast requires the list to hold QueryCouponBean.ResultBean items.
            tempCoupons = (List<QueryCouponBean.ResultBean>) getIntent().getSerializableExtra("temp_data");
            // A null or empty list skips the update, so selectedCoupons stays an empty list and
            // the count shows 0.
            if (tempCoupons != null && tempCoupons.size() > 0) {
                setSelectedCoupons(tempCoupons);
            }
        }

        // For example, a "from" value of 2 opens page 0 and a value of 1 opens page 1.
        if (fromSource == 0 || fromSource == 2) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles evenly across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 160dp, with a height
                // of 2dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AppConstants.dpToPx(CouponActivity.this, 160.0F));
                indicator.setLineHeight(AppConstants.dpToPx(CouponActivity.this, 2.0F));
                indicator.setColors(getResources().getColor(R.color.home_coupon_use_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                TabTitleView titleView = new TabTitleView(context, tabTitles.get(position), "", 0);

                if (position == 0) {
                    // Only the first tab's text view is kept, because only that tab shows a count.
                    couponCountView = titleView.titleView;
                }

                // Tapping a title switches the page. ViewPagerHelper.bind below keeps the
                // indicator following swipes.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @SuppressLint("SetTextI18n")
    public void setCouponCountText(int count) {

        // For example, a count of 3 gives the custom string with "****" replaced by "3". A count
        // of 0 reuses tabTitles[0], which already holds "0".
        if (count == 0) {
            couponCountView.setText(tabTitles.get(0));
        } else {
            couponCountView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00490").replace("****", String.valueOf(count)));
        }
    }

    public void setSelectedCoupons(List<QueryCouponBean.ResultBean> selectedCoupons) {
        // The given list is kept by reference. couponCodes is rebuilt from it in place, and the
        // same couponCodes object is posted each time.
        this.selectedCoupons = selectedCoupons;
        //更新计数
        setCouponCountText(selectedCoupons.size());

        couponCodes.clear();
        for (int i = 0; i < this.selectedCoupons.size(); i++) {
            couponCodes.add(this.selectedCoupons.get(i).getCouponCode());
        }
        LiveEventBus.get("no_repeat_coupon").post(new StringListHolder(couponCodes));
    }

    public List<String> getCouponCodes() {
        return couponCodes;
    }

    public List<QueryCouponBean.ResultBean> getTempCoupons() {
        return tempCoupons;
    }

    @Override
    public void onBackPressed() {
        // The picks are posted as a CouponGroup with an empty first argument on every back exit,
        // including the title-bar back button.
        super.onBackPressed();
        LiveEventBus
                .get("sure_coupon")
                .post(new CouponGroup("", selectedCoupons));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_black) {
           onBackPressed();
        }
    }
}
