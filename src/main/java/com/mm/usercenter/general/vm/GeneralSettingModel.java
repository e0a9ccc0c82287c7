package com.mm.usercenter.general.vm;

import com.mm.common.mvvm.BaseViewModel;
import com.mm.common.utils.CommonUtil;

import user.api.ApiClient;

import java.util.HashMap;

/**
 * Model of the general settings screen: logs the anchor out on the server.
 */
public class GeneralSettingModel extends BaseViewModel {

    public ApiClient repository = ApiClient.getInstance();

    /**
     * The stored session is cleared on the answer, whatever it is: the request reads the token
     * only when it is sent.
     */
    public void logout() {
        repository.logout(new HashMap<>(), (success, code, msg, result) -> CommonUtil.INSTANCE.clearBaseInfo());
    }
}
