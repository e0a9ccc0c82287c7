package com.mm.common.utils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;

import app.network.ResultListener;

/**
 * System settings service, found by ARouter under /CommonRoot/SystemSettingIF.
 */
public interface SystemSettingIF extends IProvider {

    void setSettingValue(String fileName);

    void fetchSettings(boolean force, ResultListener<JSONObject> listener);
}
