/*
 * Hosts the app's bottom-tab screen and its in-app update flow. initData looks up the views,
 * builds the two tabs (home and mine) and observes MainModel, whose index, version and basic-info
 * values drive tab selection, the update check and the stored user fields. Tab selection runs
 * selectTab, which styles the tab and then shows its fragment. The update path runs from
 * checkAppVersion through showUpdateDialog and startDownload to writeApkFile. The apkFile field
 * links that path to the progress listener, which calls installApk. Both network callbacks run off
 * the UI thread, so every view change they cause is posted back with runOnUiThread.
 */
package com.mm.mainvideo.main.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.app.VersionResultBean;
import com.mm.common.mvvm.BaseActivity;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.vm.MainModel;
import com.mm.trtcscenes.utils.PermissionsUtils;
import com.mm.usercenter.api.commondata.LoginState;

import com.blankj.utilcode.util.BarUtils;
import app.common.ParamStore;
import app.dialog.SelectCountryDialog;
import app.liveroom.callback.ListCallback;
import app.liveroom.callback.TransferCallback;
import app.mainvideo.databinding.ActivityMainBinding;
import app.util.ClickListener;
import app.util.DialogBuilder;
import app.util.ProgressResponseBody;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Route(path = "/AppModule/MainActivity")
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    public FragmentManager fragmentManager;
    /**
     * -1 matches no tab, so the first switchFragment call is never skipped by its same-tab check.
     */
    public int currentTab = -1;

    public ImageView homeIcon, classifyIcon, findIcon, cartIcon, mineIcon, createRoomButton;
    public TextView homeText, classifyText, findText, cartText, mineText, createRoomTip;
    public View msgTipView;
    /**
     * Position in tabIcons and tabTexts is the tab index used everywhere else: 0 is home and 1 is
     * mine. The two lists must stay the same length, because updateTabStyle walks both with one
     * counter.
     */
    public List<ImageView> tabIcons = new ArrayList<>();
    public ArrayList<TextView> tabTexts = new ArrayList<>();
    public long lastBackPressTime = 0;
    public MainModel mainModel;
    public com.google.android.material.bottomsheet.BottomSheetDialog downloadDialog;
    public OkHttpClient downloadClient;
    public String apkUrl;
    public NumberProgressBar downloadProgressBar;
    /**
     * Set by writeApkFile on the OkHttp thread and read by DownloadProgressListener.onStart, which
     * passes it to installApk.
     */
    public File apkFile;
    public SelectCountryDialog liveHelper;
    /**
     * Static, so the channel chosen by the create-room button outlives this instance.
     */
    public static String channelCode;

    /**
     * Each page is stored in the fragment manager under its tab index as a string tag, so a page
     * already added (including one restored by the system) is found and reused rather than created
     * again.
     */
    private void switchFragment(int i) {
        if (currentTab == i) return;
        // 获取Fragment
        Fragment targetFragment = null;
        Fragment currentFragment = fragmentManager.findFragmentByTag(String.valueOf(i));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only tabs 0 and 1 have a page to create; any other index with no existing fragment adds
        // nothing, but the loop below still hides the other pages.
        if (currentFragment == null) {
            switch (i) {
                case 0:
                    // A null from the router is asked for once more before the page is added under
                    // its tag.
                    targetFragment = (Fragment) ARouter.getInstance().build("/AppModule/HomePage").navigation();
                    if (targetFragment == null) {
                        targetFragment = (Fragment) ARouter.getInstance().build("/AppModule/HomePage").navigation();
                    }
                    transaction.add(R.id.frame_container, targetFragment, String.valueOf(i));
                    break;
                case 1:
                    targetFragment = (Fragment) ARouter.getInstance().build("/UserCenter/MineFragment").navigation();
                    if (targetFragment == null) {
                        targetFragment = (Fragment) ARouter.getInstance().build("/UserCenter/MineFragment").navigation();
                    }
                    transaction.add(R.id.frame_container, targetFragment, String.valueOf(i));
                    break;
                default:
                    break;
            }

        }
        // Every other tab's page is hidden: after the system restores the screen, currentTab no
        // longer names the page that was showing.
        for (int tab = 0; tab < tabIcons.size(); tab++) {
            Fragment oldFragment = fragmentManager.findFragmentByTag(String.valueOf(tab));
            if (tab != i && oldFragment != null) transaction.hide(oldFragment);
        }
        // A page added in this same transaction is shown by the add itself, so only a page found
        // by its tag needs an explicit show.
        if (currentFragment != null) transaction.show(currentFragment);
        transaction.commit();
        // Recorded only after commit, so a repeated call for this tab returns at once.
        currentTab = i;
    }

    /**
     * Clears the selected state on every tab and then sets it on one, so the selector drawables
     * show a single active tab. The status bar is white on home and transparent on mine; both use
     * light mode so its icons stay dark. Any other index changes only the selection.
     */
    private void updateTabStyle(int index) {
        for (int i = 0; i < tabIcons.size(); i++) {
            tabIcons.get(i).setSelected(false);
            tabTexts.get(i).setSelected(false);
        }
        tabIcons.get(index).setSelected(true);
        tabTexts.get(index).setSelected(true);
        switch (index) {
            case 0:
                BarUtils.setStatusBarColor(this, getResources().getColor(R.color.common_color_white));
                BarUtils.setStatusBarLightMode(this,  true);
                break;
            case 1:
                BarUtils.setStatusBarColor(this, getResources().getColor(R.color.common_color_transparent));
                BarUtils.setStatusBarLightMode(this,  true);
                break;
            default:
                break;
        }
    }

    /**
     * 下载新版apk
     */
    private void startDownload(String url) {
        // A new client is built for each download. Its network interceptor wraps the response body
        // in a ProgressResponseBody that reports to a DownloadProgressListener, so progress is
        // seen while writeApkFile reads the stream.
        downloadClient = new OkHttpClient()
                .newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(),
                                        new DownloadProgressListener()))
                                .build();
                    }
                })
                .build();

        View downloadPage = View.inflate(this, R.layout.view_download_dialog, null);
        downloadDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this);
        downloadDialog.setContentView(downloadPage);
        downloadProgressBar = downloadPage.findViewById(R.id.number_progress_bar);
        // The sheet cannot be dismissed by the user; code closes it either in
        // DownloadProgressListener.onStart or in onDownloadFailed.
        downloadDialog.setCancelable(false);
        downloadDialog.show();

        Request request = new Request.Builder().url(url).build();
        // enqueue runs both callbacks on an OkHttp worker thread, which is why writeApkFile does
        // file I/O directly and sends UI work through runOnUiThread.
        downloadClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                writeApkFile(response);
            }
        });
    }

    /**
     * Receives ProgressResponseBody's events off the UI thread and posts each one to the UI. Each
     * post checks that the activity is still alive before it touches the dialog or the bar.
     */
    public class DownloadProgressListener implements TransferCallback {

        public DownloadProgressListener() {
        }

        @Override
        public void onStart(long totalBytes) {
            // Sets the bar to totalBytes cast to int, closes the download sheet and starts the
            // installer on apkFile.
            runOnUiThread(() -> {
                if (!isDestroyed() && !isFinishing()) {
                    downloadProgressBar.setProgress((int) totalBytes);
                    downloadDialog.dismiss();
                    installApk(apkFile);
                }
            });
        }

        @Override
        public void onProgress(int progress) {
            runOnUiThread(() -> {
                if (!isDestroyed() && !isFinishing()) {
                    downloadProgressBar.setProgress(progress);
                }
            });
        }
    }

    /**
     * 初始化底部导航
     */
    private void initTabs() {
        // Clearing first keeps the lists at two entries if this runs again. Only home and mine are
        // added, which fixes the tab count at two for switchFragment's loop. handleIntent runs
        // last, after both lists are filled, because selectTab indexes into them.
        tabIcons.clear();
        tabTexts.clear();
        classifyIcon.setImageResource(R.drawable.index_classify);
        findIcon.setImageResource(R.drawable.index_find);
        tabIcons.add(homeIcon);
        tabIcons.add(mineIcon);
        homeText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00022"));
        tabTexts.add(homeText);
        mineText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00044"));
        tabTexts.add(mineText);
        handleIntent(getIntent());
    }

    /**
     * From N the file is passed as a FileProvider content URI with read permission granted to the
     * installer. Older versions take a plain file URI. setFlags replaces any earlier flags, so
     * each branch ends up with exactly one flag.
     */
    private void installApk(File apk) {
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.mm.mainvideo.fileProvider", apk);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Picks the tab to open. An explicit clickIndex extra wins. A missing extra (read as -1) falls
     * back to the view model's last index, or to 0 if it has none. A null intent opens tab 0. For
     * example, an extra of 1 opens mine; no extra with a stored index of 0 opens home.
     */
    private void handleIntent(Intent ins) {
        int clickIndex = 0;
        if (ins != null) {
            int intIndex = ins.getIntExtra("clickIndex", -1);
            if (intIndex == -1) {
                if (mainModel.getIndexLiveData().getValue() != null) {
                    clickIndex = mainModel.getIndexLiveData().getValue();
                }
            } else {
                clickIndex = intIndex;
            }
            // Indices outside 0 to 4 are ignored, leaving the current tab as it is.
            if (clickIndex >= 0 && clickIndex < 5) {
                selectTab(clickIndex);
            }
        } else {
            selectTab(0);
        }
    }

    private void selectTab(int index) {
        updateTabStyle(index);
        switchFragment(index);
    }

    /**
     * The dialog cannot be cancelled. Confirm starts the download once the dialog is dismissed;
     * cancel only dismisses it. Both buttons first return early if the activity is going away.
     */
    private void showUpdateDialog(VersionResultBean versionResultBean) {
        DialogBuilder.getInstance().setStyle(R.style.UpdateDialog).setContent(this, versionResultBean).setGravity(Gravity.CENTER).setCancelable(false).setButtonListener(new DialogBuilder.ButtonListener() {
            @Override
            public void onConfirm() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                DialogBuilder.getInstance().dismiss();
                // From N the update is written to the app's own storage, which needs no permission
                // (and from Android 13 storage permissions are refused without asking).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    startDownload(apkUrl);
                    return;
                }
                requestPermissions(10060, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                }, new ListCallback() {
                    @Override
                    public void onSuccess(int request, List<String> permissions) {
                        // The download starts only when this request code comes back with both
                        // storage permissions granted. A denial reaches the empty onFailure, so
                        // nothing happens.
                        if (10060 == request && permissions != null && permissions.size() == 2) {
                            Log.d("requestPermission", "initApk 2");
                            startDownload(apkUrl);
                        } else {
                            Log.d("requestPermission", "initApk 1");
                        }
                    }

                    @Override
                    public void onFailure(int request, List<String> permissions) {

                    }
                });
            }

            @Override
            public void onCancel() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                DialogBuilder.getInstance().dismiss();
            }
        });
    }

    /**
     * Shows the update dialog only when the server version is numeric, the APK URL is not empty
     * and the version is higher than the installed versionCode. Any exception, including a parse
     * of a value that isNumeric accepts but Integer cannot hold, ends the check silently.
     */
    private void checkAppVersion(VersionResultBean versionResultBean) {
        try {
            if (!isNumeric(versionResultBean.getVersion())) {
                return;
            }
            apkUrl = versionResultBean.getUrl();
            if (TextUtils.isEmpty(apkUrl)) {
                return;
            }
            if (!isFinishing() && !isDestroyed()) {
                int currentApkVersion = getPackageManager().getPackageInfo("com.mm.mainvideo", 0).versionCode;// 获取版本号
                int newestApkVersion = Integer.parseInt(versionResultBean.getVersion());
                // Example: server version 105 against installed 100 goes on; 100 or lower stops
                // here.
                if (newestApkVersion > currentApkVersion) {
                    versionResultBean.setCurrentApkVersion(currentApkVersion);
                    int isForcedVersion = 0;
                    if (isNumeric(versionResultBean.getApkForcedVersion())) {
                        isForcedVersion = Integer.parseInt(versionResultBean.getApkForcedVersion());
                    }
                    // A forced version greater than 0 shows the dialog only while it is at least
                    // the installed version. With installed 100, forced 104 shows it, while forced
                    // 90 dismisses any open dialog instead. A forced value of 0 or a non-numeric
                    // one always shows it.
                    if (isForcedVersion > 0) {
                        if (isForcedVersion >= versionResultBean.getCurrentApkVersion()) {
                            showUpdateDialog(versionResultBean);
                        } else {
                            DialogBuilder.getInstance().dismiss();
                        }
                    } else {
                        showUpdateDialog(versionResultBean);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 写入apk文件
     *
     * @param response 网络响应
     */
    private void writeApkFile(Response response) {
        // Runs on the OkHttp thread. A non-2xx response is closed and treated as a failure. The
        // body is then copied through a 64 KiB buffer into a fixed file name, so each download
        // overwrites the last one. Any write error deletes the partial file and closes the sheet
        // through onDownloadFailed.
        if (!response.isSuccessful()) {
            response.close();
            onDownloadFailed();
            return;
        }
        InputStream inputStream = response.body().byteStream();
        // Above API 28 the APK goes to the app's external cache; from N to 28 it goes to the
        // internal cache. These are the files installApk exposes through FileProvider.
        if (Build.VERSION.SDK_INT > 28) {
            apkFile = new File(getExternalCacheDir().getAbsolutePath(), "MMVideoMarket.apk");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkFile = new File(getCacheDir(), "MMVideoMarket.apk");
        } else {
            // Before N the installer opens only a file path, which the app's own storage keeps
            // from it.
            apkFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "MMVideoMarket.apk");
        }
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(apkFile));
            byte[] buffer = new byte[1024 * 64];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            apkFile.delete();
            onDownloadFailed();
        } catch (IOException e) {
            apkFile.delete();
            onDownloadFailed();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    // A failure to flush or close also counts as a failed download, because the
                    // file may be incomplete.
                    apkFile.delete();
                    onDownloadFailed();
                }
            }
        }

    }

    /**
     * Safe to call from any thread. It does nothing if the sheet was never created or the activity
     * is going away.
     */
    private void onDownloadFailed() {
        runOnUiThread(() -> {
            if (!isDestroyed() && !isFinishing() && downloadDialog != null) {
                downloadDialog.dismiss();
            }
        });
    }

    /**
     * Empty or null input returns false. The pattern allows an optional sign followed by any
     * number of digits, so "+" and "-" on their own also match, and callers must still cope with a
     * parse failure.
     */
    public boolean isNumeric(String strNum) {
        if (TextUtils.isEmpty(strNum)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(strNum).matches();
    }

    /**
     * 重启APP
     */
    public void restartApp() {
        // 清空广告信息
        CommonUtil.INSTANCE.clearAdvertising();
        // Reuses the launching intent with CLEAR_TASK and NO_ANIMATION. The activity finishes
        // before it starts again, so the new instance replaces this one without a transition.
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // 两次返回间隔超过2秒时只提示，否则退出
        final long currentTime = System.currentTimeMillis();
        // A second press within 2000 ms of the last recorded one exits. For example, presses at 0
        // and 1500 ms exit, while presses at 0 and 2500 ms show the toast twice; each toast resets
        // the window.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("streamer_00337"));
        } else {
            CommonUtil.setVideoCreateTip(false);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip's visibility comes from a stored flag that is cleared by the create-room button,
        // by tapping the tip and on exit, so each return to this screen reflects that flag.
        if (CommonUtil.getVideoCreateTip()) {
            createRoomTip.setVisibility(View.VISIBLE);
        } else {
            createRoomTip.setVisibility(View.GONE);
        }
    }

    @Override
    public ParamStore createVariables() {
        // Stores whatever mainModel holds at this point under key 5; if the key is already
        // present, it is left as it is.
        return new ParamStore().putIfAbsent(5, mainModel);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are looked up before initTabs because initTabs and selectTab use them.
        homeIcon = findViewById(R.id.index_homes);
        homeText = findViewById(R.id.index_home_tv);
        classifyIcon = findViewById(R.id.index_classify);
        classifyText = findViewById(R.id.index_classify_tv);
        findIcon = findViewById(R.id.index_find);
        findText = findViewById(R.id.index_find_tv);
        msgTipView = findViewById(R.id.msgTip);
        cartIcon = findViewById(R.id.index_cart);
        cartText = findViewById(R.id.index_cart_tv);
        mineIcon = findViewById(R.id.index_mine);
        mineText = findViewById(R.id.index_mine_tv);
        createRoomTip = findViewById(R.id.create_room_tip);
        createRoomTip.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00042"));
        createRoomButton = findViewById(R.id.iv_create_room);

        // 申请所需权限
        PermissionsUtils.INSTANCE.requestPermission(this);
        // Must be set before initTabs, whose handleIntent call reaches switchFragment.
        fragmentManager = getSupportFragmentManager();
        initTabs();

        CommonUtil.INSTANCE.setUUID(System.currentTimeMillis() + "APP");
        mainModel.loadBasicInfo();
        // Any later index the view model posts runs through the same selectTab path as intents.
        mainModel.getIndexLiveData().observe(this, MainActivity.this::selectTab);
        mainModel.getVersionLiveData().observe(this, versionResultBean -> {
            // While the download sheet is showing, version results are ignored, so the update
            // dialog cannot open again during a download.
            if (versionResultBean != null && !(downloadDialog != null && downloadDialog.isShowing())) {
                checkAppVersion(versionResultBean);
            }
        });
        mainModel.checkVersion();

        // 获取个人信息成功
        mainModel.basicInfoLiveData.observe(this, basicInfoBean -> {
            // Empty fields are stored as empty strings, so the shared values are never null from
            // this path.
            if (basicInfoBean != null) {
                // 头像Logo
                CommonUtil.INSTANCE.setHeadUrl(TextUtils.isEmpty(basicInfoBean.getHeadUrl()) ? "" : basicInfoBean.getHeadUrl());
                // 用户昵称
                CommonUtil.INSTANCE.setNickName(TextUtils.isEmpty(basicInfoBean.getAnchorName()) ? "" : basicInfoBean.getAnchorName());
                // 用户ID
                CommonUtil.INSTANCE.setUserName(!TextUtils.isEmpty(basicInfoBean.getAccount()) ? CommonUtil.INSTANCE.getReplace(basicInfoBean.getAccount()) : "");
            }
        });
        liveHelper = new SelectCountryDialog(this);

        createRoomButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                CommonUtil.setVideoCreateTip(false);
                // Without a login token the user is sent to the login screen instead of creating a
                // room.
                if (TextUtils.isEmpty(CommonUtil.INSTANCE.getLoginToken())) {
                    ARouter.getInstance().build("/UserCenter/LoginActivity").navigation();
                    return;
                }
                if (liveHelper.singleChannel) {
                    // 获取通道号
                    if ((channelCode = liveHelper.getFirstChannelCode()) == null) {
                        return;
                    }
                    Intent intent = new Intent(MainActivity.this, VideoCreateActivity.class);
                    intent.putExtra("channelCode", liveHelper.getFirstChannelCode());
                    intent.putExtra("channelName", liveHelper.getFirstChannelName());
                    startActivity(intent);
                } else {
                    liveHelper.show();
                }
            }
        });
        createRoomTip.setOnClickListener(view -> {
            createRoomTip.setVisibility(View.GONE);
            CommonUtil.setVideoCreateTip(false);
        });

        LiveEventBus.get("login", LoginState.class).observe(this, new Observer<LoginState>() {
            @Override
            public void onChanged(LoginState loginState) {
                // On logout this activity finishes, but only if an explicit intent for
                // MainActivity resolves through the package manager.
                if (!loginState.isLogin()) {
                    Intent landAppIntent = new Intent();
                    landAppIntent.setClassName("com.mm.mainvideo", "com.mm.mainvideo.main.view.MainActivity");
                    if (landAppIntent.resolveActivity(getPackageManager()) != null) {
                        finish();
                    }
                }
            }
        });
        // 监听主页重启事件
        LiveEventBus.get("ReStartMainActivityBus", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean reBoolean) {
                // Only a true value restarts; false is ignored.
                if (reBoolean) {
                    restartApp();
                }
            }
        });
    }

    @Override
    public void initViewModel() {
        mainModel = getViewModel(MainModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

}
