/*
 * Lists the products tied to a coupon. The coupon, channel and language codes come from intent
 * extras and are sent as the only query parameters to queryCouponProductList. The result fills
 * productList, which the adapter shares, and the no-network layout serves as the empty and error
 * view. A loading dialog shown during setup is dismissed by the first result.
 */
package com.mm.mainvideo.main.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.common.comuser.bean.ProductListBean;
import com.mm.common.customview.CustomRefreshHeader;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.ui.widget.LoadingDialog;
import app.util.LifecycleManager;
import app.video.adapter.GoodsListAdapter;
import app.liveroom.network.LiveRoomRepository;
import app.network.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/AppModule/ProductListActivity")
public class ProductListActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView tipText, noVideoTip;
    public GoodsListAdapter productAdapter;
    /**
     * Not sent with the query; it only decides whether a result replaces the list (page 1) or is
     * appended to it.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    public List<ProductListBean.DataBean> productList = new ArrayList<>();
    public ImageView backButton;
    public TextView titleView;
    public LoadingDialog loadingDialog;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout noNetworkLayout;
    /**
     * Each code defaults to "" and is replaced only by a non-null extra of the same name, so the
     * query map never holds null.
     */
    public String couponCode = "";
    public String channelCode = "";
    public String languageCode = "";
    public ClassicsFooter footerView;
    @Override
    public void attachBaseContext(Context context) {
        // super must receive the wrapped context so the activity's resources come from it;
        // LifecycleManager is then attached with the unwrapped one.
        Log.e("multilanguage","attachBaseContext");
        //这里对context进行国际化处理，再调用attachBaseContext方法；
        super.attachBaseContext(LifecycleManager.wrapContext(context));
        LifecycleManager.getInstance().attach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initView();
        loadProducts();
    }

    private void initView() {
        if (getIntent() != null && getIntent().getStringExtra("couponCode") != null) {
            couponCode = getIntent().getStringExtra("couponCode");
        }
        if (getIntent() != null && getIntent().getStringExtra("channelCode") != null) {
            channelCode = getIntent().getStringExtra("channelCode");
        }
        if (getIntent() != null && getIntent().getStringExtra("languageCode") != null) {
            languageCode = getIntent().getStringExtra("languageCode");
        }
        recyclerView=findViewById(R.id.activity_favotite_goods_recycler);
        titleView = findViewById(R.id.tv_topbar_title);
        backButton = findViewById(R.id.back_black);
        backButton.setOnClickListener(this);
        refreshLayout=findViewById(R.id.sl_refresh);
        footerView=findViewById(R.id.classic_footer);
        noNetworkLayout = findViewById(R.id.rel_no_netWork);
        noVideoTip = findViewById(R.id.tip_no_video);
        noVideoTip.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00089"));
        loadingDialog = new LoadingDialog(this);
        titleView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00473"));
        // 监听刷新事件
        footerView.setTextSizeTitle(11.0F);
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        // Pull-to-refresh and load-more are both switched off, so the listeners below stay idle
        // unless these flags are turned back on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            this.pageNo = 1;
            loadProducts();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            ++pageNo;
            loadProducts();
        });
        productAdapter = new GoodsListAdapter(this, productList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(productAdapter);
        // Shown before onCreate calls loadProducts; the result callback is the only place that
        // dismisses it.
        loadingDialog.show();

    }

    private void loadProducts() {
        // Builds the request from the three codes alone. Failures and non-zero result codes show
        // the empty layout. On page 1 the list is cleared first, so each first-page result
        // replaces what was shown.
        Map<String, Object> map = new HashMap<>();
        map.put("couponCode", couponCode);
        map.put("channelCode", channelCode);
        map.put("languageCode", languageCode);
        LiveRoomRepository.getInstance().queryCouponProductList(map, new ResultListener<ProductListBean>() {
            @Override
            public void onResult(Boolean isSuccess, int resultCode, String message, ProductListBean productListBean) {
                loadingDialog.dismiss();
                if (pageNo == 1) {
                    productList.clear();
                }
                noNetworkLayout.setVisibility(View.GONE);
                if (resultCode == 0 && productListBean != null) {
                    if (productListBean != null) {
                        // The empty layout appears only for an empty first page. Example: page 1
                        // with 0 items shows it, while page 2 with 0 items hides it and keeps the
                        // items already loaded.
                        if (pageNo == 1 && productListBean.getCouponProductList().size() == 0) {
                            noNetworkLayout.setVisibility(View.VISIBLE);
                        } else {
                            noNetworkLayout.setVisibility(View.GONE);
                        }
                        if (productListBean.getCouponProductList().size() > 0) {
                            productList.addAll(productListBean.getCouponProductList());
                        }
                    } else {
                        noNetworkLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
                // Runs on every result, including failures, because page 1 may have just cleared
                // the list.
                productAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener; it closes the screen.
        if (v.getId() == R.id.back_black) {
            this.finish();
        }
    }
}
