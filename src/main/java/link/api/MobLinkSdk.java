/*
 * Static entry point for the SDK: every public call first runs ensureManager and then forwards its
 * arguments unchanged to one shared SceneManager. The manager is created when the class loads and
 * is recreated lazily if the public field has been set back to null, so callers need no setup step
 * or call order. getVersionCode and getSdkTag supply the identity that SdkConfig registers under.
 */
package link.api;

import android.app.Activity;
import android.content.Intent;

import cn.sharesdk.loopshare.Scene;

import link.api.internal.SceneManager;

import f.p.g.h.d_2;
import f.p.g.h.e_2;

/**
 * @description MobLink SDK入口 <br>
 */
public class MobLinkSdk implements d_2, e_2 {
    public static SceneManager manager;
    public static final boolean DEBUG = false;

    static {
        ensureManager();
    }

    /**
     * Synchronized so that two threads that find manager null at the same moment still end up
     * sharing one SceneManager.
     */
    public static synchronized void ensureManager() {
        if (manager == null) {
            manager = new SceneManager();
        }
    }

    // 设置场景处理
    public static void setRouteListener(SceneRouter sceneRouter) {
        ensureManager();
        manager.setRouteListener(sceneRouter);
    }

    // 注册场景处理器
    public static void registerSceneListener(String path, SceneRouter sceneRouter) {
        ensureManager();
        manager.registerSceneListener(path, sceneRouter);
    }

    /**
     * 设置 复苏场景接收器
     *
     * @param activity 当前调起的activity
     * @param receiver 场景处理器
     */
    public static void setActivityListener(Activity activity, SceneReceiver receiver) {
        ensureManager();
        manager.setActivityListener(activity, receiver);
    }

    // 获取版本码 (1.0.0 -> 10000)
    public static int getVersionCode() {
        // Each dot-separated part takes two decimal digits: for "3.9.4" the loop gives 3, then
        // 309, then 30904. A part of 100 or more would spill into the next position.
        String[] versionParts = "3.9.4".split("\\.");
        int versionCode = 0;
        for (int i = 0; i < versionParts.length; i++) {
            versionCode *= 100;
            versionCode += Integer.parseInt(versionParts[i]);
        }
        return versionCode;
    }

    // 获取SDK标签
    public static String getSdkTag() {
        return "MOBLINK";
    }

    // 注册活动路由
    public static void registerActivities(Class<? extends android.app.Activity>... activities) {
        ensureManager();
        manager.registerActivities(activities);
    }

    /**
     * 获取场景对应的配置路径
     *
     * @param scene    业务场景
     * @param callback 回调参数
     */
    public static void fetchScenePath(Scene scene, ResultCallback<String> callback) {
        ensureManager();
        manager.fetchScenePath(scene, callback);
    }

    // 处理场景intent
    public static void handleIntent(Intent intent, android.app.Activity context) {
        ensureManager();
        manager.handleIntent(intent, context);
    }
}
