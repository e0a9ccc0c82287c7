/*
 * Application subclass that sets up shared libraries once per process and serves as an app-wide
 * ViewModelStoreOwner. A static block registers the default header and footer for
 * SmartRefreshLayout when the class loads, which is before onCreate runs. onCreate then
 * initializes the utility library, starts the TaskManager, configures routing, initializes MMKV,
 * creates the shared ViewModelStore and starts crash reporting, in that order. onTerminate
 * releases the router.
 */
package com.mm.common.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.annotation.NonNull;

import com.mm.common.config.ARouterConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import java.util.List;

import app.common.TaskManager;

public class LibApplication extends Application implements ViewModelStoreOwner {

    /**
     * Created in onCreate and null before that. getViewModelStore hands out this one instance, so
     * view models kept in it stay until the store is cleared.
     */
    public ViewModelStore viewModelStore;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Sets both primary colors of the layout to white before the header is built.
                layout.setPrimaryColorsId(android.R.color.white, android.R.color.white);
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The footer's drawable size is set to 20 as the footer is created.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Returns true only when this process's pid is found among the running processes and that
     * entry's process name equals the package name. A null ActivityManager, a null process list or
     * no matching pid each give false.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info != null && info.pid == pid) {
                return this.getApplicationInfo().packageName.equals(info.processName);
            }
        }
        return false;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("testStartTask", "LibApplication  onCreate start initTask");

        Utils.init(this);
        // All of the following steps run inside this one call. The TaskManager starts with the
        // application context, then routing, MMKV, the ViewModelStore and crash reporting are set
        // up. Until this method finishes, viewModelStore stays null.
        TaskManager.getInstance(getApplicationContext()).start();
        //配置路由
        ARouterConfig.INSTANCE.initConfig();
        //初始化
        MMKV.initialize(this);
        //初始化ViewModel
        viewModelStore = new ViewModelStore();
        //初始化腾讯BUgly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the router's state when onTerminate is called.
        ARouter.getInstance().destroy();
    }
}
