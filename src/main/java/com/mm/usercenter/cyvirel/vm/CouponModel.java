/*
 * Queries the coupons of a live room and channel through the shared ApiClient and publishes the
 * result on couponLiveData.
 */
package com.mm.usercenter.cyvirel.vm;

import androidx.lifecycle.MutableLiveData;

import com.mm.common.mvvm.BaseViewModel;
import com.mm.usercenter.cyvirel.bean.CouponBean;

import app.network.ResultListener;
import user.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class CouponModel extends BaseViewModel {
    public ApiClient repository;

    public MutableLiveData<CouponBean> couponLiveData = new MutableLiveData<>();

    public CouponModel() {
        super();
        repository = ApiClient.getInstance();
    }
    public void loadCoupon(String liveRoomId, String channelCode) {
        Map<String, Object> condition = new HashMap<>();
        condition.put("liveRoomId", liveRoomId);
        condition.put("channelCode", channelCode);
        // The query type is fixed at 2 for every call.
        condition.put("queryType", 2);
        repository.queryCoupons(condition, new ResultListener<CouponBean>() {
            @Override
            public void onResult(Boolean success, int code, String msg, CouponBean data) {
                // A non-zero code posts null, so observers can tell a failure from a result.
                if (code != 0) {
                    couponLiveData.setValue(null);
                    return;
                }
                // Success with null data posts nothing, so observers keep the previous value.
                if(data!=null){
                    couponLiveData.setValue(data);
                }
            }
        });
    }
}
