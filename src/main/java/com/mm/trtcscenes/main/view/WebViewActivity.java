/*
 * Shows the web page named by the intent's url extra under the title extra and configures the
 * WebView for scripts and storage. Page scripts reach JsBridge as "android"; its appOuter answers
 * getAppToken by calling the page's interactiveMsg with the login token. That reply is sent only
 * while the current page has the same origin as the start url. Any login event reloads the page.
 * Back, from the toolbar or the key, steps through web history first and finishes the activity
 * when none is left, first posting refresh events when the SDK is not ready.
 */
package com.mm.trtcscenes.main.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.config.VideoCreateEvent;
import com.mm.common.config.VideoEndedEvent;
import com.mm.common.mvp.CommonBaseActivity;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.api.commondata.LoginState;

import app.common.AppConstants;
import app.generated.AppResources;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

@Route(path = "/Trtcscenes/WebViewActivity")
public class WebViewActivity extends CommonBaseActivity implements View.OnClickListener {

    public String url = "";
    public String title = "";

    public RelativeLayout contentLayout;
    public ImageView backButton;
    public TextView titleView;
    public ImageView shareButton;
    public ProgressBar progressBar;
    public WebView webView;

    private void observeLoginState() {
        // Reloads on every LoginState posted to the "login" channel; the observer is tied to this
        // activity's lifecycle.
        LiveEventBus.get("login", LoginState.class).observe(this, loginState -> {
            webView.reload();
        });
    }

    private void initView() {
        titleView.setText(title);
        // Replaces the listener onCreate set on shareButton: a tap now opens the login screen only
        // when no login token is stored, and otherwise does nothing.
        shareButton.setOnClickListener(view -> {
            if (TextUtils.isEmpty(CommonUtil.INSTANCE.getLoginToken())) {
                ARouter.getInstance().build("/UserCenter/LoginActivity").navigation();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Passes the JSON to the page's interactiveMsg function as a single-quoted string argument;
     * only the key set is logged, so values such as the token stay out of the log.
     */
    private void sendToWeb(JSONObject jsonObject) {
        if (webView != null) {
            LogUtils.i("通用H5：回调H5，回调内容：javascript:(" + jsonObject.keySet() + ")");
            runOnUiThread(() -> webView.loadUrl("javascript:interactiveMsg('" + jsonObject.toJSONString() + "')"));
        }
    }

    private void setupWebView() {
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false);// 垂直不显示滚动条
        //可以和JS交互
        WebSettings mWebSettings = webView.getSettings();

        String userAgentString = mWebSettings.getUserAgentString();
        Log.d("homehome", "userAgent:" + userAgentString);
        // Appending " maya_android" lets the served pages tell requests from this screen apart by
        // user agent.
        String userAgent = userAgentString + " maya_android";
        mWebSettings.setUserAgentString(userAgent);

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置布局可调整大小

        mWebSettings.setDisplayZoomControls(false);
        //设置可以支持缩放
        mWebSettings.setSupportZoom(true);
        //设置出现缩放工具 是否显示缩放按钮，默认false
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(false);

        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setAppCacheEnabled(true);
        // 是否允许本地存储
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持插件
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Above SDK 28 the app's external cache directory is used; on older systems it is the
        // external storage root.
        mWebSettings.setAppCachePath(Build.VERSION.SDK_INT > 28 ? Utils.getApp().getExternalCacheDir().getAbsolutePath() : Environment.getExternalStorageDirectory().getPath());
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        // This later call overrides the earlier setUseWideViewPort(false), so the wide viewport
        // ends up enabled.
        mWebSettings.setUseWideViewPort(true);// 是否使用wide viewport
        // Exposes JsBridge to page scripts as window.android, so pages call android.appOuter with
        // a JSON string.
        webView.addJavascriptInterface(new JsBridge(), "android");

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i("活动URL:", view.getUrl() + "完成");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.i("活动URL:", view.getUrl() + "开始");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//这个只在拦截到其他的URL时才会调用
                LogUtils.i("活动URL:", view.getUrl() + "开始111111");
                // Returning false keeps every navigation inside this WebView; view.getUrl() here
                // still reports the current page, not the requested one.
                return false;//为false继续交给父类处理
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    // The bar is hidden once progress reaches 100; lower values only update its
                    // position.
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.i("活动URL:", view.getUrl());
            }
        });
    }

    private boolean isSameOriginAsStart(String pageUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return start.getHost() != null
                && start.getHost().equalsIgnoreCase(page.getHost())
                && String.valueOf(start.getScheme()).equalsIgnoreCase(page.getScheme())
                && start.getPort() == page.getPort();
    }

    public class JsBridge {

        /**
         * WebView calls this on a background thread, so the reply is built inside runOnUiThread,
         * where webView.getUrl() may be called.
         */
        @JavascriptInterface
        public void appOuter(String param) {
            LogUtils.d("HomeWebViewActivity", param);
            JSONObject json = JSON.parseObject(param);

            String fn = json.getString("fn");
            // Only getAppToken is handled; any other fn value is ignored.
            switch (fn) {
                case "getAppToken":
                    // param ----- {"fn":"getAppToken"}
                    // 返回对应参数示例 ----- {"appToken":"testToken123"}
                    runOnUiThread(() -> {
                        // The token goes out only while the loaded page shares scheme, host and
                        // port with the start url, so pages reached elsewhere get no reply.
                        if (webView == null || !isSameOriginAsStart(webView.getUrl())) {
                            return;
                        }
                        JSONObject fnJson = new JSONObject();
                        fnJson.put("appToken", CommonUtil.INSTANCE.getLoginToken());
                        LogUtils.d(String.valueOf(fnJson.keySet()));
                        sendToWeb(fnJson);
                    });
                    break;
            }


        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_web_view);
        // A throwaway WebView is created and destroyed, then all web storage is deleted, before
        // the layout's WebView is used, so each launch starts without stored web data.
        new WebView(WebViewActivity.this).destroy();
        WebStorage.getInstance().deleteAllData();
        contentLayout = findViewById(AppResources.Id.rl_content);
        backButton = findViewById(AppResources.Id.back_black);
        titleView = findViewById(AppResources.Id.tv_topbar_title);
        shareButton = findViewById(AppResources.Id.share_imgbtn);
        progressBar = findViewById(AppResources.Id.progress_web);
        webView = findViewById(AppResources.Id.activity_web_webview);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // url and title must be read before setupWebView and initView, which load and show them; a
        // missing extra sets the field to null.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
        }

        observeLoginState();

        LogUtils.d("HomeWebViewActivity", url);
        setupWebView();
        initView();

    }

    @Override
    public void onDestroy() {

        if (webView != null) {
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.Id.back_black) {
            // Web history is used first, so back leaves the activity only from the first page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // When AppConstants.sdkReady is false, leaving posts a VideoCreateEvent and a
                // VideoEndedEvent on the "video_create" channel before finishing; onKeyDown
                // repeats this path for the back key.
                if (!AppConstants.sdkReady) {
                    LiveEventBus.get("video_create").post(new VideoCreateEvent("refresh_videoing"));
                    LiveEventBus.get("video_create").post(new VideoEndedEvent("refresh_videoed"));
                }
                this.finish();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回监听
            if (webView.canGoBack())//WebView可以退返回的话
            {
                webView.goBack();//回退上一页
            } else {//WebView不退返回到主页面
                if (!AppConstants.sdkReady) {
                    LiveEventBus.get("video_create").post(new VideoCreateEvent("refresh_videoing"));
                    LiveEventBus.get("video_create").post(new VideoEndedEvent("refresh_videoed"));
                }
                finish();
            }

            // The back key is always consumed here, either as history navigation or as finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
