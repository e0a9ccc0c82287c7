/*
 * Holds two observable flags, loading and refreshing, which read null until a value is set or
 * posted.
 */
package app.liveroom.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 通用界面状态监控
 */
public class StatusViewModel extends ViewModel {

    public MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<Boolean>();
}
