/*
 * Shows and edits the product list attached to one live room's video. onCreate binds the views,
 * then initData reads the room id and titles from the intent, builds the adapter over productList
 * and requests up to 200 products. Each response clears and refills that same list object. A
 * selection posted on the "video_sure_product" event bus replaces the list and is saved to the
 * server with each product's position as its sort order, and a successful save loads the list
 * again. The add button opens GoodsShelfActivity with the adapter's current products, and the
 * coupon button opens CouponActivity with the room, channel and language values.
 */
package com.mm.mainvideo.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.liveroom.network.LiveRoomRepository;
import app.coupon.bound.ProductManagerAdapter;
import app.model.wrapper.ProductListHolder;
import app.util.ClickListener;
import app.util.LifecycleManager;
import app.ui.widget.DividerDecoration;
import app.ui.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频讲解，商品管理
 */
@Route(path = "/AppModule/ProductManagerActivity")
public class ProductManagerActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView videoTitle;
    public SmartRefreshLayout refreshLayout;
    public ProductManagerAdapter adapter;
    /**
     * Never reassigned: loads and bus selections clear and refill this object, then notify the
     * adapter that was built with it.
     */
    public List<VideoProductBean.ResultBean.DataBean> productList = new ArrayList<>();
    public LoadingDialog loadingDialog;
    public TextView productListView;
    public TextView couponSetView;
    /**
     * Only forwarded to CouponActivity; the product query reads MainActivity.channelCode instead.
     */
    public String channelCode;
    public String languageCode;
    /**
     * Stays 0 when the intent carries no "liveRoomId". It must be set before initRecyclerView,
     * because the adapter receives it when it is constructed.
     */
    public long liveRoomId;

    /**
     * loadingDialog is created in initData, so this must not run before initData.
     */
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Called from initData after liveRoomId has been read; building the adapter earlier would hand
     * it the default 0.
     */
    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProductManagerAdapter(this, productList,liveRoomId);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 50, R.color.white,0,0));
    }

    /**
     * Asks only for page 1 with a page size of 200, so at most 200 products are shown. Load-more
     * is disabled in initData, so no later page is ever requested.
     */
    private void loadProducts(){
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", 1);
        map.put("pageSize", 200);
        JSONObject condition = new JSONObject();
        try {
            condition.put("liveRoomId",liveRoomId);
            condition.put("channelCode", MainActivity.channelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("condition", condition);
        LiveRoomRepository.getInstance().queryLiveProducts(map,this::onLoadProducts);
    }

    private void onLoadProducts(Boolean isNetError, int code, String msg, VideoProductBean.ResultBean productBean) {
        // A successful response replaces the rows shown, even when the product list is empty.
        if (code == 0 && productBean != null && productBean.getData() != null) {
            onProductsLoaded(productBean.getData());
        } else {
            // On failure the rows already shown stay as they are, and only the indicators are
            // stopped.
            onLoadFailed(msg);
        }
    }

    private void initData() {
        loadingDialog=new LoadingDialog(this);
        // Without an intent, the title stays unset and liveRoomId stays 0.
        if(getIntent()!=null) {
            String title = getIntent().getStringExtra("video_name");
            channelCode = getIntent().getStringExtra("channelCode");
            languageCode = getIntent().getStringExtra("languageCode");
            videoTitle.setText(title);
            liveRoomId = getIntent().getLongExtra("liveRoomId",0);
        }
        initRecyclerView();
        // Pull-to-refresh reloads the same single page of 200 products.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadProducts();
        });
        refreshLayout.setEnableLoadMore(false);
        // Products chosen elsewhere replace the whole list and are saved, so an empty selection
        // clears both the screen and the server shelf.
        LiveEventBus.get("video_sure_product", ProductListHolder.class).observe(this, productListBean -> {
            productList.clear();
            productList.addAll(productListBean.getProducts());
            adapter.notifyDataSetChanged();
            // Gets the field itself, so the saved order is the order of the rows now shown.
            saveProducts(productList);
        });
        loadProducts();
    }

    /**
     * Builds one JSON object per product in list order, with "sorted" set to its position counted
     * from 1. For example, three products get 1, 2 and 3. The room id goes on every entry and on
     * the outer map, and an empty list sends an empty array.
     */
    private void saveProducts(List<VideoProductBean.ResultBean.DataBean> productList){
        Map<String, Object> map = new HashMap<>();
        JSONArray regularArray = new JSONArray();
        for (int i = 0; i < productList.size(); i++) {
            JSONObject jsonMap = new JSONObject();
            try {
                jsonMap.put("liveRoomId", liveRoomId);
                jsonMap.put("anchorId", productList.get(i).getAnchorId());
                jsonMap.put("channelCode", productList.get(i).getChannelCode());
                jsonMap.put("spuId", productList.get(i).getSpuId());
                jsonMap.put("skuId", productList.get(i).getSkuId());
                jsonMap.put("productName", productList.get(i).getProductName());
                jsonMap.put("productUrl", productList.get(i).getProductUrl());
                jsonMap.put("productInventory", productList.get(i).getProductInventory());
                jsonMap.put("skuPrice", productList.get(i).getSkuPrice());
                jsonMap.put("currencySymbol", productList.get(i).getCurrencySymbol());
                jsonMap.put("sorted", i + 1);
                jsonMap.put("screenState", productList.get(i).getScreenState());
                jsonMap.put("explainType", productList.get(i).getExplainType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            regularArray.put(jsonMap);
        }
        map.put("liveProductRequests", regularArray);
        map.put("liveRoomId", liveRoomId);

        LiveRoomRepository.getInstance().addLiveRoomProductShelves(map, (isNetError, code, msg, productBean) -> {
            // The list is reloaded from the server once the call returns code 0 and the response
            // reports success. Any other outcome leaves the list as edited.
            if (code == 0 && productBean.isSuccess()) {
                loadProducts();
            }
        });

    }

    /**
     * Stops the indicators before replacing the rows. An empty product list clears the screen.
     */
    private void onProductsLoaded(List<VideoProductBean.ResultBean.DataBean> products) {
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
        productList.clear();
        productList.addAll(products);
        adapter.notifyDataSetChanged();
    }

    /**
     * msg is not shown. Both the refresh and load-more indicators are stopped, and the dialog is
     * closed.
     */
    private void onLoadFailed(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingDialog.dismiss();
    }

    /**
     * Styles the status bar, pushes the title bar below it and hides the right-hand button.
     */
    private void setTitle(){
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, getResources().getColor(R.color.common_color_white));
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.title_bar));
        ImageView backBlack = findViewById(R.id.back_black);
        backBlack.setOnClickListener(this);
        TextView title = findViewById(R.id.tv_topbar_title);
        title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00105"));
        TextView edit = findViewById(R.id.txt_right_btn);
        edit.setVisibility(View.GONE);
    }

    private void initView() {
        setTitle();
        recyclerView = findViewById(R.id.recyclerView);
        videoTitle = findViewById(R.id.video_title);
        LinearLayout addProduct = findViewById(R.id.ll_add_product);
        addProduct.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(ProductManagerActivity.this, GoodsShelfActivity.class);
                Bundle bundle = new Bundle();
                // Passes the adapter's current products under "temp_data", and "from" 2, to
                // GoodsShelfActivity.
                bundle.putSerializable("temp_data", (Serializable) adapter.getProducts());
                intent.putExtras(bundle);
                intent.putExtra("from", 2);
                startActivity(intent);
            }
        });

        TextView addProductTip = findViewById(R.id.tv_add_product);
        addProductTip.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00055"));

        refreshLayout = findViewById(R.id.sl_refresh);
        productListView = findViewById(R.id.product_list);
        productListView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00054"));
        couponSetView = findViewById(R.id.coupon_set);

        couponSetView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00517"));

        couponSetView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                // Passes "from" 0 with the room, channel and language values read in initData.
                Intent intent = new Intent(ProductManagerActivity.this, CouponActivity.class);
                intent.putExtra("from",0);
                intent.putExtra("liveRoomId",liveRoomId);
                intent.putExtra("channelCode",channelCode);
                intent.putExtra("languageCode",languageCode);
                startActivity(intent);
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Log.e("multilanguage","attachBaseContext");
        // The wrapped context becomes this activity's base. attach is given the original,
        // unwrapped one.
        super.attachBaseContext(LifecycleManager.wrapContext(newBase));
        LifecycleManager.getInstance().attach(newBase);
    }

    public void dismissDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
       if(v.getId() == R.id.back_black) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manager);
        // initView must run first, because initData uses videoTitle, recyclerView and
        // refreshLayout, which are looked up there.
        initView();
        initData();
    }

}
