/*
 * Sends shares to WeChat through one enum instance. Links and mini-program cards go through the
 * Umeng ShareAction API, and a bitmap goes directly through the WeChat Open SDK. URLShare and
 * WXMinShare each build a Umeng media object, pick a WeChat target and report progress and errors
 * to the shared umShareListener. WXImage first calls regToWx to create and register the IWXAPI
 * kept in the public api field, then sends a timeline request with a small compressed thumbnail.
 * buildMiniProgramPath turns the query parameters of a share URL into a mini-program page path.
 */
package com.mm.common.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * 微信分享
 */
public enum  UMShareSdkUtils {
    /**
     * This is an enum singleton: the one INSTANCE holds api and the listener, so every caller
     * shares them.
     */
    INSTANCE;
    /**
     * Null until regToWx runs; each later call to regToWx replaces it with a new instance.
     */
    public IWXAPI api;

    private UMShareSdkUtils() {
    }

    /**
     * URLShare and WXMinShare both use this listener. Every callback only logs, except onError,
     * which also shows a toast when the error text contains 2008.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("onStart=" + platform);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("onResult=" + platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // getMessage may return null, so it is checked before contains to avoid a
            // NullPointerException.
            if (t.getMessage() != null && t.getMessage().contains("2008")) {
                ToastUtils.showShort("没有安装应用");
            }
            Log.i("TAG", "onError: " + platform + "===========" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.d("onCancel=" + platform);
        }
    };

    /**
     * URL 方式分享
     */
    public void URLShare(Context context, String webpageUrl, String title, String desc, String shareIcon, int pflmId, int source) {
        //传入context，须为Activity类型
        UMWeb web = new UMWeb(webpageUrl);


        // With 10002 the description also becomes the title, so a timeline post shows desc as its
        // heading; any other value uses title.
        if (pflmId == 10002) {
            web.setTitle(desc);
        } else {
            web.setTitle(title);
        }
        web.setThumb(new UMImage(context, shareIcon));  //缩略图
        web.setDescription(desc);
        // The cast throws ClassCastException when context is not an Activity, so callers must pass
        // one.
        ShareAction shareAction = new ShareAction((Activity) context).withMedia(web);
        //传入分享平台
        if (pflmId == 10001) {
            // 10001 targets WeChat chat and 10002 the WeChat timeline; any other pflmId sets no
            // platform before share is called.
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        } else if (pflmId == 10002) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        //进行分享
        shareAction.setCallback(umShareListener).share();


    }

    /**
     * 图片方式分享到朋友圈
     */
    public void WXImage(Context context, Bitmap bitmap) {
        // Registers first so that api is set before sendReq below.
        regToWx(context);


        WXImageObject imgObj = null;
        // A null bitmap sends nothing and the method returns without notice, although registration
        // has already happened.
        if (bitmap != null) {
            imgObj = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;


            // The 20x20 copy becomes the thumbnail and is compressed at quality 80 into thumbData.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 20, 20, true);
            // The caller's bitmap is recycled here, so the caller must not draw or reuse it after
            // WXImage returns.
            bitmap.recycle();
            msg.thumbData = ImageUtils.compressByQuality(thumbBmp, 80);


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // transaction is "img" followed by the current millisecond clock value, which gives
            // each request its own tag.
            req.transaction = appendTimestamp("img");
            req.message = msg;
            // WXSceneTimeline posts to the timeline rather than into a chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;


            api.sendReq(req);
        }
    }

    /**
     * 在前缀后拼接当前时间戳
     */
    private String appendTimestamp(String type) {


        // A null prefix yields only the millisecond clock value as text.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Builds the page path for UMMin.setPath from the invitationCode and liveRoomId query
     * parameters of sharePath.
     */
    private String buildMiniProgramPath(String sharePath, int type) {
        // Rebuilding the string from the scheme and the scheme-specific part drops any fragment,
        // so parameters are read only from the part before '#'.
        Uri uri = Uri.parse(sharePath);
        SpannableStringBuilder webUrl = new SpannableStringBuilder();
        webUrl.append(uri.getScheme());
        webUrl.append(":");
        webUrl.append(uri.getSchemeSpecificPart());
        uri = Uri.parse(webUrl.toString());
        String id = uri.getQueryParameter("id");
        String skid = uri.getQueryParameter("skid");
        String foundNo = uri.getQueryParameter("foundNo");
        String inviCode = uri.getQueryParameter("invitationCode");
        String roomId = uri.getQueryParameter("liveRoomId");


        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 70104 starts the room list path and 70103 starts the room path ending in '?'; any other
        // type leaves the builder empty here.
        switch (type) {
            case 70104:
                builder.append("pages/trtclive/roomList");
                break;
            case 70103:
                builder.append("pages/trtclive/room?");
                break;
        }


        // Example: type 70103, code C, room R gives "pages/trtclive/room?i=C&r=R&invitationCode=C".
        if (type == 70103) {
            if (!TextUtils.isEmpty(inviCode)) {
                builder.append("i=");
                builder.append(inviCode);
                builder.append("&");
                builder.append("r=");
                builder.append(roomId);
            } else {
                builder.append("r=");
                builder.append(roomId);
            }


        } else if (type == 70104) {
            // With code C, this gives "pages/trtclive/roomList?i=C", and the step below then adds
            // "&invitationCode=C".
            if (!TextUtils.isEmpty(inviCode)) {
                builder.append("?i=");
                builder.append(inviCode);
            }
        }


        // Skips the literal text "null" as well as null and empty, so a parameter written as null
        // in the URL adds nothing here; the branches above check only for null or empty.
        if (inviCode != null && !inviCode.equals("null") && !inviCode.isEmpty()) {
            builder.append("&");
            builder.append("invitationCode=");
            builder.append(inviCode);
        }


        return builder.toString();
    }

    /**
     * 小程序分享
     */

    public void WXMinShare(Context context, String webpagUrl, String title, String desc, String appIcon, int type) {

        // A null context returns before anything is built or shared.
        if (context == null) {
            return;
        }
        String minSharePath = buildMiniProgramPath(webpagUrl, type);
        LogUtils.d("minSharePath=" + minSharePath);

        //构建 小程序分享
        UMMin miniProgrames = new UMMin(webpagUrl);  // 小程序适配低版本显示


        //缩略图
        miniProgrames.setThumb(new UMImage(context, appIcon));
        //设置标题
        miniProgrames.setTitle(title);
        //设置子标题
        miniProgrames.setDescription(desc);
        //设置页面路径及小程序原始ID
        miniProgrames.setPath(minSharePath);
        // setUserName takes the mini program's original ID, which together with setPath tells
        // WeChat which mini program and page to open.
        miniProgrames.setUserName("YOUR_MINI_PROGRAM_ID");


        // Always targets WeChat chat, and the cast requires context to be an Activity, as in
        // URLShare.
        new ShareAction((Activity) context)
                .withMedia(miniProgrames)
                .setPlatform(SHARE_MEDIA.WEIXIN)//分享给朋友
                .setCallback(umShareListener)
                .share();
    }


    /**
     * 注册到微信
     */
    public void regToWx(Context context) {

        // The true argument asks the SDK to check the app signature; createWXAPI and registerApp
        // must use the same app ID.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);

        api.registerApp("YOUR_WX_APP_ID");
    }


}
