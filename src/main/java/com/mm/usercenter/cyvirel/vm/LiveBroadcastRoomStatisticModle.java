/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.mm.usercenter.cyvirel.vm;

import com.mm.common.mvvm.BaseViewModel;

public class LiveBroadcastRoomStatisticModle extends BaseViewModel {
}
