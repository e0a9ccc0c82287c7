package com.mm.common.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import c.b.g0;

import com.mm.common.config.ARouterConfig;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import f.b.a.b.d.a;
import f.f.a.d.j1;
import f.q.a.b.d.a.d_2;
import f.q.a.b.d.a.f_2;
import f.q.a.b.d.d.b_2;
import f.q.a.b.d.d.c_2;

import java.util.List;

/**
 * Serves as an application-wide ViewModelStoreOwner, and its store exists only after onCreate.
 */
public class LibApplication extends Application implements ViewModelStoreOwner {

    public ViewModelStore viewModelStore;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new c_2() {
            // Registered in a static initializer, so these defaults are in place before any
            // refresh layout is built.
            @Override
            public d_2 a(Context context, f_2 f_) {
                f_.J(android.R.color.white, android.R.color.white);
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new b_2() {
            @Override
            public f.q.a.b.d.a.c_2 a(Context context, f_2 f_) {
                return new ClassicsFooter(context).D(20);
            }
        });
    }

    /**
     * True only when the process with this pid is named exactly as the package. Secondary
     * processes carry other names, and a missing service or process list yields false.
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

    @g0
    @Override
    public ViewModelStore getViewModelStore() {
        // Null until onCreate has run.
        return viewModelStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("testStartTask", "LibApplication  onCreate start initTask");

        // Every step below runs in each process of the app, as isMainProcess is not consulted
        // here.
        j1.b(this);
        f.o.a.h.d_2.a(getApplicationContext()).c();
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
        // Android calls onTerminate only on emulators, so this cleanup does not run on real
        // devices.
        a.i().g();
    }
}
