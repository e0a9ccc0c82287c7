/*
 * Base activity that wraps its context through LifecycleManager, sets the refresh library's header
 * and footer texts (at class load and in each onCreate), and turns on light status bar mode. It
 * also records itself as context. Permission requests store one callback that
 * dispatchPermissionResults later splits into granted and denied lists. Every permission result is
 * also passed on to each fragment in the support fragment manager, which is how BaseLazyFragment
 * requests get their answers.
 */
package com.mm.common.mvp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.mm.common.utils.CommonUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.blankj.utilcode.util.BarUtils;

import app.liveroom.callback.ListCallback;
import app.util.LifecycleManager;

import java.util.ArrayList;
import java.util.List;

public class CommonBaseActivity extends AppCompatActivity {
    /**
     * Same value, 0x0001, as REQUEST_CODE_BASE in BaseLazyFragment.
     */
    public static final int ACTIVITY_REQUEST_CODE = 0x0001;
    /**
     * Null until onCreate assigns this.
     */
    public Context context;
    //状态分类
    public final int stateIdle = 101;
    public final int stateLoading = 102;
    public final int stateError = 103;
    public int state = stateIdle;
    /**
     * One pending callback; each requestPermissionsWithCallback call replaces it.
     */
    public ListCallback permissionCallback;

    //绑定上下文
    @Override
    public void attachBaseContext(Context newBase) {
        Log.e("multilanguage", "attachBaseContext");
        // super receives the wrapped context, while LifecycleManager.attach gets the unwrapped
        // newBase.
        super.attachBaseContext(LifecycleManager.wrapContext(newBase));
        LifecycleManager.getInstance().attach(newBase);
    }
    static {
        // Same texts as BaseLazyFragment's static block, set when this class loads.
        CommonUtil commonUtil=CommonUtil.INSTANCE;
        ClassicsHeader.REFRESH_HEADER_PULLING=commonUtil.getStringOfCustom("sys_pull_down_to_refresh");
        ClassicsHeader.REFRESH_HEADER_REFRESHING=commonUtil.getStringOfCustom("sys_refreshing");
        ClassicsHeader.REFRESH_HEADER_RELEASE=commonUtil.getStringOfCustom("sys_release_to_immediately_refresh");
        ClassicsHeader.REFRESH_HEADER_FINISH=commonUtil.getStringOfCustom("sys_refresh_completed");
        ClassicsHeader.REFRESH_HEADER_UPDATE="'"+ commonUtil.getStringOfCustom("sys_refreshing")+" 'M-d HH:mm";
        ClassicsFooter.REFRESH_FOOTER_LOADING = commonUtil.getStringOfCustom("sys_loading")+"...";
        ClassicsFooter.REFRESH_FOOTER_FAILED = commonUtil.getStringOfCustom("sys_download_fail");
        ClassicsFooter.REFRESH_FOOTER_FINISH = commonUtil.getStringOfCustom("sys_download_completed");
        ClassicsFooter.REFRESH_FOOTER_NOTHING = commonUtil.getStringOfCustom("sys_no_more_data");
    }
    //点击事件
    public void onBack(View view) {
        // Has the public void (View) shape that android:onClick in a layout requires.
        finish();
    }

    //系统返回键
    @Override
    public void onBackPressed() {
        // Read before super.onBackPressed, because dispatching can change which callbacks are
        // enabled. When none were enabled, finish() is called after the default handling.
        boolean handled = getOnBackPressedDispatcher().hasEnabledCallbacks();
        super.onBackPressed();
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied again on each creation, so updated CommonUtil strings reach new screens.
        CommonUtil commonUtil=CommonUtil.INSTANCE;
        ClassicsHeader.REFRESH_HEADER_PULLING=commonUtil.getStringOfCustom("sys_pull_down_to_refresh");
        ClassicsHeader.REFRESH_HEADER_REFRESHING=commonUtil.getStringOfCustom("sys_refreshing");
        ClassicsHeader.REFRESH_HEADER_RELEASE=commonUtil.getStringOfCustom("sys_release_to_immediately_refresh");
        ClassicsHeader.REFRESH_HEADER_FINISH=commonUtil.getStringOfCustom("sys_refresh_completed");
        ClassicsHeader.REFRESH_HEADER_UPDATE="'"+ commonUtil.getStringOfCustom("sys_refreshing")+" 'M-d HH:mm";
        ClassicsFooter.REFRESH_FOOTER_LOADING = commonUtil.getStringOfCustom("sys_loading")+"...";
        ClassicsFooter.REFRESH_FOOTER_FAILED = commonUtil.getStringOfCustom("sys_download_fail");
        ClassicsFooter.REFRESH_FOOTER_FINISH = commonUtil.getStringOfCustom("sys_download_completed");
        ClassicsFooter.REFRESH_FOOTER_NOTHING = commonUtil.getStringOfCustom("sys_no_more_data");
        // Turns on light status bar mode (dark icons) for every activity built on this class.
        BarUtils.setStatusBarLightMode(this, true);
        context = this;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback!=null){
            // The activity's own callback runs before any fragment sees the result.
            dispatchPermissionResults(requestCode,permissions,grantResults,permissionCallback);
        }
        // Every non-null fragment gets every result, whatever the request code; each acts only
        // through its own stored callback. Only fragments directly in the support manager are
        // reached, not child fragments.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = supportFragmentManager.getFragments();
        if (fragments == null) return;
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Same rule as the fragment version: onSuccess only when every permission was granted. An
     * empty request is a cancelled one and calls onFailure.
     */
    public static void dispatchPermissionResults(int requestCode,
                                                   @NonNull String[] permissions,
                                                   int[] grantResults,
                                                   @NonNull ListCallback permissionCallback) {
        List<String> passed = new ArrayList<>();
        List<String> unAuthorized = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                passed.add(permissions[i]);
            } else {
                unAuthorized.add(permissions[i]);
            }
        }
        // Example: two permissions both granted give onSuccess with both. An empty array leaves
        // passed empty, so onFailure gets an empty list.
        if (!passed.isEmpty() && unAuthorized.isEmpty()) {
            permissionCallback.onSuccess(requestCode, passed);
        } else {
            permissionCallback.onFailure(requestCode, unAuthorized);
        }
    }




    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * @param requestCode 请求码
     * @param permissions 权限列表
     * @param callBack callback result
     */
    public void requestPermissionsWithCallback(int requestCode,
                                               String[] permissions,
                                               ListCallback callBack) {
        // Stored before the request starts, so a quick result still finds it.
        this.permissionCallback = callBack;
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

}
