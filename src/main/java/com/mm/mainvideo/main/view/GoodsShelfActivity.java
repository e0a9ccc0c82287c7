/*
 * Shows a product shelf with two tabs over a ViewPager. The first tab's label carries the product
 * count. onCreate builds the views and the tab indicator first. initData then may seed the
 * products from the "temp_data" intent extra, reads the "from" extra and attaches
 * ProductPagerAdapter. The right button is visible only on the first tab and posts a
 * remove-product message. Leaving the screen posts the current product list on
 * "video_sure_product".
 */
package com.mm.mainvideo.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.VideoProductBean.ResultBean.DataBean;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.eventbus.MessageEvent;

import app.common.AppConstants;
import app.model.wrapper.ProductListHolder;
import app.util.LifecycleManager;
import app.ui.widget.TabTitleView;
import app.video.adapter.ProductPagerAdapter;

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
 * 商品货架
 */

@Route(path = "/AppModule/GoodsShelfActivity")
public class GoodsShelfActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Action string carried by the MessageEvent posted on the "message" channel when the right
     * button is tapped.
     */
    public static final String REMOVE_PRODUCT_ACTION = "remove_product";
    /**
     * Holds the two tab labels, which initView adds before initIndicator runs. getCount reads its
     * size, and updateTitle uses entry 0.
     */
    public final List<String> titles = new ArrayList<>();
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    /**
     * Set when the navigator creates the title view for tab 0. updateTitle writes to it, so that
     * view must exist before any call to updateTitle.
     */
    public TextView titleView;
    public List<DataBean> tempData;

    /**
     * Replaced whole by setProducts. Its size drives the first tab's label, and it is the list
     * posted when leaving the screen.
     */
    public List<DataBean> products = new ArrayList<>();

    /**
     * Read from the "from" intent extra, and 1 when the extra is missing.
     */
    public int fromSource;
    public ImageView rightButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_shelf);
        // initView must run first: it fills titles and builds the indicator whose tab 0 supplies
        // titleView, and initData may write to titleView through setProducts.
        initView();
        initData();
    }

    private void initView() {
        setTitle();
        titles.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00078"));
        titles.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00079"));
        magicIndicator = findViewById(R.id.magicindicator);
        viewPager = findViewById(R.id.viewpager);
        rightButton = findViewById(R.id.iv_right_btn);
        rightButton.setOnClickListener(this);
        initIndicator();
    }

    private void setTitle() {
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.common_color_white));
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_content));
        ImageView blackBack = findViewById(R.id.back_black);
        blackBack.setOnClickListener(this);
        // This local variable hides the field of the same name. It is the top bar title, not the
        // tab label.
        TextView titleView = findViewById(R.id.tv_topbar_title);
        titleView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00101"));
    }

    private void initData() {
        if (getIntent() != null) {
            tempData = (List<DataBean>) getIntent().getSerializableExtra("temp_data");
            // Only a non-empty list replaces products. Otherwise products stays an empty list and
            // the first tab shows no count.
            if (tempData != null && tempData.size() > 0) {
                setProducts(tempData);
            }
            fromSource = getIntent().getIntExtra("from", 1);
        }
        ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.refreshFragments();
    }

    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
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
                // With MODE_EXACTLY the line uses the fixed 23dp width. It is 3dp high and offset
                // 15dp on the Y axis.
                linePagerIndicator.setLineWidth(AppConstants.dpToPx(GoodsShelfActivity.this, 23f));
                linePagerIndicator.setLineHeight(AppConstants.dpToPx(GoodsShelfActivity.this, 3f));
                linePagerIndicator.setYOffset(AppConstants.dpToPx(GoodsShelfActivity.this, 15f));
                linePagerIndicator.setColors(getResources().getColor(R.color.header_default_color));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TabTitleView tabTitleView = new TabTitleView(context, titles.get(index), "", 0);
                // Only tab 0 captures titleView and shows a count. For example, 3 products give
                // "label(3)".
                if (index == 0) {
                    titleView = tabTitleView.titleView;
                }
                if (products.size() > 0 && index == 0) {
                    updateTitle(products.size());
                }
                tabTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                // Each getTitleView call adds another listener to the ViewPager. Only the listener
                // made for index 0 updates the title, and it does so when any page is selected.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int
                            positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (products.size() > 0 && index == 0) {
                            updateTitle(products.size());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                return tabTitleView;
            }
        };
        // The right button is visible only while the first tab is current.
        magicIndicator.setOnpageChangeListener(position -> {
            if (position == 0) {
                rightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.GONE);
            }
        });
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * update title
     *
     * @param size product count shown after the first tab title
     */
    @SuppressLint("SetTextI18n")
    public void updateTitle(int size) {
        // A size of zero shows the bare label; any other size adds it in parentheses, so 5 gives
        // "label(5)".
        if (size == 0) {
            titleView.setText(titles.get(0));
        } else {
            titleView.setText(titles.get(0) + "(" + size + ")");
        }
    }

    public void setProducts(List<DataBean> products) {
        // Keeps the caller's list object itself rather than a copy, and redraws the count at once.
        this.products = products;
        updateTitle(products.size());
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // LifecycleManager wraps the base context before the activity uses it, and the unwrapped
        // context is attached to its singleton.
        super.attachBaseContext(LifecycleManager.wrapContext(newBase));
        LifecycleManager.getInstance().attach(newBase);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The product list is posted each time back is handled, both from the system back action
        // and from the back icon, which calls this method.
        LiveEventBus
                .get("video_sure_product")
                .post(new ProductListHolder(products));
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_black:
                onBackPressed();
                break;
            case R.id.iv_right_btn:
                // Only posts the event; this class removes nothing itself.
                LiveEventBus.get("message").post(new MessageEvent(REMOVE_PRODUCT_ACTION));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the list read from the intent. It is null when the extra is absent, and it is the
     * same object given to setProducts when it was non-empty.
     */
    public List<DataBean> getTempData() {
        return tempData;
    }
}
