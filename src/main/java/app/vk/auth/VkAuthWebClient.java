/*
 * Watches the login WebView for the redirect address and turns that URL into a single login
 * result. Both onPageStarted and shouldOverrideUrlLoading catch the redirect, hide and stop the
 * view, call finish on the inherited webHelper and hand the URL to onComplete. onComplete then
 * reports to the inherited listener either the parsed values or an error. The loginHandled flag
 * keeps that report to one per client.
 */
package app.vk.auth;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.vk.core.auth.AuthWebViewClient;
import app.vk.core.auth.LoginHelper;

import lib.tools.common.utils.DataHelper;

public class VkAuthWebClient extends AuthWebViewClient {
    
    /** ログイン処理を実行済みか否か */
    public boolean loginHandled;

    public VkAuthWebClient(LoginHelper loginClient) {
        super(loginClient);
    }
    
    @Override
    public void onComplete(String url) {
        if (loginHandled) {
            return;
        }
        // Set before parsing, so a redirect seen by both navigation callbacks is reported only
        // once.
        loginHandled = true;
        
        Bundle values = DataHelper.urlToBundle(url);
        
        // Both keys must be present; a Bundle lacking either is reported as an error instead.
        if (values.containsKey("access_token") && values.containsKey("expires_in")) {
            if (listener != null) {
                listener.onComplete(values);
            }
        } else {
            if (listener != null) {
                listener.onError(new Throwable("access_token or expires_in is null"));
            }
        }
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url.startsWith(redirectUri)) {
            view.setVisibility(View.INVISIBLE);
            view.stopLoading();

            webHelper.finish();

            this.onComplete(url);
            return;
        }

        super.onPageStarted(view, url, favicon);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(redirectUri)) {
            view.setVisibility(View.INVISIBLE);
            view.stopLoading();
            
            webHelper.finish();

            this.onComplete(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
