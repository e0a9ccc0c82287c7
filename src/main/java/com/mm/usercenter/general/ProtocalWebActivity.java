/*
 * Shows one of two legal texts in a WebView, chosen by the pro_type extra sent from the settings
 * screen. onCreate sets the layout and configures the WebView. It then either loads the terms page
 * from the app's assets by file URL, or reads the privacy policy from a raw resource, wraps it in
 * a mobile-friendly HTML page and loads it as data. Any other pro_type value leaves both the title
 * and the page unset.
 */
package com.mm.usercenter.general;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.common.mvp.CommonBaseActivity;
import com.mm.common.utils.CommonUtil;

import app.lib.usercenter.R;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * @description 协议view
 */
@Route(path = "/UserCenter/ProtocalWebActivity")
public class ProtocalWebActivity extends CommonBaseActivity {

    public WebView webView;
    public String pageType = "";

    /**
     * Puts the given markup inside a body and adds a device-width viewport plus styles that cap
     * images, paragraphs and tables at 100% width and break long words, so wide content does not
     * force horizontal scrolling. For input "<p>Hi</p>" the body holds exactly that fragment.
     */
    public static String wrapHtml(String html) {
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>p{max-width:100%;width:auto;height:auto;word-break:break-all}</style>" +
                "<style>table{max-width: 100%; width:100%; height:auto;word-break:break-all;word-wrap:break-word;}</style>" +
                "</head>" +
                "<body>" + html + "</body></html>";
    }

    /**
     *  读取流
     */
    public static String readStream(java.io.InputStream is) {
        java.io.InputStreamReader isr = null;
        // Every line gets a trailing newline, so a one-line source "abc" with no final newline
        // comes back as "abc\n"; an empty stream gives an empty string.
        StringBuffer buffer = new StringBuffer("");
        try {
            // No charset is given, so the bytes are decoded with the platform default charset.
            isr = new java.io.InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String nextLine = "";
            while ((nextLine = bufferedReader.readLine()) != null) {
                buffer.append(nextLine);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the stream passed in, so callers must not reuse that
            // stream.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }

    private void loadHtml(String in) {
        // With a null base URL the page's base is about:blank, so relative links in the markup do
        // not resolve to app files.
        webView.loadDataWithBaseURL(null, in, "text/html", "UTF-8", null);
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        String javaViewWebUserAgent = settings.getUserAgentString();
        settings.setUserAgentString(javaViewWebUserAgent+" example_android");
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDisplayZoomControls(false); // 移除放大缩小按钮
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不要缓存
        webView.setHorizontalScrollBarEnabled(false); // 不要水平滚动条
        webView.setVerticalScrollBarEnabled(false); // 不要垂直滚动条
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on only when the installed app is marked
            // debuggable; for other builds the flag test yields false.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);

        webView = findViewById(R.id.wv_content);
        TextView tv_topbar_title = findViewById(R.id.tv_topbar_title);
        configureWebView();
        String proType = getIntent().getStringExtra("pro_type");

        if (proType.equals("user_protocal")) {
            tv_topbar_title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00008"));
            webView.loadUrl("file:////android_asset/TermsandConditons.html");

        } else if (proType.equals("privacy_pro")) {

            tv_topbar_title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00009"));
            loadHtml(wrapHtml(readStream(getResources().openRawResource(R.raw.privacypolicy))));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
