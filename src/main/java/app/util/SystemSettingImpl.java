/*
 * Provides the SystemSettingIF service under an ARouter route. init stores the given context,
 * setSettingValue passes the file name to CommonUtil.getJsonStringFromAssets, and fetchSettings
 * hands the force flag and listener to LiveRoomRepository.queryEntrySources.
 */
package app.util;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.mm.common.utils.CommonUtil;
import com.mm.common.utils.SystemSettingIF;

import app.liveroom.network.LiveRoomRepository;
import app.network.ResultListener;

@Route(path = "/CommonRoot/SystemSettingIF")
public class SystemSettingImpl implements SystemSettingIF {

    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void setSettingValue(String fileName) {
        CommonUtil.INSTANCE.getJsonStringFromAssets(fileName);
    }

    @Override
    public void fetchSettings(boolean force, ResultListener<JSONObject> listener) {
        LiveRoomRepository.getInstance().queryEntrySources(force, listener);
    }
}
