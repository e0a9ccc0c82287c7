/*
 * Gives screens a common fragment base: onCreateView inflates the subclass layout, binds
 * ButterKnife and calls initView; onViewCreated calls initListeners then initData; the first
 * onResume runs lazyLoad. Permission requests go through the host activity with a stored callback;
 * CommonBaseActivity forwards results back to each fragment, and dispatchPermissionResult splits
 * them into granted and denied lists. A scan result under REQUEST_CODE_SCAN is parsed into
 * share-link handling or a route to goods detail. The refresh library's global header and footer
 * texts are set from CommonUtil when the class loads and again on every view creation.
 */
package com.mm.common.mvp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.mm.common.utils.CommonUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

import app.liveroom.callback.ListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the layout id and the four hooks; the base class decides when each runs.
 */
public abstract class BaseLazyFragment
        extends Fragment
{
    /**
     * 请求码
     */
    public static final int REQUEST_CODE_SCAN = 1122;
    /**
     * Only REQUEST_CODE_SCAN is acted on in onActivityResult.
     */
    public static final int REQUEST_CODE_PAGE = 1111;
    public static final int REQUEST_CODE_BASE = 0x0001;

    /**
     * The three state values run from 101 to 103, and state starts at stateDefault (101).
     */
    public final int stateDefault = 101;
    public final int stateLoading = 102;
    public final int stateEmpty = 103;
    public int state = stateDefault;

    /**
     * The type values run from 201 to 203, so they never match a state value.
     */
    public final int typeDefault = 201;
    public final int typeLoading = 202;
    public final int typeEmpty = 203;
    public int type = typeDefault;

    /**
     * 是否已经懒加载完成
     */
    public boolean lazyLoaded;
    /**
     * Holds one pending callback; each new request replaces it, and onRequestPermissionsResult
     * reads it.
     */
    public ListCallback permissionCallback;
    /**
     * ButterKnife声明
     */
    public Unbinder unbinder;

    /**
     * 是否在onResume周期内
     */
    public boolean resumed;
    public SharedPreferences preferences;
    /**
     * Runs at most once per fragment instance, on the main thread, from onResume.
     */
    @UiThread
    public abstract void lazyLoad();

    public abstract void initView(View view);

    /**
     * Called from onViewCreated right after initListeners.
     */
    public abstract void initData();
    public abstract void initListeners();

    /**
     * Layout resource that onCreateView inflates.
     */
    public abstract int getLayoutId();

    static {
        // Runs once when the class loads. The update text wraps the refreshing string in single
        // quotes so it stays literal inside the M-d HH:mm date pattern that follows.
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
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the view itself; passing
        // container still gives the root its layout params.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view references while the
        // fragment object lives on.
        unbinder = ButterKnife.bind(this, contentView);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // unbinder is still null if onCreateView never assigned it.
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With no stored callback the result is dropped.
        if (permissionCallback!=null){
            dispatchPermissionResult(requestCode,permissions,grantResults,permissionCallback);
        }
    }

    /**
     * onSuccess fires only when every permission was granted and gets the full list. Otherwise
     * onFailure gets only the denied ones. An empty permissions array (a cancelled request) gives
     * onFailure with an empty list. grantResults must be at least as long as permissions.
     */
    public static void dispatchPermissionResult(int requestCode,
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
        // Example: permissions [CAMERA, STORAGE] with grants [GRANTED, DENIED] give passed
        // [CAMERA] and unAuthorized [STORAGE], so onFailure gets [STORAGE]. A single denial is
        // enough to skip onSuccess.
        if (!passed.isEmpty() && unAuthorized.isEmpty()) {
            permissionCallback.onSuccess(requestCode, passed);
        } else {
            permissionCallback.onFailure(requestCode, unAuthorized);
        }
    }
    private void requestPermissionsForFragment(int reqCode,
                                               String[] permissions,
                                               ListCallback permissionCallback) {
        // Stored before the request starts, so the result can find it.
        this.permissionCallback = permissionCallback;
        // The request goes to the activity, not the fragment, so the result lands in the
        // activity's onRequestPermissionsResult; CommonBaseActivity passes it on to every
        // fragment. getActivity() must not be null here, so the fragment has to be attached.
        ActivityCompat.requestPermissions(getActivity(), permissions, reqCode);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        resumed = true;
        // Later resumes find lazyLoaded already true and skip lazyLoad.
        tryLazyLoad();
    }

    private void tryLazyLoad()
    {
        // The flag is set only after lazyLoad returns. If lazyLoad throws, the flag stays false
        // and the next resume tries again.
        if (resumed && !lazyLoaded)
        {
            lazyLoad();
            lazyLoaded = true;
        }
    }

    /**
     * The base version does nothing.
     */
    public void onPermissionCallback(FragmentActivity activity)
    {
    }
    //拿到字符串结果
    @Override
    public  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes only reach super.
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                if (resultCode == Activity.RESULT_OK) {

                    // The scanner returns its decoded text in the extra codedContent.
                    String result = data.getStringExtra("codedContent");

                    LogUtils.d("homehome: " + result);
                    // Only texts containing jtmm are acted on; anything else is only logged.
                    if (result != null && result.contains("jtmm")) {
                        // Removing # turns a hash-style route into a real query, so
                        // getQueryParameter can read it. For example,
                        // index.html#/login-account?invitationCode=X becomes
                        // index.html/login-account?invitationCode=X, and invitationCode reads X
                        // instead of null.
                        Uri uri = Uri.parse(result.replace("#", ""));
                        // This check runs on the original text, which still contains the #.
                        if (result.contains("index.html#/login-account?")){
                            handleShareLink(uri);
                        } else if (result.contains("mobileGoodsDetail")) {
                            // split takes a regex, hence the escaped ?. Example:
                            // a/b/mobileGoodsDetail/P1?skuCode=S1 gives split[0]
                            // a/b/mobileGoodsDetail/P1, and the text after the last / gives
                            // productCode P1.
                            String[] split = result.split("\\?");
                            // split never returns null. The length check needs non-empty text
                            // after the ?, because "a?" splits to just ["a"].
                            if (split != null && split.length > 1) {
                                //路由
                                String tagUrl = split[0];
                                int i = tagUrl.lastIndexOf("/");
                                if (i != -1) {
                                    // Any exception from building or running the route is caught
                                    // and dropped, so a bad link leaves the screen unchanged.
                                    try {
                                        navigateToGoodsDetail(uri, tagUrl.substring(i + 1));
                                    }catch (Exception ignored){

                                    }

                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void handleShareLink(Uri uri) {
        String token = CommonUtil.INSTANCE.getLoginToken();
        String qrCode = uri.getQueryParameter("invitationCode");
        String userId = uri.getQueryParameter("cps_id");

        // The sharer's cps_id and the scan time are written to sp_share_user whether or not the
        // user is logged in.
        SPUtils.getInstance("sp_share_user").put("share_userid", userId);
        SPUtils.getInstance("sp_share_user").put("share_userid_time", System.currentTimeMillis());

        // A non-empty token counts as logged in, and the invitation code is handled at once.
        // Otherwise it is saved under qrCode in sp_qr_code.
        if (token != null && token.length() > 0) {           //已经登录
            handleInvitationCode(qrCode);

        } else {                                             //没有登录
            SPUtils.getInstance("sp_qr_code").put("qrCode", qrCode);
        }
    }

    /**
     * The base version takes no action for any code; subclasses can override it.
     */
    public void handleInvitationCode(String code) {
        if (code != null && code.isEmpty()) {
        }
    }

    private void navigateToGoodsDetail(Uri uri, String productCode) {
        // skuCode is null when the link has no such parameter and is passed on as is.
        String skuCode = uri.getQueryParameter("skuCode");

        // The path must match the @Route path of the target activity, or ARouter finds no
        // destination.
        ARouter.getInstance().build("/DetailPath/GoodsDetailActivity")
                .withString("productCode", productCode)
                .withString("productskuCode", skuCode)
                .navigation();
    }

    public void openMessageCenter(FragmentActivity ignored)
    {
        // TextUtils.isEmpty treats null and "" the same, so both send the user to login with code
        // 900.
        if (TextUtils.isEmpty(CommonUtil.INSTANCE.getLoginToken())) {
            CommonUtil.INSTANCE.gotoLoginPage(900);
        } else {
            ARouter.getInstance().build("/UserCenter/MessageCenter").navigation();
        }
    }

    @SuppressLint("WrongConstant")
    public void requestCameraPermission(FragmentActivity ignored) {
        // Request code 10011 differs from the scan and page codes. A denial shows a toast; a grant
        // does nothing here.
        requestPermissionsForFragment(10011, new String[]{Manifest.permission.CAMERA }, new ListCallback() {
            @Override
            public void onFailure(int reqCode, List<String> unAuthorized) {
                ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("sys_private_camera"));
            }

            @Override
            public void onSuccess(int reqCode, List<String> passed) {
            }
        });
    }






    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The texts are set again on every view creation, so changes in CommonUtil's strings since
        // class load show up in new views.
        super.onViewCreated(view, savedInstanceState);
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

        // initView has already run in onCreateView. Listeners go in before initData, and lazyLoad
        // follows later in onResume.
        initListeners();
        initData();
    }

}
