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

import e.a.b.b_2;
import e.a.c.a;
import e.a.d.d_2;

import java.util.HashMap;

/**
 * prefetchShare, prepareShare and shareWithListener do nothing when the key is empty or null.
 */
public class ShareUtils {
    public static String MESSENGER_PACKAGE = "com.facebook.orca";
    public static String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static String VK_PACKAGE = "com.vkontakte.android";


    /**
     * Each key getter turns an empty or null value into "", so callers can call equals on the
     * result.
     */
    public static String getFacebookShareKey() {
        return TextUtils.isEmpty(b_2.P) ? "" : b_2.P;
    }

    public static String getTwitterShareKey() {
        return TextUtils.isEmpty(a.L) ? "" : a.L;
    }

    public static String getWhatsAppShareKey() {
        return TextUtils.isEmpty(e.a.e.a.M) ? "" : e.a.e.a.M;
    }

    public static String getLineShareKey() {
        return TextUtils.isEmpty(e.a.h.a.K) ? "" : e.a.h.a.K;
    }

    public static String getTelegramShareKey() {
        return TextUtils.isEmpty(e.a.i.a.K) ? "" : e.a.i.a.K;
    }


    /**
     * A missing package is caught and reported as false.
     */
    public static synchronized boolean isPackageInstalled(Context context, String packageName) {
        try {
            return null != context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void shareWithCallback(String key, final ShareCallback callback) {
        // Each listener callback is passed on unchanged to the matching ShareCallback method, so
        // callback must be non-null.
        ShareUtils.shareWithListener(key, new e.a.d.e_2() {
            @Override
            public void b(d_2 request, int status, Throwable throwable) {
                callback.onError(throwable);
            }

            @Override
            public void c(d_2 request, int status) {
                callback.onStatusChanged(status);
            }

            @Override
            public void a(d_2 request, int status, HashMap<String, Object> extra) {
                callback.onSuccess(request.s().l(), request.s().j(), extra);
            }
        });
    }

    public static void prefetchShare(String key) {
        if (!TextUtils.isEmpty(key)) {
            // The request is prepared on a new background thread, and this method returns before
            // that work finishes.
            Thread t = new Thread() {
                @Override
                public void run() {
                    final d_2 request = e.a.d.j_2.u(key);
                    request.P(true);

                    e.a.d.j_2.R(true);
                }
            };
            t.start();
        }
    }


    public static void applyShareContent(int shareType, Bitmap schemaBitmap, String schemaText, String url, String schemaLink, String schemaLinkTitle, d_2.b_2 builder, String key) {
        // Cases 0 to 4 do not match ShareDialog's TYPE_ constants, and any other value leaves the
        // builder untouched.
        switch (shareType) {
            case 0:
                builder.a1(schemaBitmap);
                break;
            case 1:
                builder.e1(schemaText);
                break;
            case 2:
                builder.c1(url);
                break;
            case 3:
                // Case 3 uses a different builder call when key equals the value
                // getTelegramShareKey returns.
                if (e.a.i.a.K.equals(key)) {
                    builder.V1(schemaLink);
                } else {
                    builder.Y1(schemaLink);
                }
                break;
            case 4:
                builder.R0(schemaLinkTitle);
                builder.P1(6);
                break;
        }
    }

    public static void prepareShare(String key, int shareType, Bitmap schemaBitmap, String schemaText, String url, String schemaLink, String schemaLinkTitle, e.a.d.e_2 listener) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final d_2.b_2 builder = new d_2.b_2();
        d_2 request = e.a.d.j_2.u(key);

        if (request.M()) {
            builder.W0("");
            builder.L1("");
            builder.P1(2);
            ShareUtils.applyShareContent(shareType, schemaBitmap, schemaText, url, schemaLink, schemaLinkTitle, builder, key);
        } else {
            // When M() is false, schemaLink takes precedence. A non-empty link is set directly,
            // with a single space set first for the key getLineShareKey returns. Without a link,
            // only that key with a non-empty url gets content, with an empty title, and other keys
            // just get a toast.
            if (!TextUtils.isEmpty(schemaLink)) {
                if (e.a.h.a.K.equals(key)) {
                    builder.V1(" ");
                }
                builder.Y1(schemaLink);

                if (a.L.equals(key) || e.a.i.a.K.equals(key)) {
                    ToastUtils.V(CommonUtil.INSTANCE.getStringOfCustom("userCenter_00111") + key);
                }
            } else {
                if (e.a.h.a.K.equals(key)) {
                    if (!TextUtils.isEmpty(url)) {
                        ShareUtils.applyShareContent(shareType, schemaBitmap, schemaText, url, schemaLink, "", builder, key);
                    }
                } else {
                    ToastUtils.V(CommonUtil.INSTANCE.getStringOfCustom("userCenter_00111") + key);
                }
            }
        }

        // The listener and builder are attached even when only a toast was shown above.
        request.a(false);
        request.R(listener);
        request.S(builder);
    }

    public static void startShareIntent(Context context, String text, Uri uri, boolean isImg, String packageName) {
        if (context != null) {
            if (isPackageInstalled(context, packageName)) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // isImg true sends text as text/plain, and false sends uri as a video stream. A
                // null context does nothing.
                if (isImg) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    shareIntent.setType("text/plain");
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("video/*");
                }
                shareIntent.setPackage(packageName);
                try {
                    context.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.V(CommonUtil.INSTANCE.getStringOfCustom("userCenter_00111") + a.L);
                }
            } else {
                ToastUtils.V(CommonUtil.INSTANCE.getStringOfCustom("userCenter_00111") + a.L);
            }
        }
    }

    public static void shareWithToast(String key, int shareType, Bitmap schemaBitmap, String schemaText, String url, String schemaLink, String schemaLinkTitle) {
        ShareUtils.prepareShare(key, shareType, schemaBitmap, schemaText, url, schemaLink, schemaLinkTitle, new e.a.d.e_2() {
            @Override
            public void b(d_2 request, int status, Throwable throwable) {
                // Only the key getLineShareKey returns produces a toast on failure or success.
                if (e.a.h.a.K.equals(key)) {
                    ToastUtils.V("неудача");
                }
            }

            @Override
            public void c(d_2 request, int status) {

            }

            @Override
            public void a(d_2 request, int status, HashMap<String, Object> extra) {
                if (e.a.h.a.K.equals(key)) {
                    ToastUtils.V("успех");
                }
            }
        });
    }

    public static void shareWithListener(String key, e.a.d.e_2 listener) {
        if (!TextUtils.isEmpty(key)) {
            final d_2 request = e.a.d.j_2.u(key);
            if (request.L()) {
                request.P(true);
            }
            request.a(false);
            request.R(listener);
            // Unlike prepareShare, no content builder is attached, and null is passed to T
            // instead.
            request.T(null);
            e.a.d.j_2.R(true);
        }
    }


}
