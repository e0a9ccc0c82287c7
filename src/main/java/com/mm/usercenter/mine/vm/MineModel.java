package com.mm.usercenter.mine.vm;

import com.mm.common.mvvm.BaseViewModel;

/**
 * Model of the Mine tab.
 */
public class MineModel extends BaseViewModel {
}
