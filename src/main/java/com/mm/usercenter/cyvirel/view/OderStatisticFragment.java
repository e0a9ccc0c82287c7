/*
 * Shows paged order statistics for one live room in two tabs, live (0) and playback (1), each with
 * its own adapter, next-page number and last total. initView reads the arguments that newInstance
 * stored and builds both lists, and initData observes the orders LiveData of OderStatisticModel,
 * which both tabs share. Tab clicks and onResume go through switchTab, which restyles the tabs and
 * then calls refresh to load page 1. Pull-to-refresh and load-more call refresh and loadMore, and
 * the observer appends each page to the current tab's adapter and turns load-more on or off from
 * the total.
 */
package com.mm.usercenter.cyvirel.view;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import com.mm.common.mvvm.BaseFragment;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.cyvirel.bean.OdersBean;
import com.mm.usercenter.cyvirel.vm.OderStatisticModel;

import app.common.ParamStore;
import app.usercenter.BR;
import app.main.usercenter.R;
import app.databinding.OrderStatisticBinding;
import cyvirel.adapter.OrderStatAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.jetbrains.annotations.NotNull;

public class OderStatisticFragment extends BaseFragment<OrderStatisticBinding> {
    public OderStatisticModel viewModel;
    public OrderStatAdapter firstAdapter;
    /**
     * Next page to request for the live tab. refresh resets it to 1, and the observer advances it
     * only after a non-empty page arrives.
     */
    public int firstPageNumber=1;
    public Long liveId;
    public String channelCode;
    public final int pageSize=10;
    public OrderStatAdapter secondAdapter;
    /**
     * The playback tab's page number, kept apart so that paging one tab leaves the other tab's
     * page number unchanged.
     */
    public int secondPageNumber=1;
    /**
     * Last total reported for the live tab, which switchTab shows before the reload answers.
     */
    public int totalCount=0;
    public int otherTotalCount=0;
    /**
     * 0 selects the live list and 1 the playback list; refresh, loadMore and the observer all
     * branch on it.
     */
    public int currentTab=0;
    /**
     * Read from the "isplayBlack" argument; only the value 1 shows the tab bar.
     */
    public int playbackFlag=0;

    /**
     * The keys stored here must match the ones initView reads back.
     */
    public static BaseFragment newInstance(Long live,String channel,int playbackFlag) {
        OderStatisticFragment fragment = new OderStatisticFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId",live);
        bundle.putString("channelCode",channel);
        bundle.putInt("isplayBlack", playbackFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ParamStore createVariables() {
        return new ParamStore()
                .putIfAbsent(BR.viewModel, viewModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_oderstatistic;
    }

    @Override
    public void initView() {
        // If a key is missing, getLong gives 0 and getString gives null.
        liveId=getArguments().getLong("liveId");
        channelCode=getArguments().getString("channelCode");
        // Defaults to 0, which hides the tab bar, so only the live tab can be reached.
        playbackFlag=getArguments().getInt("isplayBlack", 0);
        // Starting visibility; switchTab sets the two lists again for the chosen tab.
        binding.orderRecyclerView.setVisibility(View.VISIBLE);
        binding.orderEmptyLayout.setVisibility(View.GONE);
        binding.pbRecyclerView.setVisibility(View.GONE);
        binding.noDataText.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00145"));

        // The load-more listener drives paging and the refresh listener reloads from page 1 for
        // whichever tab is current.
        binding.orderSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        binding.orderSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Both adapters use the same row layout, one per tab, so a hidden tab keeps its rows.
        firstAdapter=new OrderStatAdapter(R.layout.item_layout_oderstatistic);
        secondAdapter=new OrderStatAdapter(R.layout.item_layout_oderstatistic);
        binding.orderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.pbRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.orderRecyclerView.setAdapter(firstAdapter);
        binding.pbRecyclerView.setAdapter(secondAdapter);

        setupViews();
    }

    private void setupViews() {
        binding.zhiBoText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00242"));
        binding.playBackText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00539"));
        binding.orderTopLayout.setVisibility(playbackFlag==1? View.VISIBLE:View.GONE);
        // onResume's switchTab then styles this tab and loads its first page.
        currentTab=0;
        binding.zhiBoLayout.setOnClickListener(v->{
            currentTab=0;
            switchTab();
        });
        binding.playBackLayout.setOnClickListener(v->{
            currentTab=1;
            switchTab();
        });
    }

    private void loadMore() {
        // Load-more stays off until the observer sees whether another page exists, so no second
        // request for the same page can start before the page number advances.
        binding.orderSmartRefresh.setEnableLoadMore(false);
        if(currentTab==0){
            viewModel.loadOrders(firstPageNumber,liveId,channelCode,pageSize,currentTab,0);
        }
        if(currentTab==1){
            viewModel.loadOrders(secondPageNumber,liveId,channelCode,pageSize,currentTab,1);
        }
        // Ends the footer animation after 1000 ms, whether or not the response has come back.
        binding.orderSmartRefresh.finishLoadMore(1000);
    }

    private void refresh() {
        // Same guard as in loadMore; the observer turns load-more back on.
        binding.orderSmartRefresh.setEnableLoadMore(false);
        // on refresh the tab index is sent as the isPlayback value
        if(currentTab==0){
            firstPageNumber=1;
            // Rows are cleared so page 1 replaces the list instead of appending. The adapter is
            // notified of the clear right away.
            firstAdapter.getData().clear();
            firstAdapter.notifyDataSetChanged();
            viewModel.loadOrders(firstPageNumber,liveId,channelCode,pageSize,currentTab,0);
        }
        if(currentTab==1){
            secondPageNumber=1;
            secondAdapter.getData().clear();
            secondAdapter.notifyDataSetChanged();
            viewModel.loadOrders(secondPageNumber,liveId,channelCode,pageSize,currentTab,1);
        }
        // The refresh indicator stops after one second, not when the data arrives.
        binding.orderSmartRefresh.finishRefresh(1000);
    }

    /**
     * Because this ends in refresh, every tab click and every resume discards the tab's loaded
     * rows and starts again at page 1.
     */
    private void switchTab() {
        if(currentTab==1){
            // otherTotalCount still holds the last playback total, 0 if that tab was never loaded.
            binding.statisticEmptyText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00236") + ": " + otherTotalCount);
            binding.zhiBoText.setTextColor(getResources().getColor(R.color.usercenter_999999));
            binding.playBackText.setTextColor(getResources().getColor(R.color.usercenter_333333));
            binding.playBackLine.setVisibility(View.VISIBLE);
            binding.zhiBoLine.setVisibility(View.INVISIBLE);
            binding.pbRecyclerView.setVisibility(View.VISIBLE);
            binding.orderRecyclerView.setVisibility(View.GONE);
        }else {
            binding.statisticEmptyText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00236") + ": " + totalCount);
            binding.zhiBoText.setTextColor(getResources().getColor(R.color.usercenter_333333));
            binding.playBackText.setTextColor(getResources().getColor(R.color.usercenter_999999));
            binding.zhiBoLine.setVisibility(View.VISIBLE);
            binding.playBackLine.setVisibility(View.INVISIBLE);
            binding.pbRecyclerView.setVisibility(View.GONE);
            binding.orderRecyclerView.setVisibility(View.VISIBLE);
        }
        refresh();
    }

    @Override
    public void initData() {
        viewModel = getActivityViewModel(OderStatisticModel.class);
        // Both tabs share this one LiveData. The model posts only the answer to the latest
        // request, which is for the tab shown.
        viewModel.ordersLiveData.observe(this, new Observer<OdersBean>() {
            @Override
            public void onChanged(OdersBean oders) {
                // An empty page shows the empty layout only when the current tab has no rows yet.
                // An empty later page leaves the list as it is and the page number unchanged, and
                // load-more stays off.
                if(oders ==null || oders.getData()==null || oders.getData().size()==0){
                    if(currentTab==0 && (firstAdapter.getData()==null || firstAdapter.getData().size()<=0)){
                        binding.orderEmptyLayout.setVisibility(View.VISIBLE);
                        binding.orderRecyclerView.setVisibility(View.GONE);
                        // The list is empty here, so the count reads 0.
                        binding.statisticEmptyText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00236") + ": " + firstAdapter.getData().size());
                    }
                    if(currentTab==1 && (secondAdapter.getData()==null || secondAdapter.getData().size()<=0)){
                        binding.orderEmptyLayout.setVisibility(View.VISIBLE);
                        binding.pbRecyclerView.setVisibility(View.GONE);
                        binding.statisticEmptyText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00236") + ": " + secondAdapter.getData().size());
                    }
                    return;
                }
                binding.orderEmptyLayout.setVisibility(View.GONE);
                if(currentTab==0){
                    totalCount=oders.getTotal();
                    // Example with pageSize 10 and a total of 25: page 1 gives 25 > 10, so the
                    // next page is 2. Page 2 gives 25 > 20, so the next is 3. Page 3 gives 25 >
                    // 30, which is false, so load-more is disabled.
                    if (totalCount > pageSize*firstPageNumber) {
                        firstPageNumber++;
                        binding.orderSmartRefresh.setEnableLoadMore(true);
                    } else {
                        binding.orderSmartRefresh.setEnableLoadMore(false);
                    }
                    binding.orderRecyclerView.setVisibility(View.VISIBLE);
                    // Rows are appended; refresh already cleared the list for page 1.
                    firstAdapter.getData().addAll(oders.getData());
                    firstAdapter.notifyDataSetChanged();
                }
                if(currentTab==1){
                    otherTotalCount=oders.getTotal();
                    if (otherTotalCount > pageSize*secondPageNumber) {
                        secondPageNumber++;
                        binding.orderSmartRefresh.setEnableLoadMore(true);
                    } else {
                        binding.orderSmartRefresh.setEnableLoadMore(false);
                    }
                    binding.pbRecyclerView.setVisibility(View.VISIBLE);
                    secondAdapter.getData().addAll(oders.getData());
                    secondAdapter.notifyDataSetChanged();
                }
                // The count shows the server total, not the number of rows loaded.
                binding.statisticEmptyText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00236") + ": " + oders.getTotal());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this call performs the initial load.
        switchTab();
    }
}
