/*
 * Shows the coupon list for a channel and live room, both given to start() as intent extras.
 * initViewModel must create the view model before initData reads it. initData reads the extras,
 * sets up pull-to-refresh and the list, registers the observer and then asks the model to load.
 * Each load result reaches the LiveData observer, which replaces the adapter rows or switches to
 * the empty state. Pulling down to refresh calls the same load again.
 */
package com.mm.usercenter.cyvirel.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import com.mm.common.mvvm.BaseActivity;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.cyvirel.bean.CouponBean;
import com.mm.usercenter.cyvirel.vm.CouponModel;

import app.common.ParamStore;
import app.databinding.ActivityCouponsBinding;
import app.usercenter.BR;
import app.usercenter.ResourceIds;
import cyvirel.adapter.CouponAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.jetbrains.annotations.NotNull;

public class CouponsActivity extends BaseActivity<ActivityCouponsBinding> {
    /**
     * Read from the intent in initData and passed with channelCode to every loadCoupon call.
     */
    public String liveId;
    public String channelCode;
    /**
     * Null until initViewModel assigns it; createVariables, initData and the refresh listener all
     * read it.
     */
    public CouponModel couponModel;
    public CouponAdapter couponAdapter;

    /**
     * Each non-empty result replaces the whole list. A null or empty result clears the rows
     * already shown and displays the empty-state view.
     */
    private void observeCoupons() {
        couponModel.couponLiveData.observe(this, new Observer<CouponBean>() {
            @Override
            public void onChanged(CouponBean couponBean) {
                if (couponBean != null && couponBean.getList() != null && couponBean.getList().size() > 0) {
                    couponAdapter.getData().clear();
                    couponAdapter.getData().addAll(couponBean.getList());
                    couponAdapter.notifyDataSetChanged();
                    setEmptyVisible(false);
                } else {
                    couponAdapter.getData().clear();
                    couponAdapter.notifyDataSetChanged();
                    setEmptyVisible(true);
                }
            }
        });
    }

    /**
     * 设置缺省提示状态布局
     * @param show  true：显示；false：隐藏
     */
    private void setEmptyVisible(boolean show){
        if (show) {
            // INVISIBLE keeps the list's layout space, while the empty view takes its place on
            // screen.
            binding.couponsRv.setVisibility(View.INVISIBLE);
            binding.couponsEmpty.setVisibility(View.VISIBLE);
        }else {
            binding.couponsRv.setVisibility(View.VISIBLE);
            binding.couponsEmpty.setVisibility(View.GONE);
        }
    }

    public static void start(Context context,String channelCode,String liveId) {
        Intent starter = new Intent(context, CouponsActivity.class);
        // The key must match the one initData reads, or channelCode arrives as null.
        starter.putExtra("chanelCode", channelCode);
        starter.putExtra("liveId", liveId);
        context.startActivity(starter);
    }

    @Override
    public ParamStore createVariables() {
        // putIfAbsent keeps any value already stored under the key, so this only binds the model
        // if the key is still free.
        return new ParamStore().putIfAbsent(app.usercenter.BR.couponModel, couponModel);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.activity_coupons;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView titleTv = findViewById(ResourceIds.Id.tv_topbar_title);
        titleTv.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00485"));
        channelCode = getIntent().getStringExtra("chanelCode");
        liveId = getIntent().getStringExtra("liveId");
        binding.noDataTv.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00484"));

        binding.couponsSmart.setEnableLoadMore(false);
        binding.couponsSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // The spinner ends after 2000 ms whether or not the load has finished, so refresh
                // gives no sign of success or failure.
                binding.couponsSmart.finishRefresh(2000);
                couponModel.loadCoupon(liveId,channelCode);
            }
        });
        // The adapter is built after the extras are read because it takes channelCode.
        couponAdapter = new CouponAdapter(ResourceIds.Layout.item_coupon,channelCode);
        binding.couponsRv.setLayoutManager(new LinearLayoutManager(this));
        binding.couponsRv.setAdapter(couponAdapter);

        //监听优惠券
        observeCoupons();

        //加载优惠券数据
        couponModel.loadCoupon(liveId,channelCode);
    }

    @Override
    public void initViewModel() {
        couponModel = getViewModel(CouponModel.class);
    }
}
