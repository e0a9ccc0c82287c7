/*
 * Enum singleton whose initConfig turns on ARouter logging and debug mode, then initializes
 * ARouter with the application.
 */
package com.mm.common.config;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

public enum ARouterConfig {
    INSTANCE;

    private void initRouter() {
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(Utils.getApp());
    }

    public void initConfig() {

        initRouter();
    }

}
