package com.mm.usercenter.mine.vm;

import androidx.lifecycle.MutableLiveData;

import com.mm.common.comuser.BasicInfoBean;
import com.mm.common.mvvm.BaseViewModel;

import login.callback.LoginCallbacks;
import login.callback.LoginPresenter;

/**
 * Model of the Mine tab: the anchor's basic info (avatar, name, account), loaded through
 * LoginPresenter.
 */
public class MineModel extends BaseViewModel implements LoginCallbacks.LoginCallback {

    public MutableLiveData<BasicInfoBean> basicInfoLiveData = new MutableLiveData<>();

    public LoginPresenter presenter = new LoginPresenter(this);

    public void loadBasicInfo() {
        presenter.load();
    }

    @Override
    public void onSuccess(BasicInfoBean bean) {
        basicInfoLiveData.setValue(bean);
    }

    /**
     * A failure keeps the info shown before.
     */
    @Override
    public void onFailure(String msg) {
    }
}
