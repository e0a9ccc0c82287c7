/*
 * Drives sharing through ShareSDK platforms and Android send intents. Platform keys are the NAME
 * constants of the ShareSDK platform classes. prepareShare fills a Platform.ShareParams through
 * applyShareContent and calls share, while shareWithListener clears any authorised account and
 * calls showUser; both first turn SSO off and attach a listener. shareWithToast and
 * shareWithCallback wrap those two methods with ready-made listeners. startShareIntent bypasses
 * ShareSDK and sends ACTION_SEND straight to an installed package.
 */
package app.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mm.common.utils.CommonUtil;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.line.Line;
import cn.sharesdk.telegram.Telegram;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import java.util.HashMap;

public class ShareUtils {
    /**
     * Package names for isPackageInstalled and startShareIntent. They are non-final statics, so
     * any code can reassign them.
     */
    public static String MESSENGER_PACKAGE = "com.facebook.orca";
    public static String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static String VK_PACKAGE = "com.vkontakte.android";


    /**
     * Each key getter turns an empty NAME into "". An empty key makes prepareShare,
     * shareWithListener and prefetchShare return without doing anything.
     */
    public static String getFacebookShareKey() {
        return TextUtils.isEmpty(Facebook.NAME) ? "" : Facebook.NAME;
    }

    public static String getTwitterShareKey() {
        return TextUtils.isEmpty(Twitter.NAME) ? "" : Twitter.NAME;
    }

    public static String getWhatsAppShareKey() {
        return TextUtils.isEmpty(WhatsApp.NAME) ? "" : WhatsApp.NAME;
    }

    public static String getLineShareKey() {
        return TextUtils.isEmpty(Line.NAME) ? "" : Line.NAME;
    }

    public static String getTelegramShareKey() {
        return TextUtils.isEmpty(Telegram.NAME) ? "" : Telegram.NAME;
    }


    /**
     * Synchronized on the class. It returns true only when getPackageInfo finds the package; a
     * missing package prints the stack trace and returns false.
     */
    public static synchronized boolean isPackageInstalled(Context context, String packageName) {
        try {
            return null != context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps listener events onto ShareCallback. A cancel arrives only as onStatusChanged with the
     * status code. onSuccess receives the platform database's user name as shareType and the user
     * icon as url, not any share details.
     */
    public static void shareWithCallback(String key, final ShareCallback callback) {
        ShareUtils.shareWithListener(key, new PlatformActionListener() {
            @Override
            public void onError(Platform request, int status, Throwable throwable) {
                callback.onError(throwable);
            }

            @Override
            public void onCancel(Platform request, int status) {
                callback.onStatusChanged(status);
            }

            @Override
            public void onComplete(Platform request, int status, HashMap<String, Object> extra) {
                callback.onSuccess(request.getDb().getUserName(), request.getDb().getUserIcon(), extra);
            }
        });
    }

    /**
     * The work runs on a new unnamed thread and the call returns at once. That thread removes the
     * platform's account and sets cookies to be removed on authorize.
     */
    public static void prefetchShare(String key) {
        if (!TextUtils.isEmpty(key)) {
            Thread t = new Thread() {
                @Override
                public void run() {
                    final Platform request = ShareSDK.getPlatform(key);
                    request.removeAccount(true);

                    ShareSDK.removeCookieOnAuthorize(true);
                }
            };
            t.start();
        }
    }


    /**
     * shareType here has its own numbering, unlike ShareDialog's TYPE_ constants: 0 is the image
     * bitmap, 1 is schemaText as an image URL, 2 is url as an image path, 3 is schemaLink, and 4
     * is schemaLinkTitle as a file path with share type 6. Any other value leaves the params
     * untouched. For example, shareType 3 with the Telegram key puts the link in the text instead
     * of the url.
     */
    public static void applyShareContent(int shareType, Bitmap schemaBitmap, String schemaText, String url, String schemaLink, String schemaLinkTitle, Platform.ShareParams builder, String key) {
        switch (shareType) {
            case 0:
                builder.setImageData(schemaBitmap);
                break;
            case 1:
                builder.setImageUrl(schemaText);
                break;
            case 2:
                builder.setImagePath(url);
                break;
            case 3:
                if (Telegram.NAME.equals(key)) {
                    builder.setText(schemaLink);
                } else {
                    builder.setUrl(schemaLink);
                }
                break;
            case 4:
                builder.setFilePath(schemaLinkTitle);
                builder.setShareType(6);
                break;
        }
    }

    public static void prepareShare(String key, int shareType, Bitmap schemaBitmap, String schemaText, String url, String schemaLink, String schemaLinkTitle, PlatformActionListener listener) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final Platform.ShareParams builder = new Platform.ShareParams();
        Platform request = ShareSDK.getPlatform(key);

        if (request.isClientValid()) {
            // Hashtag and quote are set empty, and share type 2 is set before the content so that
            // case 4 of applyShareContent can replace it with 6.
            builder.setHashtag("");
            builder.setQuote("");
            builder.setShareType(2);
            ShareUtils.applyShareContent(shareType, schemaBitmap, schemaText, url, schemaLink, schemaLinkTitle, builder, key);
        } else {
            // When isClientValid() is false, schemaLink takes precedence. A non-empty link is set directly,
            // with a single space set first for the key getLineShareKey returns. Without a link,
            // only that key with a non-empty url gets content, with an empty title, and other keys
            // just get a toast.
            if (!TextUtils.isEmpty(schemaLink)) {
                if (Line.NAME.equals(key)) {
                    builder.setText(" ");
                }
                builder.setUrl(schemaLink);

                // Twitter and Telegram also get a toast here, but the share still goes ahead with
                // the link.
                if (Twitter.NAME.equals(key) || Telegram.NAME.equals(key)) {
                    ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("userCenter_00111") + key);
                }
            } else {
                if (Line.NAME.equals(key)) {
                    if (!TextUtils.isEmpty(url)) {
                        ShareUtils.applyShareContent(shareType, schemaBitmap, schemaText, url, schemaLink, "", builder, key);
                    }
                } else {
                    ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("userCenter_00111") + key);
                }
            }
        }

        // Reached for every non-empty key, so share is called even when only a toast was shown and
        // the params hold no content.
        request.SSOSetting(false);
        request.setPlatformActionListener(listener);
        request.share(builder);
    }

    public static void startShareIntent(Context context, String text, Uri uri, boolean isImg, String packageName) {
        if (context != null) {
            // A missing package, or a failure to start the activity, produces the same toast: a
            // custom string with the package name appended.
            if (isPackageInstalled(context, packageName)) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // isImg true sends text as text/plain, or with a uri the image and text, and false
                // sends uri as a video stream. A null context does nothing.
                if (isImg) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    shareIntent.setType("text/plain");
                    if (uri != null) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/*");
                    }
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("video/*");
                }
                // setPackage limits the intent to that one app instead of offering a chooser.
                shareIntent.setPackage(packageName);
                try {
                    context.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("userCenter_00111") + packageName);
                }
            } else {
                ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("userCenter_00111") + packageName);
            }
        }
    }

    /**
     * Only the Line key gets feedback: one fixed toast on error and another on completion. Cancel
     * is ignored, and other keys share without any toast.
     */
    public static void shareWithToast(String key, int shareType, Bitmap schemaBitmap, String schemaText, String url, String schemaLink, String schemaLinkTitle) {
        ShareUtils.prepareShare(key, shareType, schemaBitmap, schemaText, url, schemaLink, schemaLinkTitle, new PlatformActionListener() {
            @Override
            public void onError(Platform request, int status, Throwable throwable) {
                if (Line.NAME.equals(key)) {
                    ToastUtils.showShort("неудача");
                }
            }

            @Override
            public void onCancel(Platform request, int status) {

            }

            @Override
            public void onComplete(Platform request, int status, HashMap<String, Object> extra) {
                if (Line.NAME.equals(key)) {
                    ToastUtils.showShort("успех");
                }
            }
        });
    }

    public static void shareWithListener(String key, PlatformActionListener listener) {
        if (!TextUtils.isEmpty(key)) {
            final Platform request = ShareSDK.getPlatform(key);
            // Any already authorised account is removed first. Cookies are set to be cleared on
            // authorize only after showUser has been called.
            if (request.isAuthValid()) {
                request.removeAccount(true);
            }
            request.SSOSetting(false);
            request.setPlatformActionListener(listener);
            // Unlike prepareShare, no content builder is attached, and null is passed to showUser
            // instead.
            request.showUser(null);
            ShareSDK.removeCookieOnAuthorize(true);
        }
    }


}
