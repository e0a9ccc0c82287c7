package com.mm.usercenter.general.vm;

import com.mm.common.mvvm.BaseViewModel;

import user.api.ApiClient;

import java.util.HashMap;

/**
 * Model of the general settings screen: logs the anchor out on the server.
 */
public class GeneralSettingModel extends BaseViewModel {

    public ApiClient repository = ApiClient.getInstance();

    public void logout() {
        repository.logout(new HashMap<>(), (success, code, msg, result) -> {
        });
    }
}
