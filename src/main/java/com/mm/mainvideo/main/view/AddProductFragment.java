/*
 * Shows products that can be added, one page at a time, with a search box and three sort tabs, and
 * marks the items already added. initData takes the items already chosen from the host
 * GoodsShelfActivity and turns them into spu ids. It keeps those ids current through the
 * "video_temp_product" LiveEventBus channel and hands them to the adapter after each change. The
 * first lazy load, pull refresh, load more and sort taps all go through loadProducts. loadProducts
 * sends the page for pageNumber and sortType; its callback either fills productList or moves
 * pageNumber back one. initData uses recyclerView, refreshLayout and the adapter, so it relies on
 * initView having found the views first.
 */
package com.mm.mainvideo.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.mvp.BaseLazyFragment;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.eventbus.VideoTempProductEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.network2.RequestManager;
import app.ui.widget.DividerDecoration;
import app.ui.widget.LoadingDialog;
import app.video.adapter.ShelfProductAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加商品fragment
 */

public class AddProductFragment extends BaseLazyFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ShelfProductAdapter productAdapter;
    /**
     * The adapter holds this same list object. The list is only cleared and appended in place,
     * never reassigned, so the adapter keeps seeing the current rows.
     */
    public List<VideoProductBean.ResultBean.DataBean> productList = new ArrayList<>();
    public List<VideoProductBean.ResultBean.DataBean> tempProductList;

    /**
     * The page number starts at 1. Refresh and each sort tap set it back to 1, and load more
     * raises it by one before sending the request.
     */
    public int pageNumber = 1;
    /**
     * The page size also marks the end of the data: a page with fewer than 10 items tells the
     * refresh layout that nothing more is left.
     */
    public final int pageSize = 10;
    public Context context;
    public LoadingDialog loadingDialog;

    public ImageView searchIcon;
    public EditText searchEditText;
    public TextView rankAllText;
    public LinearLayout rankPriceLayout;
    public LinearLayout rankSellLayout;
    public ImageView rankPriceArrow;
    public ImageView rankSellArrow;
    /**
     * Each of these is 0 or 1 and flips on every tap of its tab, which chooses between the two
     * sort directions.
     */
    public int priceSortState;
    public int sellSortState;
    /**
     * Holds which tab was tapped last: 0 for all, 1 for price and 2 for sales. It is updated after
     * loadProducts is called, and the request reads only sortType.
     */
    public int selectedRank;
    /**
     * This value is sent as "sort" in the condition. It is 0 for all, 1 or 2 for price, and 3 or 4
     * for sales.
     */
    public int sortType;

    public SmartRefreshLayout refreshLayout;
    /**
     * Holds the spu ids already added. This same list is passed to the adapter each time it is
     * refreshed.
     */
    public List<String> spuIds = new ArrayList<>();

    @Override
    public void initData() {
        context = getActivity();
        loadingDialog = new LoadingDialog(context);
        setupRecyclerView();

        // The cast throws if the fragment is hosted by any other activity.
        GoodsShelfActivity activity = (GoodsShelfActivity) context;
        tempProductList = activity.getTempData();
        // When there is no temp data, spuIds stays empty and the adapter is not told anything at
        // this point.
        if (tempProductList != null && tempProductList.size() > 0) {
            for (int i = 0; i < tempProductList.size(); i++) {
                spuIds.add(tempProductList.get(i).getSpuId());
            }
            productAdapter.updateAddedSpuIds(spuIds);
        }

        // A pull refresh starts again from the first page with the current sort.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            loadProducts();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page moves forward before the request is sent. A failure moves it back; an empty
            // result does not.
            pageNumber++;
            loadProducts();
        });

        //添加商品和已选商品数据变化的消息通知
        LiveEventBus
                .get("video_temp_product", VideoTempProductEvent.class)
                .observe(this, event -> {
                    // The ids are cleared before they are refilled, so items removed elsewhere
                    // lose their mark. A null or empty event leaves no ids, and the adapter is
                    // still updated.
                    spuIds.clear();
                    if(event.getData() != null && event.getData().size() > 0) {
                        for (int i = 0; i < event.getData().size(); i++) {
                            spuIds.add(event.getData().get(i).getSpuId());
                        }
                    }
                    productAdapter.updateAddedSpuIds(spuIds);
                });
    }

    @Override
    public void initListeners() {

        // The search icon and the three sort tabs all use the single onClick below.
        searchIcon.setOnClickListener(this);
        rankAllText.setOnClickListener(this);
        rankPriceLayout.setOnClickListener(this);
        rankSellLayout.setOnClickListener(this);

    }

    @Override
    public void initView(View view) {

        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.sl_refresh);
        searchIcon = view.findViewById(R.id.iv_search);
        searchEditText = view.findViewById(R.id.et_search);
        rankAllText = view.findViewById(R.id.rank_all);
        TextView rankPriceView = view.findViewById(R.id.tv_rank_price);
        TextView rankSellText = view.findViewById(R.id.tv_rank_sell);
        rankPriceLayout = view.findViewById(R.id.rank_price);
        rankSellLayout = view.findViewById(R.id.rank_sell);
        // The tab labels come from custom strings looked up by key.
        rankAllText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00081"));
        rankPriceView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00082"));
        rankSellText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00086"));
        rankPriceArrow = view.findViewById(R.id.iv_rank_price);
        rankSellArrow = view.findViewById(R.id.iv_rank_sell);

    }

    @Override
    public void lazyLoad() {
        // On the first visible load the page is 1 and the sort is 0, because neither has been
        // changed yet.
        loadProducts();
    }

    /**
     * 加载fragment页面
     *
     * @return fragment
     */
    public static AddProductFragment newInstance() {

        return new AddProductFragment();
    }

    /**
     * 加载商品列表item数据集合
     */
    private void loadProducts() {

        // The dialog shows for every load, including pull refresh and load more. Each result path
        // dismisses it.
        loadingDialog.show();

        requestProductPage();
    }

    private void requestProductPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        JSONObject jsonMap = new JSONObject();
        try {
            // channelCode is read from MainActivity's static field when the request is built, so
            // it must already be set.
            jsonMap.put("channelCode", MainActivity.channelCode);
            jsonMap.put("sort", sortType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("condition", jsonMap);

        RequestManager.getInstance().queryLiveProducts(params, (tag, code, msg, bean) -> {

            // Success needs code 0 and a non-null bean. Every other reply goes through
            // onLoadFailed, and a null list inside the bean is handled in onProductsLoaded.
            if (code == 0 && bean != null) {
                onProductsLoaded(bean.getData());
            } else {
                onLoadFailed(msg);
            }
        });
    }

    private void onProductsLoaded(List<VideoProductBean.ResultBean.DataBean> resultData) {

        // The refresh spinner and the dialog end on every success path, including an empty page.
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
        // A null or empty page returns here. On page 1 the list is emptied first.
        if (resultData == null || resultData.size() <= 0) {
            if (pageNumber == 1) {
                productList.clear();
                productAdapter.notifyDataSetChanged();
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        if (pageNumber == 1) {
            productList.clear();
        }

        // For example, with a page size of 10, a page of 10 items allows another load more, while
        // a page of 7 marks the end.
        if (resultData.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        productList.addAll(resultData);
        // The adapter gets the ids again so that newly added rows show their added mark.
        productAdapter.updateAddedSpuIds(spuIds);
        productAdapter.notifyDataSetChanged();
    }

    private void onLoadFailed(String msg) {
        // For example, if load more from page 2 to page 3 fails, the page goes back to 2, so the
        // next load more asks for page 3 again. Page 1 never drops below 1. The message is not
        // shown.
        if (pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingDialog.dismiss();
    }

    private void preloadProducts() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        RequestManager.getInstance().queryAddProducts(params, (tag, code, msg, bean) -> {

        });
    }

    /**
     * Builds a vertical list whose adapter shares productList, with a divider decoration between
     * rows.
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        productAdapter = new ShelfProductAdapter(context, productList);
        recyclerView.setAdapter(productAdapter);
        recyclerView.addItemDecoration(new DividerDecoration(context, 0, 2, R.color.common_home_background_color, 0, 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_product;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_search) {
            // The text is trimmed, so input made only of spaces counts as empty and shows a toast
            // instead of opening search.
            if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) { //根据输入框输入值的长度控制
                Intent intent = new Intent(getActivity(), ProductSearchActivity.class);
                intent.putExtra("search_content", searchEditText.getText().toString().trim());

                Bundle bundle = new Bundle();
                // The adapter's added ids go to the search screen so it can mark the same items.
                // The cast throws if the returned list is not Serializable.
                bundle.putSerializable("trans_data", (Serializable) productAdapter.getAddedSpuIds());
                intent.putExtras(bundle);

                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "请先输入搜索内容", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.rank_all) {

            // Selecting the all tab resets the sort to 0, highlights only that tab and reloads
            // from page 1. The arrow icons are left as they were.
            pageNumber = 1;
            sortType = 0;
            rankAllText.setBackgroundResource(R.drawable.shape_round_white_13_orange);
            rankPriceLayout.setBackgroundResource(R.drawable.shape_round_white_13);
            rankSellLayout.setBackgroundResource(R.drawable.shape_round_white_13);
            loadProducts();
            selectedRank = 0;

        } else if (v.getId() == R.id.rank_price) {

            pageNumber = 1;
            // sortType 1 pairs with priceSortState 1, and 2 with 0. Every tap flips the state and
            // sets the matching arrow. For example, from state 0, the first tap gives 1/1 with
            // icon_up_down and the next gives 0/2 with icon_down_up.
            if (selectedRank != 1) {
                if (priceSortState == 0) {
                    priceSortState = 1;
                    rankPriceArrow.setBackgroundResource(R.mipmap.icon_up_down);
                    sortType = 1;
                } else {
                    priceSortState = 0;
                    rankPriceArrow.setBackgroundResource(R.mipmap.icon_down_up);
                    sortType = 2;
                }
            } else {
                if (priceSortState == 0) {
                    priceSortState = 1;
                    rankPriceArrow.setBackgroundResource(R.mipmap.icon_up_down);
                    sortType = 1;
                } else {
                    priceSortState = 0;
                    rankPriceArrow.setBackgroundResource(R.mipmap.icon_down_up);
                    sortType = 2;
                }
            }
            rankAllText.setBackgroundResource(R.drawable.shape_round_white_13);
            rankPriceLayout.setBackgroundResource(R.drawable.shape_round_white_13_orange);
            rankSellLayout.setBackgroundResource(R.drawable.shape_round_white_13);
            loadProducts();
            selectedRank = 1;

        } else if (v.getId() == R.id.rank_sell) {

            // The sales tab mirrors the price tab with sortType 3 and 4. From sellSortState 0, a
            // tap gives 1 and 3 with icon_up_down, and the next tap gives 0 and 4 with
            // icon_down_up.
            pageNumber = 1;
            if (selectedRank != 2) {
                if (sellSortState == 0) {
                    sellSortState = 1;
                    rankSellArrow.setBackgroundResource(R.mipmap.icon_up_down);
                    sortType = 3;
                } else {
                    sellSortState = 0;
                    rankSellArrow.setBackgroundResource(R.mipmap.icon_down_up);
                    sortType = 4;
                }
            } else {
                if (sellSortState == 0) {
                    sellSortState = 1;
                    rankSellArrow.setBackgroundResource(R.mipmap.icon_up_down);
                    sortType = 3;
                } else {
                    sellSortState = 0;
                    rankSellArrow.setBackgroundResource(R.mipmap.icon_down_up);
                    sortType = 4;
                }
            }
            rankAllText.setBackgroundResource(R.drawable.shape_round_white_13);
            rankPriceLayout.setBackgroundResource(R.drawable.shape_round_white_13);
            rankSellLayout.setBackgroundResource(R.drawable.shape_round_white_13_orange);
            loadProducts();
            selectedRank = 2;

        }

    }
}
