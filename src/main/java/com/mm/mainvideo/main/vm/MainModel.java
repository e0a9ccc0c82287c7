/*
 * ViewModel that holds three LiveData streams: the selected index, the result of the version check
 * and the anchor's basic info. checkVersion and loadBasicInfo request data through singleton
 * repositories and publish what comes back. Both callbacks use setValue, which LiveData allows
 * only on the main thread, so these results must be delivered there.
 */
package com.mm.mainvideo.main.vm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.mm.common.app.VersionResultBean;
import com.mm.common.comuser.BasicInfoBean;
import com.mm.common.mvvm.BaseViewModel;

import app.liveroom.network.LiveRoomRepository;
import app.network.ResultListener;
import app.network2.RequestManager;

import java.util.HashMap;

public class MainModel extends BaseViewModel {

    public MutableLiveData<Integer> indexLiveData;

    public MutableLiveData<VersionResultBean> versionLiveData;

    public MutableLiveData<BasicInfoBean> basicInfoLiveData;

    public RequestManager versionRepository;

    public MainModel() {
        indexLiveData = new MutableLiveData<>();
        versionLiveData = new MutableLiveData<>();
        basicInfoLiveData = new MutableLiveData<>();
        // The request manager is shared process-wide, not owned by this ViewModel.
        versionRepository = RequestManager.getInstance();
    }

    /**
     * 获取当前选中
     */
    public MutableLiveData<Integer> getIndexLiveData() {
        return indexLiveData;
    }

    /**
     * 版本更新
     */
    public MutableLiveData<VersionResultBean> getVersionLiveData() {
        return versionLiveData;
    }

    /**
     * 检查版本
     */
    public void checkVersion() {
        versionRepository.queryNewVersion((completed, errorCode, errorMessage, results) -> {
            // Both an error and an empty result publish null, so observers must treat null as "no
            // update available".
            if(errorCode == 0 && results != null){
                versionLiveData.setValue(results);
            }else{
                versionLiveData.setValue(null);
            }
        });
    }

    /**
     * 设置当前选中
     */
    public void setIndex(int index) {
        indexLiveData.setValue(index);
    }

    /**
     * start and resume have empty bodies, so observing this model's lifecycle has no effect.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {

    }

    public void loadBasicInfo(){
        // The request is sent with no parameters.
        HashMap<String,Object> params = new HashMap<>();
        LiveRoomRepository.getInstance().getAnchorInfo(params, new ResultListener<BasicInfoBean>() {
            @Override
            public void onResult(Boolean completed, int errorCode, String errorMessage, BasicInfoBean info) {
                // On failure nothing is published, so observers keep the previous value;
                // checkVersion behaves differently and publishes null.
                if (errorCode == 0 && info != null){
                    basicInfoLiveData.setValue(info);
                }
            }
        });
    }
}
