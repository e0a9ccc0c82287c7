/*
 * Searches products by name with paging and sorting. initData reads the keyword and a string list
 * from the intent, builds the adapter and loads page 1. Every load goes through loadData and
 * requestProducts, which send the current pageNumber, pageSize, sortType and searchKeyword.
 * Pull-to-refresh resets pageNumber to 1 and load-more increases it. showProducts clears the rows
 * only for page 1 and ends paging on a short page, while onSearchFailed undoes a load-more
 * increment. The sort buttons and the search button reset to page 1, change sortType or
 * searchKeyword, and reload.
 */
package com.mm.mainvideo.main.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.LifecycleManager;
import app.ui.widget.DividerDecoration;
import app.ui.widget.LoadingDialog;
import app.video.adapter.ShelfProductAdapter;
import app.network2.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品搜索
 */

public class ProductSearchActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public TextView rankAllView;
    public LinearLayout rankPriceView;
    public LinearLayout rankSellView;
    public ImageView priceArrow;
    public ImageView sellArrow;
    /**
     * Switches between 0 and 1 on each price click: 1 gives sortType 1 and 0 gives sortType 2. It
     * starts at 0, so the first price click sends 1.
     */
    public int priceOrder;
    /**
     * Switches between 0 and 1 like priceOrder, but for sales: 1 gives sortType 3 and 0 gives
     * sortType 4.
     */
    public int sellOrder;
    /** 0 is all, 1 is price, 2 is sales. */
    public int currentRank;
    //搜索按钮
    public ImageView searchButton;
    //没数据提示
    public TextView noDataView;
    //商品
    public List<VideoProductBean.ResultBean.DataBean> productList = new ArrayList<>();
    public LoadingDialog loadingDialog;
    //分页参数
    public int pageNumber = 1;
    /**
     * showProducts compares each page's size with this value, and requestProducts sends it as the
     * page size.
     */
    public final int pageSize = 10;
    public ShelfProductAdapter adapter;
    public EditText searchInput;
    public String searchKeyword;
    public int sortType;
    /**
     * Replaced in initData by the "trans_data" extra, which is null when that extra is missing. It
     * is handed to adapter.updateAddedSpuIds on every page that shows rows.
     */
    public List<String> historyList = new ArrayList<>();

    private void initView(){
        setTitle();
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.sl_refresh);
        rankAllView = findViewById(R.id.rank_all);
        TextView tv_rank_price = findViewById(R.id.tv_rank_price);
        TextView tv_rank_sell = findViewById(R.id.tv_rank_sell);
        rankAllView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00081"));
        tv_rank_price.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00082"));
        tv_rank_sell.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00086"));
        rankPriceView = findViewById(R.id.rank_price);
        rankSellView = findViewById(R.id.rank_sell);
        priceArrow = findViewById(R.id.iv_rank_price);
        sellArrow = findViewById(R.id.iv_rank_sell);
        noDataView = findViewById(R.id.tip_no_data);
        noDataView.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00113"));
        searchButton = findViewById(R.id.iv_search);
        searchInput = findViewById(R.id.et_search);
        rankAllView.setOnClickListener(this);
        rankPriceView.setOnClickListener(this);
        rankSellView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    /**
     * Each request shows the dialog here, and showProducts or onSearchFailed closes it.
     */
    private void loadData(){
        loadingDialog.show();
        requestProducts();
    }

    /**
     * With pageSize 10: on page 2, ten rows keep load-more open, and four rows append and then end
     * paging. An empty page 3 ends paging but keeps the rows. An empty or null page 1 shows the
     * no-data tip.
     */
    private void showProducts(List<VideoProductBean.ResultBean.DataBean> products) {
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
        if (products != null && products.size() > 0) {
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Only page 1 replaces the rows; later pages append.
            if (pageNumber == 1) {
                productList.clear();
            }
            if(products.size()<pageSize){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                refreshLayout.finishLoadMore();
            }
            productList.addAll(products);
            // Applied again after each page so that newly added rows are checked against the same
            // list.
            adapter.updateAddedSpuIds(historyList);
            adapter.notifyDataSetChanged();
        } else if (pageNumber > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * If a later page fails, pageNumber drops back so the next load-more asks for the same page
     * again. For example, a failed move from page 2 to page 3 resets it to 2, and the rows and tip
     * are left alone. If page 1 fails, the no-data tip is shown.
     */
    private void onSearchFailed(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingDialog.dismiss();
        if (pageNumber > 1) {
            pageNumber--;
            return;
        }
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void setTitle() {
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, getResources().getColor(R.color.common_color_white));
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_content));
        ImageView backBlack = findViewById(R.id.back_black);
        backBlack.setOnClickListener(this);
        TextView title = findViewById(R.id.tv_topbar_title);
        title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00101"));
    }

    /**
     * Reads the fields when called, so the keyword and sort order are those current at the time of
     * the click.
     */
    private void requestProducts(){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize",pageSize);
        JSONObject condition = new JSONObject();
        try {
            // The channel comes from the static MainActivity.channelCode. A null keyword leaves
            // out "productName", because JSONObject.put with a null value removes the key.
            condition.put("channelCode", MainActivity.channelCode);
            condition.put("sort", sortType);
            condition.put("productName", searchKeyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("condition", condition);
        RequestManager.getInstance().queryLiveProducts(map,this::onLoadProducts);
    }

    private void onLoadProducts(Boolean isNetError, int code, String msg, VideoProductBean.ResultBean productBean) {
        // A null data list still goes to showProducts, which treats it as an empty page.
        if (code == 0 && productBean != null) {
            showProducts(productBean.getData());
        } else {
            onSearchFailed(msg);
        }
    }

    /**
     * The keyword and list come from the intent before the adapter exists. Without an intent,
     * searchKeyword stays null.
     */
    private void initData(){
        if(getIntent()!=null){
            searchKeyword = getIntent().getStringExtra("search_content");
            searchInput.setText(searchKeyword);
            historyList = (List<String>) getIntent().getSerializableExtra("trans_data");
        }
        loadingDialog = new LoadingDialog(this);
        initRecyclerView();
        // Applies the intent list before the first page arrives.
        adapter.updateAddedSpuIds(this.historyList);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            loadData();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request; onSearchFailed lowers it again if the request fails.
            pageNumber++;
            loadData();
        });

        loadData();
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ShelfProductAdapter(this, productList,1);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2, R.color.common_home_background_color,0,0));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Log.e("multilanguage","attachBaseContext");
        super.attachBaseContext(LifecycleManager.wrapContext(newBase));
        LifecycleManager.getInstance().attach(newBase);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_black) {
            finish();
        }else if(v.getId()==R.id.rank_all){
            pageNumber = 1;
            sortType = 0;
            rankAllView.setBackgroundResource(R.drawable.shape_round_white_13_orange);
            rankPriceView.setBackgroundResource(R.drawable.shape_round_white_13);
            rankSellView.setBackgroundResource(R.drawable.shape_round_white_13);
            loadData();
            currentRank = 0;
        }else if(v.getId()==R.id.rank_price){
            pageNumber = 1;
            // Every click flips priceOrder and sortType and sets the matching arrow icon. From
            // "all", the first click gives priceOrder 1 and sortType 1, and the next gives 0 and 2.
            if(currentRank != 1){
                if(priceOrder == 0){
                    priceOrder = 1;
                    priceArrow.setBackgroundResource(R.mipmap.icon_up_down);
                    sortType = 1;
                }else{
                    priceOrder = 0;
                    priceArrow.setBackgroundResource(R.mipmap.icon_down_up);
                    sortType = 2;
                }
            }else{
                if(priceOrder == 0){
                    priceOrder = 1;
                    priceArrow.setBackgroundResource(R.mipmap.icon_up_down);
                    sortType = 1;
                }else{
                    priceOrder = 0;
                    priceArrow.setBackgroundResource(R.mipmap.icon_down_up);
                    sortType = 2;
                }
            }
            rankAllView.setBackgroundResource(R.drawable.shape_round_white_13);
            rankPriceView.setBackgroundResource(R.drawable.shape_round_white_13_orange);
            rankSellView.setBackgroundResource(R.drawable.shape_round_white_13);
            loadData();
            currentRank = 1;
        }else if(v.getId()==R.id.rank_sell){
            pageNumber = 1;
            // From any state with sellOrder 0, the first sales click sends sortType 3 and the next
            // sends 4.
            if(currentRank != 2){
                if(sellOrder == 0){
                    sellOrder = 1;
                    sellArrow.setBackgroundResource(R.mipmap.icon_up_down);
                    sortType = 3;
                }else{
                    sellOrder = 0;
                    sellArrow.setBackgroundResource(R.mipmap.icon_down_up);
                    sortType = 4;
                }
            }else{
                if(sellOrder == 0){
                    sellOrder = 1;
                    sellArrow.setBackgroundResource(R.mipmap.icon_up_down);
                    sortType = 3;
                }else{
                    sellOrder = 0;
                    sellArrow.setBackgroundResource(R.mipmap.icon_down_up);
                    sortType = 4;
                }
            }
            rankAllView.setBackgroundResource(R.drawable.shape_round_white_13);
            rankPriceView.setBackgroundResource(R.drawable.shape_round_white_13);
            rankSellView.setBackgroundResource(R.drawable.shape_round_white_13_orange);
            loadData();
            currentRank = 2;
        }else if(v.getId() == R.id.iv_search){
            // Only a trimmed, non-blank keyword starts a search from page 1, and the current sort
            // order is kept.
            String keyword = searchInput.getText().toString().trim();
            // A blank entry keeps the previous keyword and only shows a toast.
            if(!TextUtils.isEmpty(keyword)){
                searchKeyword = keyword;
                pageNumber = 1;
                loadData();
            }else{
                Toast.makeText(this,"请先输入搜索内容",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        // initView must run first, because initData writes to searchInput and uses refreshLayout
        // and recyclerView.
        initView();
        initData();
    }
}
