/*
 * Shows a refreshable list of coupons and keeps the host CouponActivity's selected coupons in step
 * with it. initData starts from the activity's temporary coupons if there are any. When fromSource
 * is 0 it also loads the live room's coupons at once and enables pull-to-refresh; for any other
 * source refresh is disabled. A "coupon" event titled "add" appends its first coupon. Each event
 * and each successful load passes the list back through setSelectedCoupons.
 */
package com.mm.mainvideo.main.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.QueryCouponBean;
import com.mm.common.mvp.BaseLazyFragment;
import com.mm.mainvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.liveroom.network.LiveRoomRepository;
import app.coupon.bound.CouponBoundAdapter;
import app.model.wrapper.CouponGroup;
import app.ui.widget.DividerDecoration;
import app.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已绑定优惠券
 */

public class CouponBoundedFragment extends BaseLazyFragment {

    public RecyclerView recyclerView;
    public CouponBoundAdapter adapter;
    /**
     * Not final, because initData may replace it with the list returned by getTempCoupons. That
     * must happen before initRecyclerView hands the list to the adapter.
     */
    public List<QueryCouponBean.ResultBean> coupons = new ArrayList<>();
    public LoadingDialog loadingDialog;
    public Context context;
    public SmartRefreshLayout refreshLayout;

    public static CouponBoundedFragment newInstance() {
        return new CouponBoundedFragment();
    }

    @Override
    public void initData() {
        context = getActivity();
        loadingDialog = new LoadingDialog(context);
        List<QueryCouponBean.ResultBean> tempCoupons = ((CouponActivity) context).getTempCoupons();
        // A null or empty temp list keeps the fresh empty list.
        if (tempCoupons != null && tempCoupons.size() > 0) {
            coupons = tempCoupons;
        }

        // Only source 0 loads at once and can be pulled to refresh. Other sources show only the
        // temp coupons.
        if (((CouponActivity) context).fromSource == 0) {
            loadLiveCoupons();
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }

        initRecyclerView();
        LiveEventBus
                .get("coupon", CouponGroup.class)
                .observe(this, couponGroup -> {
                    // Only "add" events change the list, and only their first coupon is appended.
                    // Every event still redraws the adapter and resends the list to the activity.
                    if ("add".equals(couponGroup.getTitle())) {
                        if (couponGroup.getCoupons().size() > 0) {
                            coupons.add(couponGroup.getCoupons().get(0));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ((CouponActivity) context).setSelectedCoupons(coupons);
                });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull reloads only for sources 0 and 2. For any other source the listener does
            // nothing.
            if (((CouponActivity) context).fromSource == 0
                    || ((CouponActivity) context).fromSource == 2) {
                loadLiveCoupons();

            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Built with mode argument 0. loadLiveCoupons may later override the mode with the room's
        // live state.
        adapter = new CouponBoundAdapter(context, coupons, 0, ((CouponActivity) context).fromSource,
                ((CouponActivity) context).liveRoomId, ((CouponActivity) context).channelCode);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(context, 0, 20, R.color.common_home_background_color, 0, 0));
    }

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        refreshLayout = v.findViewById(R.id.sl_refresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_bounded;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * load live coupons
     */
    private void loadLiveCoupons() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("liveRoomId", ((CouponActivity) context).liveRoomId);
        params.put("channelCode", MainActivity.channelCode);
        LiveRoomRepository.getInstance().queryLiveCouponList(params, (success, errorCode, message, data) -> {
            // On a non-zero error code, null data or a null coupon list, the current list stays as
            // it is, and only the dialog and the refresh spinner are ended.
            if (errorCode == 0 && data != null && data.getLiveCouponList() != null) {
                coupons.clear();
                coupons.addAll(data.getLiveCouponList());
                // Sets the adapter's mode from the live state in the response before the list is
                // redrawn.
                adapter.setMode(data.getLiveState());
                ((CouponActivity) context).setSelectedCoupons(coupons);
                adapter.notifyDataSetChanged();
            }
            loadingDialog.dismiss();
            // Also runs after the first load in initData, not only after a pull gesture.
            refreshLayout.finishRefresh();
        });
    }

}
