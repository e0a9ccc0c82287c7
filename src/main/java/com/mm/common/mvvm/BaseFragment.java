/*
 * Fragment counterpart of the base activity. onCreate calls initData. onCreateView inflates the
 * binding, copies each ParamStore entry into it, registers LifecycleObserver entries on the
 * fragment lifecycle and then calls initView, and onDestroyView removes those observers.
 * ViewModels can be scoped to the fragment, to the host activity or to the application. onAttach
 * stores the host as hostActivity, which both the activity provider and the application provider
 * use.
 */
package com.mm.common.mvvm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import app.liveroom.callback.ListCallback;
import app.common.ParamStore;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<VDB extends ViewDataBinding> extends Fragment {
    public VDB binding;
    public ParamStore variableProvider;
    /**
     * Set in onAttach and null before it, so activity and application ViewModels can only be
     * fetched after attach.
     */
    public AppCompatActivity hostActivity;

    public abstract int getLayoutId();

    /**
     * May return null; then no variables are bound and nothing is registered.
     */
    public abstract ParamStore createVariables();

    /**
     * Called from onCreateView after the binding variables are set, just before the root view is
     * returned.
     */
    public abstract void initView();

    /**
     * Called from onCreate, before onCreateView, so binding and variableProvider are not yet set
     * when it runs.
     */
    public abstract void initData();

    public ViewModelProvider fragmentViewModelProvider;
    public ViewModelProvider activityViewModelProvider;
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Throws when the fragment has no activity, that is before attach or after detach.
     */
    private void checkFragmentAttached(Fragment fragment) {
        if (fragment.getActivity() == null)
            throw new IllegalStateException("Can't " +
                    "create ViewModelProvider for detached fragment");
    }

    private Application requireApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your " +
                    "activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    //创建VIewModelFactory对象
    private ViewModelProvider.Factory getViewModelFactory(Activity activity) {
        // Both checks run on every call, before the cached factory is returned.
        checkFragmentAttached(this);
        Application application = requireApplication(activity);
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return viewModelFactory;
    }

    /**
     * Scoped to the host activity, so it returns the same instance that the activity's
     * getViewModel or a sibling fragment gets for that class.
     */
    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> clazz) {
        if (activityViewModelProvider == null) {
            activityViewModelProvider = new ViewModelProvider(hostActivity);
        }
        return activityViewModelProvider.get(clazz);
    }

    /**
     * 获取AppViewModelProvider
     *
     * @return AppViewModelProvider。
     */
    public ViewModelProvider getAppViewModelProvider() {
        // Builds a new provider on each call, backed by the application's store, so ViewModels
        // fetched here are shared app-wide. The application context must be a LibApplication.
        return new ViewModelProvider((LibApplication) hostActivity.getApplicationContext(),
                getViewModelFactory(hostActivity));
    }

    /**
     * 获取fragmentViewModelProvider
     *
     * @param clazz ViewModel
     * @param <T>   clazz的实现类
     * @return T
     */
    public <T extends ViewModel> T getFragmentViewModel(@NonNull Class<T> clazz) {
        // Scoped to this fragment, so the instance survives view recreation and is cleared when
        // the fragment's store is cleared.
        if (fragmentViewModelProvider == null) {
            fragmentViewModelProvider = new ViewModelProvider(this);
        }
        return fragmentViewModelProvider.get(clazz);
    }

    /**
     * Latest callback passed to requestPermissions; it receives any result forwarded to this
     * fragment.
     */
    public ListCallback permissionCallback;

    /**
     * 权限回调后事件派发
     *
     * @param requestCode        请求码
     * @param permissions        权限列表
     * @param grantResults       各权限的授予结果
     * @param permissionCallback 依据结果回调业务
     */
    public static void dispatchPermissionResult(int requestCode,
                                                @NonNull String[] permissions,
                                                int[] grantResults,
                                                @NonNull ListCallback permissionCallback) {
        // Example: {CAMERA} with result {DENIED} calls onFailure with [CAMERA]. An empty
        // permissions array calls onFailure with an empty list. grantResults must be at least as
        // long as permissions.
        List<String> permissionGranted = new ArrayList<>();
        List<String> permissionNotGranted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted.add(permissions[i]);
            } else {
                permissionNotGranted.add(permissions[i]);
            }
        }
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
    private void requestPermissions(int requestCode, String[] permissions, ListCallback permissionCallback) {
        //fragment方式
        this.permissionCallback = permissionCallback;
        // The request goes through the host activity, so the result reaches the activity's
        // onRequestPermissionsResult; a BaseActivity host forwards it to this fragment.
        ActivityCompat.requestPermissions(getActivity(),permissions,requestCode);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a AppCompatActivity, otherwise this cast throws.
        this.hostActivity = (AppCompatActivity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per fragment instance, while initView runs once for each view creation.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Called again on each view creation, so a fresh ParamStore is bound whenever the view is
        // rebuilt.
        variableProvider = createVariables();
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Uses the fragment itself, not its view lifecycle, as the owner for LiveData in the
        // layout.
        binding.setLifecycleOwner(this);

        if (variableProvider != null) {
            final SparseArray<Object> sparseArray = variableProvider.getSparseArray();
            for (int j = 0, size = sparseArray.size(); j < size; j++) {
                final int key = sparseArray.keyAt(j);
                final Object value = sparseArray.valueAt(j);
                binding.setVariable(key, value);
                // Observers join the fragment lifecycle and are removed in onDestroyView, so each
                // view creation adds and removes its own set.
                if (value instanceof LifecycleObserver) {
                    getLifecycle().addObserver((LifecycleObserver) value);
                }
            }
        }

        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Null when createVariables returned null, in which case nothing was registered.
        if (variableProvider == null) {
            return;
        }
        final SparseArray<Object> sparseArray = variableProvider.getSparseArray();
        for (int j = 0, size = sparseArray.size(); j < size; j++) {
            final Object value = sparseArray.valueAt(j);
            if (value instanceof LifecycleObserver) {
                getLifecycle().removeObserver((LifecycleObserver) value);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Called for any forwarded result whatever the requestCode, so the callback must filter by
        // code.
        if(this.permissionCallback!=null){
            dispatchPermissionResult(requestCode, permissions, grantResults,
                    this.permissionCallback);
        }
    }
}
