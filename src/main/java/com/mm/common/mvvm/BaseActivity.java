/*
 * Base for data-bound activities. onCreate hides the title, builds the binding from getLayoutId
 * and copies each ParamStore entry into it as a binding variable. Entries that are
 * LifecycleObservers are registered on the lifecycle, and onDestroy removes them again. The
 * subclass hooks run in a fixed order: initViewModel, createVariables, layout inflation, then
 * initData. ViewModels come from a provider scoped to this activity or from an application-wide
 * one. Permission requests keep one ListCallback, and each result goes to it and then to every
 * fragment the support fragment manager holds.
 */
package com.mm.common.mvvm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.mm.common.app.LibApplication;
import com.mm.common.utils.CommonUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.blankj.utilcode.util.BarUtils;
import app.common.ParamStore;
import app.liveroom.callback.ListCallback;
import app.util.LifecycleManager;

import java.util.ArrayList;
import java.util.List;

public abstract class
        BaseActivity<VDB extends ViewDataBinding> extends AppCompatActivity {
    /**
     * This has the type of the getLayoutId() layout. It stays null until onCreate creates it, so
     * initViewModel must not touch it.
     */
    public VDB binding;

    /**
     * Layout resource inflated through DataBindingUtil.setContentView in onCreate, after
     * initViewModel and createVariables have run.
     */
    public abstract int getLayoutId();

    /**
     * May return null, in which case no binding variables are set and no observers are registered
     * or removed. Each key is used as a binding variable id for setVariable.
     */
    public abstract ParamStore createVariables();

    /**
     * Runs after super.onCreate but before the layout is set, so ViewModels fetched here already
     * exist when createVariables runs.
     */
    public abstract void initViewModel();

    /**
     * 在此方法中初始化必要的数据
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * Result of createVariables, kept so onDestroy can unregister the same observers that onCreate
     * registered.
     */
    public ParamStore variableProvider;

    static {
        // Sets the shared refresh header and footer labels from getStringOfCustom once, when the
        // class is first loaded; onCreate assigns them again on every creation.
        ClassicsHeader.REFRESH_HEADER_PULLING = CommonUtil.INSTANCE.getStringOfCustom("sys_pull_down_to_refresh");
        ClassicsHeader.REFRESH_HEADER_REFRESHING = CommonUtil.INSTANCE.getStringOfCustom("sys_refreshing");
        ClassicsHeader.REFRESH_HEADER_RELEASE = CommonUtil.INSTANCE.getStringOfCustom("sys_release_to_immediately_refresh");
        ClassicsHeader.REFRESH_HEADER_FINISH = CommonUtil.INSTANCE.getStringOfCustom("sys_refresh_completed");
        // The single quotes make the fetched label literal text in the date pattern, followed by
        // month-day and hour:minute.
        ClassicsHeader.REFRESH_HEADER_UPDATE = "'"+CommonUtil.INSTANCE.getStringOfCustom("sys_refreshing")+" 'M-d HH:mm";
        ClassicsFooter.REFRESH_FOOTER_LOADING = (CommonUtil.INSTANCE.getStringOfCustom("sys_loading"))+"...";
        ClassicsFooter.REFRESH_FOOTER_FAILED = CommonUtil.INSTANCE.getStringOfCustom("sys_download_fail");
        ClassicsFooter.REFRESH_FOOTER_FINISH = CommonUtil.INSTANCE.getStringOfCustom("sys_download_completed");
        ClassicsFooter.REFRESH_FOOTER_NOTHING = CommonUtil.INSTANCE.getStringOfCustom("sys_no_more_data");
    }

    public ViewModelProvider viewModelProvider;

    /**
     * Creates the provider on first use. It is scoped to this activity, so repeated calls with one
     * class return the same instance while the activity's store lives, and fragments using this
     * activity as owner get that instance too.
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> aClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(aClass);
    }

    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Throws if the activity has no Application yet, so the factory can only be built once the
     * activity is attached.
     */
    private Application requireApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your " +
                    "activity is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    //创建VIewModelFactory对象
    private ViewModelProvider.Factory getViewModelFactory(Activity activity) {
        Application application = requireApplication(activity);
        // The factory is cached after the first call, but the Application check still runs on
        // every call.
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return viewModelFactory;
    }

    /**
     * 获取AppViewModelProvider
     *
     * @return AppViewModelProvider。
     */
    public ViewModelProvider getAppViewModelProvider() {
        // Builds a new provider on each call, but its store belongs to the application, so a
        // ViewModel class fetched here is shared by every screen. The cast requires the
        // application context to be a LibApplication.
        return new ViewModelProvider((LibApplication) getApplicationContext(),
                getViewModelFactory(this));
    }

    public final int firstRequestCode = 101;

    public final int secondRequestCode = 102;

    public final int thirdRequestCode = 103;

    public int currentRequestCode = firstRequestCode;


    /**
     * Holds only the latest callback. Each requestPermissions call replaces it, and it is not
     * reset after a result here, so it also receives the results of later requests.
     */
    public ListCallback permissionCallback;

    public static final int REQUEST_FLAG = 1;

    /**
     * Results are matched by index, so grantResults must be at least as long as permissions. A
     * single denial sends only the denied names to onFailure. All granted calls onSuccess; an
     * empty array is a cancelled request and calls onFailure with an empty list.
     */
    public static void dispatchPermissionResult(int requestCode,
                                                @NonNull String[] permissions,
                                                int[] grantResults,
                                                @NonNull ListCallback permissionCallback) {
        List<String> permissionGranted = new ArrayList<>();
        List<String> permissionNotGranted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted.add(permissions[i]);
            } else {
                permissionNotGranted.add(permissions[i]);
            }
        }
        // Example: permissions {CAMERA, RECORD_AUDIO} with results {GRANTED, DENIED} leave
        // granted=[CAMERA] and notGranted=[RECORD_AUDIO], so onFailure receives [RECORD_AUDIO].
        if (!permissionGranted.isEmpty() && permissionNotGranted.isEmpty()) {
            permissionCallback.onSuccess(requestCode, permissionGranted);
        } else {
            permissionCallback.onFailure(requestCode, permissionNotGranted);
        }
    }


    /**
     * 请求若干权限
     *
     * @param requestCode 请求码
     * @param permissions 请求的若干权限
     */
    public void requestPermissions(int requestCode, String[] permissions, ListCallback permissionCallback) {
        //使用activity
        this.permissionCallback = permissionCallback;
        // The result arrives later in onRequestPermissionsResult, which reads the callback stored
        // above.
        ActivityCompat.requestPermissions(this,permissions,requestCode);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Log.e("multilanguage","attachBaseContext");
        // The context is wrapped before super so this activity's resources already use the chosen
        // language. The unwrapped context then goes to LifecycleManager.attach.
        super.attachBaseContext(LifecycleManager.wrapContext(newBase));
        LifecycleManager.getInstance().attach(newBase);
    }

    /**
     * Takes a View so it fits android:onClick-style handlers; it ignores the view and finishes
     * this activity.
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // 此方法调用需在setContentView之前
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏系统标题头
        super.onCreate(bundle);

        // Reassigned on every creation so the labels are re-read from getStringOfCustom instead of
        // keeping the values read when the class was loaded.
        ClassicsHeader.REFRESH_HEADER_PULLING = CommonUtil.INSTANCE.getStringOfCustom("sys_pull_down_to_refresh");
        ClassicsHeader.REFRESH_HEADER_REFRESHING = CommonUtil.INSTANCE.getStringOfCustom("sys_refreshing");
        ClassicsHeader.REFRESH_HEADER_RELEASE = CommonUtil.INSTANCE.getStringOfCustom("sys_release_to_immediately_refresh");
        ClassicsHeader.REFRESH_HEADER_FINISH = CommonUtil.INSTANCE.getStringOfCustom("sys_refresh_completed");
        ClassicsHeader.REFRESH_HEADER_UPDATE = "'"+CommonUtil.INSTANCE.getStringOfCustom("sys_refreshing")+" 'M-d HH:mm";
        ClassicsFooter.REFRESH_FOOTER_LOADING = (CommonUtil.INSTANCE.getStringOfCustom("sys_loading"))+"...";
        ClassicsFooter.REFRESH_FOOTER_FAILED = CommonUtil.INSTANCE.getStringOfCustom("sys_download_fail");
        ClassicsFooter.REFRESH_FOOTER_FINISH = CommonUtil.INSTANCE.getStringOfCustom("sys_download_completed");
        ClassicsFooter.REFRESH_FOOTER_NOTHING = CommonUtil.INSTANCE.getStringOfCustom("sys_no_more_data");

        // Requests light status-bar mode, which gives dark status-bar icons.
        BarUtils.setStatusBarLightMode(this, true);
        initViewModel();
        variableProvider = createVariables();
        // Inflates the layout and sets it as the content view in one step; binding is non-null
        // from here on.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets LiveData used in the layout be observed under this activity's lifecycle; without an
        // owner those expressions are not refreshed.
        binding.setLifecycleOwner(this);
        if (variableProvider != null) {
            SparseArray<Object> sparseArray = variableProvider.getSparseArray();
            // setVariable returns false for ids this layout does not declare, and that result is
            // ignored here.
            for (int j = 0, size = sparseArray.size(); j < size; j++) {
                int key = sparseArray.keyAt(j);
                Object value = sparseArray.valueAt(j);
                binding.setVariable(key, value);
                // Values that are also LifecycleObservers, such as BaseViewModel subclasses,
                // receive this activity's lifecycle events until onDestroy removes them.
                if (value instanceof LifecycleObserver) {
                    getLifecycle().addObserver((LifecycleObserver) value);
                }
            }
        }
        // Applies the variables at once, so the views hold their bound values before initData
        // runs.
        binding.executePendingBindings();
        // Runs last, after the binding and its variables are in place.
        initData(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when createVariables returned null, in which case nothing was registered.
        if (variableProvider == null) {
            return;
        }
        final SparseArray<Object> sparseArray = variableProvider.getSparseArray();
        // Removes the same observer objects that onCreate added; other values need no cleanup.
        for (int j = 0, size = sparseArray.size(); j < size; j++) {
            final Object value = sparseArray.valueAt(j);
            if (value instanceof LifecycleObserver) {
                getLifecycle().removeObserver((LifecycleObserver) value);
            }
        }
    }


    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

        // The stored callback is called for this result whatever the requestCode, so the callback
        // must check the code itself.
        if(this.permissionCallback!=null){
            dispatchPermissionResult(requestCode, permissions, grantResults,
                    this.permissionCallback);
        }
        // 将结果转发给所有子fragment
        List<Fragment> all = getSupportFragmentManager().getFragments();
        if(all==null) return;
        // Each fragment held by the support fragment manager gets the same result; BaseFragment
        // passes it to its own callback if one is set.
        for (Fragment fragment : all) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
