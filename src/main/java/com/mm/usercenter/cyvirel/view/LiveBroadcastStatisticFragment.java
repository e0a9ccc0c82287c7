/*
 * Shows the statistics of one live broadcast: a header of summary figures above a paged list of
 * products, with a tab row that switches between the live view (tab 0) and the playback view (tab
 * 1). newInstance packs the ids into arguments, initView reads them and builds the header and
 * refresh listeners, and initData subscribes to the view model's statistics LiveData. Every
 * request goes through requestStatistics with the current liveId, pageIndex, channelCode and
 * selectedTab. Each response reaches the observer, which fills the header, adds or replaces
 * products and moves pageIndex on. pageIndex, reloadPending and hasMore are the paging state that
 * refresh, load-more, tab switches and the observer all read and reset.
 */
package com.mm.usercenter.cyvirel.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ParamStore;
import app.usercenter.BR;
import app.usercenter.ResourceIds;
import app.databinding.CyviRelFragmentBinding;
import cyvirel.adapter.CyviRelAdapter;
import util.math.DateUtils;
import util.math.DecimalUtils;

import androidx.annotation.NonNull;

import com.mm.common.mvvm.BaseFragment;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.cyvirel.bean.LBStatisticsBean;
import com.mm.usercenter.cyvirel.vm.LiveBroadcastStatisticModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.jetbrains.annotations.NotNull;

public class LiveBroadcastStatisticFragment extends BaseFragment<CyviRelFragmentBinding> {


    /**
     * Assigned in initData; requestStatistics and the paging check in the observer both need it to
     * be set.
     */
    public LiveBroadcastStatisticModel viewModel;
    public CyviRelAdapter adapter;
    public long liveId;
    public String channelCode;
    public String languageCode;
    /**
     * Read from the "isplayBlack" argument; only the value 1 makes titleTopLayout visible in
     * initViews.
     */
    public int isPlayBlack;
    public int pageIndex = 1;//页数
    /**
     * Refresh and tab switches set this to true so the next response clears the list before
     * adding; the observer and load-more set it back to false so later pages are appended.
     */
    public boolean reloadPending = true;//重新加载
    public boolean hasMore = false;//是否还能加载

    public View headerView;
    public View footerView;
    public TextView viewingTimeView;
    public TextView totalCashInfoView;
    public TextView salesNumberView;
    public TextView lookNumberView;
    public TextView perTicketSalesPriceView;
    public TextView totalSalesMoneyView;
    public TextView clickLikeCountView;
    public TextView clickLikeUvView;
    public TextView viewingTimeRangeView;
    public TextView topGoodsView;
    public TextView zhiBoTabView;

    public RelativeLayout playBackLayout;
    public RelativeLayout zhiBoTabLayout;
    public View playBackLine;
    public View zhiBoTabLine;
    public int selectedTab = 0;//0：直播情况 1：回放情况

    public LinearLayout titleTopLayout;
    public RelativeLayout playBackSection;
    public RelativeLayout zhiBoContentLayout;
    public TextView playBackTabView;
    public TextView playBackTipOneView;
    public TextView playBackTipThrView;
    public TextView playBackTotalSalesView;
    public TextView playBackTotalSalesMoneyView;
    public TextView playBackCashInfoView;
    public TextView playBackTotalCashView;
    public TextView playBackCustomerPnView;
    public TextView playBackCustomerPmView;
    public TextView playBackLookNumberView;
    public TextView playBackLookMoneyView;
    public TextView couponEnterView;


    /**
     * Puts the current viewModel reference into the binding variables under BR.viewModel;
     * putIfAbsent leaves an entry that is already there unchanged.
     */
    @Override
    public ParamStore createVariables() {
        // 绑定 variable
        return new ParamStore().putIfAbsent(BR.viewModel, viewModel);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.fragment_cyvirel;
    }

    //静态传递参数  newInstance
    public static BaseFragment newInstance(Long liveId, String channelCode, String languageCode, int isplayBlack) {
        // The argument keys written here must match those read in initView, including the
        // lowercase "isplayBlack".
        LiveBroadcastStatisticFragment fragment = new LiveBroadcastStatisticFragment();
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        args.putString("channelCode", channelCode);
        args.putString("languageCode", languageCode);
        args.putInt("isplayBlack", isplayBlack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // getArguments is only filled when the fragment was built through newInstance; the reads
        // below assume it is.
        Bundle bundle = getArguments();
        liveId = bundle.getLong("liveId");
        channelCode = bundle.getString("channelCode");
        languageCode = bundle.getString("languageCode");
        isPlayBlack = bundle.getInt("isplayBlack", 0);
        // initViews must run before the adapter is given headerView below, because it is what
        // inflates headerView.
        initViews();
        // Pull-to-refresh starts again from page 1 and marks the list for replacement before
        // requesting.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                reloadPending = true;
                requestStatistics();
                // Closes the refresh indicator after a 2000 ms delay, whether or not the response
                // has arrived by then.
                binding.refreshLayout.finishRefresh(2000);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Load-more never replaces the list, so the next response is appended.
                reloadPending = false;
                if (hasMore) {
                    // Clearing hasMore before the request means a second load-more before the
                    // response sends no duplicate request; the observer sets it again from the new
                    // total.
                    hasMore = false;
                    requestStatistics();
                }
                binding.refreshLayout.finishLoadMore(2000);
            }
        });
        adapter = new CyviRelAdapter(ResourceIds.Layout.item_cyvirel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header holds all summary figures and the tabs, so it stays at the top of the list
        // above the products.
        adapter.addHeaderView(headerView);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        headerView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.item_layout_lbstictistitle, null, false);
        footerView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.item_layout_lbsticitsfooter, null, false);
        // The footer only carries a no-data message; refreshFooterState decides when it is
        // attached.
        TextView noDataView = footerView.findViewById(ResourceIds.Id.noDataTv);
        noDataView.setText(CommonUtil.INSTANCE.getStringOfCustom("audience_00146"));

        titleTopLayout = headerView.findViewById(ResourceIds.Id.staticTitleTopLayout);

        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelTipone)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00482"));
        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelTipThr)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00483"));

        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelTimetip)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00243"));
        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelTotalCash)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00244") + "(" + CommonUtil.INSTANCE.getStringOfCustom("streamer_00245") + ")");
        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelLookm)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00250"));
        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelFabulousm)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00251"));
        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelPiecem)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00252"));
        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelSalesm)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00249"));
        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelTotalSalesm)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00246"));
        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelCustomerPm)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00248"));
        topGoodsView = headerView.findViewById(ResourceIds.Id.cyvirelTopGoods);
        topGoodsView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00253"));
        ((TextView)headerView.findViewById(ResourceIds.Id.cyvirelSEtime)).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00463"));

        couponEnterView = headerView.findViewById(ResourceIds.Id.cyvirelCouponEnter);
        couponEnterView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00475"));
        // Opens the coupon screen for this channel, passing the live id as a string.
        couponEnterView.setOnClickListener(view -> {
            CouponsActivity.start(getActivity(), channelCode, String.valueOf(liveId));
        });

        zhiBoTabLayout = headerView.findViewById(ResourceIds.Id.statisticZhiBo);
        zhiBoTabLine = headerView.findViewById(ResourceIds.Id.statisticZhiBoline);
        zhiBoContentLayout = headerView.findViewById(ResourceIds.Id.cyvirelRelative);

        viewingTimeView = headerView.findViewById(ResourceIds.Id.cyvirelTime);
        totalCashInfoView = headerView.findViewById(ResourceIds.Id.cyvirelTotalCashinfo);
        salesNumberView = headerView.findViewById(ResourceIds.Id.cyvirelSalesn);
        lookNumberView = headerView.findViewById(ResourceIds.Id.cyvirelLookn);
        totalSalesMoneyView = headerView.findViewById(ResourceIds.Id.cyvirelTotalSalesn);
        perTicketSalesPriceView = headerView.findViewById(ResourceIds.Id.cyvirelCustomerPn);
        clickLikeCountView = headerView.findViewById(ResourceIds.Id.cyvirelFabulousn);
        clickLikeUvView = headerView.findViewById(ResourceIds.Id.cyvirelPiecen);
        viewingTimeRangeView = headerView.findViewById(ResourceIds.Id.cyvirelSEtimeInfo);

        zhiBoTabView = headerView.findViewById(ResourceIds.Id.statisticZhiBotv);
        zhiBoTabView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00242"));
        // Switching to the live tab drops the shown products and resets paging; updateTabState
        // then sends the first request for tab 0.
        zhiBoTabLayout.setOnClickListener(view -> {
            selectedTab = 0;
            pageIndex = 1;
            reloadPending = true;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            updateTabState();
        });
        playBackSection = headerView.findViewById(ResourceIds.Id.cyvirelPBLayout);
        playBackLayout = headerView.findViewById(ResourceIds.Id.statisticPlayBack);
        playBackLine = headerView.findViewById(ResourceIds.Id.statisticPlayBackline);

        playBackTipOneView = headerView.findViewById(ResourceIds.Id.cyvirelPBTipone);
        playBackTipOneView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00482"));
        playBackTotalSalesView = headerView.findViewById(ResourceIds.Id.cyvirelTotalPBSalesn);
        playBackTotalSalesMoneyView = headerView.findViewById(ResourceIds.Id.cyvirelTotalPBSalesm);
        playBackTotalSalesMoneyView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00246"));
        playBackCashInfoView = headerView.findViewById(ResourceIds.Id.cyvirelTotalPBCashinfo);
        playBackTotalCashView = headerView.findViewById(ResourceIds.Id.cyvirelTotalPBCash);
        playBackTotalCashView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00244"));
        playBackCustomerPnView = headerView.findViewById(ResourceIds.Id.cyvirelCustomerPBPn);
        playBackCustomerPmView = headerView.findViewById(ResourceIds.Id.cyvirelCustomerPBPm);
        playBackCustomerPmView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00248"));
        playBackTipThrView = headerView.findViewById(ResourceIds.Id.cyvirelPBTipThr);
        playBackTipThrView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00483"));
        playBackLookNumberView = headerView.findViewById(ResourceIds.Id.cyvirelPBLookn);
        playBackLookMoneyView = headerView.findViewById(ResourceIds.Id.cyvirelPBLookm);
        playBackLookMoneyView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00250"));

        playBackTabView = headerView.findViewById(ResourceIds.Id.statisticPlayBacktv);
        playBackTabView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00539"));
        // Same reset as the live tab, but for tab 1 (playback).
        playBackLayout.setOnClickListener(view -> {
            selectedTab = 1;
            pageIndex = 1;
            reloadPending = true;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            updateTabState();
        });
        // Only titleTopLayout keeps the visibility set here; updateTabState below sets
        // playBackSection again for the selected tab, so with tab 0 it ends up GONE.
        if (isPlayBlack == 1) {
            titleTopLayout.setVisibility(View.VISIBLE);
            playBackSection.setVisibility(View.VISIBLE);
        } else {
            titleTopLayout.setVisibility(View.GONE);
            playBackSection.setVisibility(View.GONE);
        }
        // Starts on the live tab; updateTabState also sends the first statistics request.
        selectedTab = 0;
        updateTabState();
    }

    @Override
    public void initData() {
        viewModel = getActivityViewModel(LiveBroadcastStatisticModel.class);
        // Every response, from any page or tab, comes through here; a null value resets the header
        // to zeros and empties the list on reload.
        viewModel.statisticsLiveData.observe(this, new Observer<LBStatisticsBean>() {
            @Override
            public void onChanged(LBStatisticsBean data) {
                //直播统计
                if (data != null) {
                    //绑定数据
                    bindStatistics(data);
                    // A response with product data refreshes the list; without it the list is
                    // treated as having no further pages.
                    if (data.getProductResponses() != null) {
                        if (reloadPending) {
                            adapter.getData().clear();
                        }
                        topGoodsView.setVisibility(View.VISIBLE);
                        loadProducts(data.getProductResponses(), data.getCurrencySymbol());
                        // For example, with total 25 and pageSize 10: page 1 gives 25 > 10, so
                        // hasMore is true and pageIndex becomes 2; page 2 gives 25 > 20 and
                        // pageIndex 3; page 3 gives 25 > 30, so hasMore is false and paging stops.
                        hasMore = data.getProductResponses().getTotal() > pageIndex * viewModel.pageSize;
                        if (hasMore) {
                            pageIndex++;
                        }
                    } else {
                        if (reloadPending) {
                            adapter.getData().clear();
                        }
                        hasMore = false;
                        // The footer is removed first so refreshFooterState can attach it again
                        // when the list is empty.
                        if (adapter.hasFooterLayout()) {
                            adapter.removeFooterView(footerView);
                        }
                        refreshFooterState();
                    }
                } else {
                    resetStatistics();
                    if (reloadPending) {
                        adapter.getData().clear();
                    }
                    hasMore = false;
                    if (adapter.hasFooterLayout()) {
                        adapter.removeFooterView(footerView);
                    }
                    refreshFooterState();
                }
                // The list is redrawn once after all the changes above, whichever branch ran.
                adapter.notifyDataSetChanged();
                reloadPending = false;
            }
        });
    }

    /**
     * Shows the no-data footer and hides the top-goods title only when the list is empty and no
     * footer is attached; in every other case it removes the footer.
     */
    private void refreshFooterState() {
        if (adapter.getData().isEmpty() && !adapter.hasFooterLayout()) {
            adapter.addFooterView(footerView);
            topGoodsView.setVisibility(View.GONE);
        } else {
            adapter.removeFooterView(footerView);
        }
    }


    /**
     * Fills the header from one response; empty strings fall back to "0" or "00:00:00" so no field
     * is left blank.
     */
    private void bindStatistics(LBStatisticsBean data) {
        viewingTimeView.setText(TextUtils.isEmpty(data.getViewingTime()) ? "00:00:00" : data.getViewingTime());
        totalCashInfoView.setText(TextUtils.isEmpty(data.getTotalSalesNumber()) ? "0" : data.getTotalSalesNumber());
        salesNumberView.setText(TextUtils.isEmpty(data.getPeakValueNumber()) ? "0" : data.getPeakValueNumber());
        lookNumberView.setText(TextUtils.isEmpty(data.getTotalNumber()) ? "0" : data.getTotalNumber());
        // A value of exactly "0.00" is shown as "0", the same as an empty one.
        if (!TextUtils.isEmpty(data.getPerTicketSalesPrice()) && !data.getPerTicketSalesPrice().equals("0.00")) {
            perTicketSalesPriceView.setText(data.getPerTicketSalesPrice());
        } else {
            perTicketSalesPriceView.setText("0");
        }
        if (!TextUtils.isEmpty(data.getTotalSalesMoney()) && !data.getTotalSalesMoney().equals("0.00")) {
            totalSalesMoneyView.setText(data.getTotalSalesMoney());
            playBackTotalSalesView.setText(data.getTotalSalesMoney());
        } else {
            totalSalesMoneyView.setText("0");
            playBackTotalSalesView.setText("0");
        }
        // Like counts go through formatCount, which shortens them according to channelCode.
        clickLikeCountView.setText(TextUtils.isEmpty(data.getClickLikeCount()) ? "0" : formatCount(data.getClickLikeCount()));
        clickLikeUvView.setText(TextUtils.isEmpty(data.getClickLikeUv()) ? "0" : formatCount(data.getClickLikeUv()));
        String viewingTime = "";
        // Begin and end times must be numeric strings, since Long.valueOf throws on anything else;
        // with both present the text is "begin~end", with one only that time is shown, and with
        // neither it is empty.
        if (!TextUtils.isEmpty(data.getViewingBeginTime()) && !TextUtils.isEmpty(data.getViewingEndTime())) {
            viewingTime = DateUtils.formatDate(Long.valueOf(data.getViewingBeginTime()), null) + "~" + DateUtils.formatDate(Long.valueOf(data.getViewingEndTime()), null);
        } else if (!TextUtils.isEmpty(data.getViewingBeginTime())) {
            viewingTime = DateUtils.formatDate(Long.valueOf(data.getViewingBeginTime()), null);
        } else if (!TextUtils.isEmpty(data.getViewingEndTime())) {
            viewingTime = DateUtils.formatDate(Long.valueOf(data.getViewingEndTime()), null);
        }
        viewingTimeRangeView.setText(viewingTime);
        // Writes the same value as the earlier money branch, using the same "0.00" rule.
        playBackTotalSalesView.setText((!TextUtils.isEmpty(data.getTotalSalesMoney()) && !data.getTotalSalesMoney().equals("0.00")) ? data.getTotalSalesMoney() : "0");
        playBackCashInfoView.setText(TextUtils.isEmpty(data.getTotalSalesNumber()) ? "0" : data.getTotalSalesNumber());
        playBackCustomerPnView.setText((!TextUtils.isEmpty(data.getPerTicketSalesPrice()) && !data.getPerTicketSalesPrice().equals("0.00")) ? data.getPerTicketSalesPrice() : "0");
        // The literal text "null" is also shown as "0".
        playBackLookNumberView.setText((!TextUtils.isEmpty(data.getPeopleNumber()) && !data.getPeopleNumber().equals("null")) ? data.getPeopleNumber() : "0");
    }

    /**
     * A page with items sets the currency unit, appends the items and takes away the footer; an
     * empty or null page leaves the list as it is and lets refreshFooterState show the no-data
     * footer if nothing is loaded yet.
     */
    private void loadProducts(LBStatisticsBean.ProductResponses data, String unit) {
        if (data != null) {
            if (data.getData() != null && data.getData().size() > 0) {
                adapter.setUnit(unit);
                adapter.getData().addAll(data.getData());
                if (adapter.hasFooterLayout()) {
                    adapter.removeFooterView(footerView);
                }
            } else {
                if (adapter.hasFooterLayout()) {
                    adapter.removeFooterView(footerView);
                }
                refreshFooterState();
            }
        } else {
            if (adapter.hasFooterLayout()) {
                adapter.removeFooterView(footerView);
            }
            refreshFooterState();
        }
    }

    /**
     * The result comes back through statisticsLiveData, not as a return value.
     */
    private void requestStatistics() {
        viewModel.loadStatistics(liveId, pageIndex, channelCode, selectedTab);
    }

    /**
     * Grey (999999) marks the inactive tab and dark (333333) the active one; the coupon entry is
     * only shown on the live tab.
     */
    private void updateTabState() {
        if (selectedTab == 1) {
            zhiBoTabView.setTextColor(getResources().getColor(ResourceIds.Color.usercenter_999999));
            playBackTabView.setTextColor(getResources().getColor(ResourceIds.Color.usercenter_333333));
            playBackLine.setVisibility(View.VISIBLE);
            zhiBoTabLine.setVisibility(View.INVISIBLE);
            playBackSection.setVisibility(View.VISIBLE);
            zhiBoContentLayout.setVisibility(View.GONE);
            couponEnterView.setVisibility(View.GONE);
        } else {
            playBackTabView.setTextColor(getResources().getColor(ResourceIds.Color.usercenter_999999));
            zhiBoTabView.setTextColor(getResources().getColor(ResourceIds.Color.usercenter_333333));
            playBackLine.setVisibility(View.INVISIBLE);
            zhiBoTabLine.setVisibility(View.VISIBLE);
            playBackSection.setVisibility(View.GONE);
            zhiBoContentLayout.setVisibility(View.VISIBLE);
            couponEnterView.setVisibility(View.VISIBLE);
        }
        // Every call sends a request, so each tab switch and the initial setup load data straight
        // away.
        requestStatistics();
    }

    /**
     * Used when the response is null; it zeroes both the live and the playback figures and clears
     * the time range.
     */
    private void resetStatistics() {
        viewingTimeView.setText("00:00:00");
        totalCashInfoView.setText("0");
        salesNumberView.setText("0");
        lookNumberView.setText("0");
        perTicketSalesPriceView.setText("0");
        totalSalesMoneyView.setText("0");
        clickLikeCountView.setText("0");
        clickLikeUvView.setText("0");
        viewingTimeRangeView.setText("");

        playBackTotalSalesView.setText("0");
        playBackCashInfoView.setText("0");
        playBackCustomerPnView.setText("0");
        playBackLookNumberView.setText("0");
    }

    //按K/M缩写
    private String formatCountK(String origin, int length) {
        // length is the number of integer digits. Below 4 the text is returned unchanged; 4 to 6
        // digits use divisor 1000 and "K"; 7 to 9 digits use divisor 1000000 and "M"; 10 or more
        // give the fixed "999M+".
        String num = origin;
        if (length < 4) {
        } else if (length < 7) {
            num = DecimalUtils.divideDecimal(origin, 1000, 2) + "K";
        } else if (length < 10) {
            num = DecimalUtils.divideDecimal(origin, 1000000, 1) + "M";
        } else {
            num = "999M+";
        }
        return num;
    }

    //按万缩写
    private String formatCountWan(String origin, int length) {
        // Below 5 integer digits the text is returned unchanged; 5 to 6 digits are divided by
        // 10000 with scale 2, 7 digits with scale 1, and 8 or more with scale 0; each result gets
        // the suffix looked up by key.
        String num = origin;
        if (length < 5) {
        } else if (length < 7) {
            num = DecimalUtils.divideDecimal(origin, 10000, 2) + CommonUtil.INSTANCE.getStringOfCustom("streamer_00182");
        } else if (length < 8) {
            num = DecimalUtils.divideDecimal(origin, 10000, 1) + CommonUtil.INSTANCE.getStringOfCustom("streamer_00182");
        } else {
            num = DecimalUtils.divideDecimal(origin, 10000, 0);
            // For 8 or more digits the quotient is capped, so "123456789" gives 12345, which is
            // above 9999 and shown as 9999 plus the suffix and "+", while "12345678" gives 1234
            // plus the suffix and "+".
            if (Long.valueOf(num) > 9999) {
                num = "9999" + CommonUtil.INSTANCE.getStringOfCustom("streamer_00182") + "+";
            } else {
                num = num + CommonUtil.INSTANCE.getStringOfCustom("streamer_00182") + "+";
            }
        }
        return num;
    }

    //根据渠道选择缩写方式
    private String formatCount(String count) {
        String num = count.trim();
        if (num.contains(".")) {
            // The index of the point equals the number of integer digits, so it serves as the
            // length for the formatters.
            int decimalPointIndex = num.indexOf(".");
            String intStr = num.substring(0, decimalPointIndex);
            // The two listed channel codes use the ten-thousand form; every other channel uses
            // K/M.
            if (channelCode.equals("Tiens-EMALL") || channelCode.equals("TSCHINA")) {
                // Short values keep their decimals because the formatter returns them unchanged;
                // longer ones pass only the integer part. For example, "123.4" on a K/M channel
                // stays "123.4", while "12345.67" becomes formatCountK("12345", 5).
                if (decimalPointIndex < 5) {
                    num = formatCountWan(num, decimalPointIndex);
                } else {
                    num = formatCountWan(intStr, decimalPointIndex);
                }
            } else {
                if (decimalPointIndex < 4) {
                    num = formatCountK(num, decimalPointIndex);
                } else {
                    num = formatCountK(intStr, decimalPointIndex);
                }
            }
        } else {
            // Without a point the whole string counts as digits, so "12345" on a K/M channel goes
            // through the 1000 divisor with a "K" suffix.
            int length = num.length();
            if (channelCode.equals("Tiens-EMALL") || channelCode.equals("TSCHINA")) {
                num = formatCountWan(num, length);
            } else {
                num = formatCountK(num, length);
            }
        }
        return num;
    }
}
