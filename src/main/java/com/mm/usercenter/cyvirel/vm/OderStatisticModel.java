package com.mm.usercenter.cyvirel.vm;

import androidx.lifecycle.MutableLiveData;

import com.mm.common.mvvm.BaseViewModel;
import com.mm.usercenter.cyvirel.bean.OdersBean;

import app.network.ResultListener;
import user.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class OderStatisticModel extends BaseViewModel {
    public ApiClient repository;

    public MutableLiveData<OdersBean> ordersLiveData = new MutableLiveData<>();
    /**
     * Counts the requests sent. An answer that a later request replaced (a newer page 1 or another
     * tab) is not posted.
     */
    public int requestCount;

    public OderStatisticModel() {
        super();
        repository = ApiClient.getInstance();
    }

    /**
     * The filter fields go in a nested "condition" map, and paging fields sit beside it at the top
     * level.
     */
    public void loadOrders(int pageNumber, long liveId, String channelCode, int pageSize, int currentTab, int playbackFlag) {
        int request = ++requestCount;

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> condition = new HashMap<>();
        condition.put("liveRoomId", liveId);
        condition.put("channelCode", channelCode);
        condition.put("isPlayback", playbackFlag);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        params.put("condition", condition);
        repository.queryOrders(params, new ResultListener<OdersBean>() {
            @Override
            public void onResult(Boolean success, int code, String msg, OdersBean data) {
                // On a non-zero code, or for a replaced request, nothing is posted, so the
                // fragment's empty-state handling does not run.
                if (code != 0 || request != requestCount) {
                    return;
                }
                // A null body is posted as is, and the fragment treats it as an empty page.
                ordersLiveData.setValue(data);
            }
        });
    }
}
