package com.mm.usercenter.cyvirel.vm;

import androidx.lifecycle.MutableLiveData;

import com.mm.common.mvvm.BaseViewModel;
import com.mm.usercenter.cyvirel.bean.LBStatisticsBean;

import app.network.ResultListener;
import user.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class LiveBroadcastStatisticModel extends BaseViewModel {
    public ApiClient repository;
    public  final int pageSize=10;

    public MutableLiveData<LBStatisticsBean> statisticsLiveData = new MutableLiveData<>();
    /**
     * Counts the requests sent. An answer that a later request replaced (a newer page 1 or another
     * tab) is not posted.
     */
    public int requestCount;

    public LiveBroadcastStatisticModel() {
        super();
        repository = ApiClient.getInstance();
    }

    /**
     * args are positional: args[0] is the page number, args[1] the channel code and args[2] the
     * isPlayback value. Fewer than three throws ArrayIndexOutOfBoundsException. The page size is
     * always 10 here.
     */
    public void loadStatistics(long liveId, Object... args) {
        int request = ++requestCount;

        Map<String, Object> condition = new HashMap<>();
        condition.put("liveRoomId", liveId);
        condition.put("channelCode", args[1]);
        condition.put("isPlayback", args[2]);

        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", args[0]);
        params.put("pageSize", pageSize);
        params.put("condition", condition);
        repository.queryLiveStatistics(params, new ResultListener<LBStatisticsBean>() {
            @Override
            public void onResult(Boolean success, int code, String msg, LBStatisticsBean data) {
                // Failures, and answers to a replaced request, are dropped without posting, so
                // observers see no change. On success a null data value is still posted.
                if (code != 0 || request != requestCount) {
                    return;
                }
                statisticsLiveData.setValue(data);
            }
        });
    }
}
