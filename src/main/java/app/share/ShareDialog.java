/*
 * Shows a bottom sheet of share targets and runs the action for the one chosen. ShareDialogBuilder
 * gathers values through chained setters. build() copies them into a new ShareDialog through the
 * builder's static getters and shows the sheet at once, so the sheet's text and images reflect
 * only values set before build. The click handler reads link, prefixText, shareView, shareText,
 * imageUrl, activity and clickListener at click time, so later setter calls still reach those
 * paths. A click copies the link, saves a view as an image, sends a JSON card to another app, or
 * starts an Open Graph share to the Facebook app.
 */
package app.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.customview.NiceImageView;
import com.mm.common.share.ShareBean;
import com.mm.common.utils.CommonUtil;

import app.image.ImageLoader;
import app.liveroom.AppResources;
import app.network.ApiUrls;
import app.liveroom.network.LiveRoomRepository;
import app.util.DialogBuilder;
import app.util.PackageUtils;
import app.ui.PopupHelper;
import app.ui.ShareAdapter;
import app.ui.ShareImageHelper;
import app.ui.ShareItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog {

    /**
     * Values for shareType. Within this class only TYPE_TEXT changes anything, by adding the
     * copy-link entry in buildShareItems. They use a different numbering from the shareType cases
     * in ShareUtils.applyShareContent.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_LINK = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_FILE = 5;
    public static final int TYPE_MINI_PROGRAM = 6;
    public String title;
    public String subTitle;
    /**
     * Must be non-null by the time build() runs, because showShareDialog calls
     * url.contains("JTMM") to choose the app icon. It is also the source of the og:url tag,
     * through ApiUrls.getWebUrl; link is not used for that tag.
     */
    public String url;
    public int style = -1;
    public int shareType;
    /**
     * The copy-link item copies this text, and the Open Graph share uses it as the redirect
     * target. The Open Graph share is skipped when it is null or empty.
     */
    public String link;
    /**
     * Read only when the popup is dismissed, so it can be replaced after build. A null value is
     * ignored.
     */
    public ShareDismissListener dismissListener;
    /**
     * Its onClick runs after every item click whose data is a ShareItem, once that item's action
     * has run. This includes id 10007, which has no action of its own.
     */
    public ShareClickListener clickListener;
    public String info;
    public String extra;
    public String source;
    /**
     * Shown with a fixed label prefix in the room-id view when non-empty. It is also sent as skuID
     * in the IM JSON.
     */
    public String skuId;
    public String liveBookTime;
    public String nickname;
    public String bannerUrl;
    public String avatarUrl;
    /**
     * Required for the Open Graph share, where it fills both og:title and og:description with
     * every comma turned into a dot.
     */
    public String shareText;
    /**
     * When non-empty, it is copied ahead of link with a single space between them.
     */
    public String prefixText;
    /**
     * Used in three places: the banner image, imageURL in the IM JSON, and og:image in the Open
     * Graph share.
     */
    public String imageUrl;
    /**
     * Set once, in showShareDialog, as the background of the QR view.
     */
    public Bitmap qrBitmap;
    /**
     * Must be non-null at build(). It inflates the layout and is used by Glide, the clipboard, the
     * confirmation dialog and the share intent.
     */
    public Activity activity;
    /**
     * The view the popup is shown against at the bottom of the screen.
     */
    public View anchorView;
    /**
     * When non-null, the save-image item saves this view instead of the inflated QR layout.
     */
    public View shareView;

    public int mode;

    /**
     * Replaced with a new ShareImageHelper on each showShareDialog call. The save-image item uses
     * it to write a view to the album.
     */
    public ShareImageHelper dialog;

    /**
     * Builds an Open Graph tag list and asks the server for a page that wraps it. shareUrl is sent
     * as the redirect target and ogImageUrl becomes og:image. An empty or null shareText stops here
     * with only a log line, before any request is made.
     */
    private void shareViaFacebook(final String platformName, final String shareUrl, final String ogImageUrl) {
        if (TextUtils.isEmpty(shareText)) {
            Log.i("TAG", "initFaceBookUrl: title 不可为空");
            return;
        }


        // meta is a flat comma-separated list that alternates tag name and value, ending with
        // og:type,website and no trailing comma. Because commas separate the entries, shareText
        // has its commas turned into dots, so "Live, now" becomes "Live. now". The url-derived
        // value and ogImageUrl are appended unchanged.
        StringBuffer meta = new StringBuffer();
        meta.append("og:url");
        meta.append(",");
        meta.append(ApiUrls.getWebUrl(url));
        meta.append(",");

        meta.append("og:title");
        meta.append(",");
        meta.append(shareText.replace(",", "."));
        meta.append(",");

        meta.append("og:description");
        meta.append(",");
        meta.append(shareText.replace(",", "."));
        meta.append(",");

        meta.append("og:image");
        meta.append(",");
        meta.append(ogImageUrl);
        meta.append(",");

        // Fixed og:width 50 and og:height 100 are sent whatever the image is.
        meta.append("og:width");
        meta.append(",");
        meta.append("50");
        meta.append(",");
        meta.append("og:height");
        meta.append(",");
        meta.append("100");
        meta.append(",");
        meta.append("og:type");
        meta.append(",");
        meta.append("website");
        Map params = new HashMap<>();
        params.put("meta", meta.toString());
        params.put("redirectUrl", shareUrl);
        // The meta string and shareUrl go to LiveRoomRepository. An intent starts only for code 0
        // with the Facebook key, so the reply is ignored for any other platformName. The intent
        // carries the callback's extra as text/plain with a null uri, not shareText.
        LiveRoomRepository.getInstance().getHeaderHtml(meta.toString(), shareUrl, (data, code, msg, extra) -> {
            if (code == 0 && platformName.equals(ShareUtils.getFacebookShareKey())) {
                ShareUtils.startShareIntent(activity, extra, null, true, ShareUtils.FACEBOOK_PACKAGE);
            }
        });
    }

    /** 分享到IM */
    private void shareLiveToIm() {

        // Every put runs before the install check, so a JSONException skips both the confirmation
        // dialog and the toast. JSONObject.put with a null value removes the key, so null fields
        // such as an unset skuId are left out of the payload rather than sent as null.
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("subTitle", subTitle);
            json.put("imageURL", imageUrl);
            json.put("AppIcon", "D");
            json.put("AppName", "实亿趣");
            json.put("messageType:", 105);
            json.put("opreationType", "");
            json.put("skuID", skuId);
            json.put("AppType", 0);
            json.put("userId", CommonUtil.INSTANCE.getUserId());
            json.put("liveStatus", "1");
            json.put("liveBookTime", liveBookTime);

            // The card is sent only after the user confirms the dialog; cancelling does nothing.
            // If the package is not installed, only a toast is shown.
            if (ShareUtils.isPackageInstalled(activity, "com.jtmm.jtmm")) {
                DialogBuilder.getInstance().create(activity, "即将离开实亿趣，打开今天买买", CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"),
                        Utils.getApp().getResources().getString(AppResources.StringRes.goods_product_btn_sure)).setStyle(AppResources.DialogTypeRes.UpdateDialog).setGravity(Gravity.CENTER).setCancelable(true).setListener(new DialogBuilder.DialogListener() {
                    @Override
                    public void onConfirm() {

                        // The Bundle carries the JSON text as msgContent, msgType 105 to match the
                        // JSON's message type value, msgFrom true and the current user id. The
                        // target name is the package name with .shareLiveToIM appended.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("msgContent", json.toString());
                        mBundle.putInt("msgType", 105);
                        mBundle.putBoolean("msgFrom", true);
                        mBundle.putString("userId", CommonUtil.INSTANCE.getUserId());
                        PackageUtils.sendBundle(activity, "com.jtmm.jtmm", "com.jtmm.jtmm" + ".shareLiveToIM", mBundle);
                        // Posts a ShareBean(true) on the "share" LiveEventBus channel after
                        // sending, as the save-image item also does.
                        LiveEventBus.get("share").post(new ShareBean(true));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                ToastUtils
                        .showShort("请先安装今天买买");
            }
        } catch (JSONException e) {
            // A failure is only printed, and the user sees nothing.
            e.printStackTrace();

        }

    }

    /**
     * Inflates the sheet, fills it from the fields, wires the item clicks and shows the sheet
     * through the shared PopupHelper instance. ShareDialogBuilder.build() calls it right after
     * construction.
     */
    private void showShareDialog() {
        dialog = new ShareImageHelper(activity);
        View chanleBtnView = LayoutInflater.from(activity).inflate(AppResources.LayoutRes.common_share_chanle_btn_layout, null);
        TextView tvTitle = chanleBtnView.findViewById(AppResources.IdRes.tv_title);
        tvTitle.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00325"));
        View layoutShareQrCode = chanleBtnView.findViewById(AppResources.IdRes.layout_share_qr_code);
        ImageView ivClose = chanleBtnView.findViewById(AppResources.IdRes.iv_close);
        RecyclerView rvContent = chanleBtnView.findViewById(AppResources.IdRes.rv_content);
        FrameLayout fl_goods_info = chanleBtnView.findViewById(AppResources.IdRes.fl_goods_info);
        // The goods-info frame is hidden here and emptied again when the popup is dismissed.
        fl_goods_info.setVisibility(View.GONE);
        // Shows four share items per row.
        rvContent.setLayoutManager(new GridLayoutManager(activity, 4));
        List<ShareItem> items = buildShareItems(shareType);
        BaseQuickAdapter adapter = new ShareAdapter(items);
        rvContent.setAdapter(adapter);
        NiceImageView ivBanner = chanleBtnView.findViewById(AppResources.IdRes.iv_banner);
        ImageView ivQrCode = chanleBtnView.findViewById(AppResources.IdRes.iv_qr_code);
        TextView tvInfo = chanleBtnView.findViewById(AppResources.IdRes.tv_info);
        TextView number = chanleBtnView.findViewById(AppResources.IdRes.share_number);
        TextView nickname = chanleBtnView.findViewById(AppResources.IdRes.share_nickname);
        TextView roomid = chanleBtnView.findViewById(AppResources.IdRes.share_roomid);
        ImageView sharePic = chanleBtnView.findViewById(AppResources.IdRes.share_pic);
        ImageView iv_appIcon = chanleBtnView.findViewById(AppResources.IdRes.share_app_icon);

        // Null or empty info, nickname and skuId show as empty text. An empty skuId also drops the
        // label prefix.
        tvInfo.setText(TextUtils.isEmpty(info) ? "" : info);
        nickname.setText(TextUtils.isEmpty(this.nickname) ? "" : this.nickname);
        roomid.setText(TextUtils.isEmpty(skuId) ? "" : "买买直播ID:" + skuId);
        // The avatar uses the same placeholder while loading and on error.
        ImageLoader.getInstance().loadImage(activity, avatarUrl, AppResources.DrawableRes.avatar_placeholder, AppResources.DrawableRes.avatar_placeholder, sharePic, DiskCacheStrategy.ALL);
        // The icon is chosen by a case-sensitive substring test on url. A url containing "JTMM"
        // gets logo_round and any other url gets yungou_logo_share, both cropped to a circle.
        Glide.with(activity).load(url.contains("JTMM") ? AppResources.DrawableRes.logo_round : AppResources.DrawableRes.yungou_logo_share)
                .apply(new RequestOptions().circleCrop().placeholder(AppResources.DrawableRes.avatar_placeholder).error(AppResources.DrawableRes.avatar_placeholder)).into(iv_appIcon);

        // qrBitmap is wrapped as a background drawable rather than set as the image content.
        ivQrCode.setBackground(new BitmapDrawable(activity.getResources(), qrBitmap));
        // The banner shows imageUrl, with an empty drawable as the placeholder.
        Glide.with(activity).load(imageUrl).placeholder(AppResources.DrawableRes.empty).into(ivBanner);
        ivClose.setOnClickListener(v -> PopupHelper.getInstance().dismiss());
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            // Items that are not a ShareItem are ignored entirely, including the clickListener
            // call.
            Object data = quickAdapter.getItem(position);
            if (data instanceof ShareItem) {
                int id = ((ShareItem) quickAdapter.getItem(position)).getId();

                // 10009 facebook, 10010 whatsapp, 10011 line, 10012 telegram, 10013 twitter
                String platformName = "";
                // platformName stays empty for ids outside 10009 to 10013. Only the Open Graph
                // share reads it.
                if (id == 10009) {
                    platformName = ShareUtils.getFacebookShareKey();
                }
                if (id == 10010) {
                    platformName = ShareUtils.getWhatsAppShareKey();
                }
                if (id == 10011) {
                    platformName = ShareUtils.getLineShareKey();
                }
                if (id == 10012) {
                    platformName = ShareUtils.getTelegramShareKey();
                }
                if (id == 10013) {
                    platformName = ShareUtils.getTwitterShareKey();
                }
                // 10007: more, 10006: copy link, 10008: save share image, 10014: share to IM
                if (id != 10007) {
                    // Copy link leaves the popup open. The clip is link alone, or prefixText, a
                    // space and link, so prefix "Watch" with link "L" gives "Watch L".
                    if (id == 10006) {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", TextUtils.isEmpty(prefixText) ? link : prefixText + " " + link);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("streamer_00136"));
                    } else if (id == 10008) {
                        // Saving also leaves the popup open. A ShareBean(true) is posted after the
                        // saveViewToAlbum call whatever that call does.
                        if (shareView == null) {
                            dialog.saveViewToAlbum(layoutShareQrCode);
                        } else {
                            dialog.saveViewToAlbum(shareView);
                        }
                        LiveEventBus.get("share").post(new ShareBean(true));
                    } else if (id == 10014) {
                        // The popup closes as soon as shareLiveToIm returns, while its
                        // confirmation dialog, if one was shown, is still waiting.
                        shareLiveToIm();
                        PopupHelper.getInstance().dismiss();
                    } else {
                        // The Facebook, Twitter, Line and Telegram ids start the Open Graph share
                        // only when link is non-empty. Id 10010 and any other id not handled above
                        // also reach this branch, but they only close the popup.
                        if ((id == 10009 || id == 10013 || id == 10011 || id == 10012) && !TextUtils.isEmpty(link)) {
                            shareViaFacebook(platformName, link, imageUrl);
                        }
                        PopupHelper.getInstance().dismiss();
                    }
                }
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });

        // The sheet is shown full-width at the bottom against anchorView, with the take_photo_anim
        // style.
        PopupHelper.getInstance().createMatchParentPopup(chanleBtnView).showAtBottom(activity, anchorView, AppResources.DialogTypeRes.take_photo_anim);
        // The dismiss listener is registered after the popup is shown. It reads dismissListener at
        // dismiss time and then clears the goods-info frame.
        PopupHelper.getInstance().setDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            fl_goods_info.removeAllViews();
        });
    }


    /**
     * 构建分享数据
     */
    private List<ShareItem> buildShareItems(int shareType) {
        // Facebook (10009) is always first, and TYPE_TEXT adds copy link (10006) at index 1, right
        // after it. So shareType 1 gives [10009, 10006], and any other value, including the
        // builder default 0, gives [10009].
        List<ShareItem> items = new ArrayList<>();
        items.add(new ShareItem(AppResources.DrawableRes.common_img_share_facebook, CommonUtil.INSTANCE.getStringOfCustom("streamer_00326"), 10009));
        if (shareType == TYPE_TEXT) {
            items.add(1, new ShareItem(AppResources.DrawableRes.common_img_share_copy, CommonUtil.INSTANCE.getStringOfCustom("streamer_00327"), 10006));
        }
        return items;
    }


    /**
     * Copies each builder field through the builder's static getters; the builder's nickName ends
     * up in nickname. Unset builder fields arrive as null or 0, so a shareType of 0 matches no
     * TYPE_ constant.
     */
    public ShareDialog(ShareDialogBuilder builder) {
        this.shareType = ShareDialogBuilder.getShareType(builder);
        this.style = ShareDialogBuilder.getStyle(builder);
        this.link = ShareDialogBuilder.getLink(builder);
        this.activity = ShareDialogBuilder.getActivity(builder);
        this.shareText = ShareDialogBuilder.getShareText(builder);
        this.subTitle = ShareDialogBuilder.getSubTitle(builder);
        this.prefixText = ShareDialogBuilder.getPrefixText(builder);
        this.imageUrl = ShareDialogBuilder.getImageUrl(builder);
        this.shareView = ShareDialogBuilder.getShareView(builder);
        this.anchorView = ShareDialogBuilder.getAnchorView(builder);
        this.dismissListener = ShareDialogBuilder.getDismissListener(builder);
        this.clickListener = ShareDialogBuilder.getClickListener(builder);
        this.info = ShareDialogBuilder.getInfo(builder);
        this.extra = ShareDialogBuilder.getExtra(builder);
        this.source = ShareDialogBuilder.getSource(builder);
        this.mode = ShareDialogBuilder.getMode(builder);
        this.skuId = ShareDialogBuilder.getSkuId(builder);
        this.nickname = ShareDialogBuilder.getNickname(builder);
        this.bannerUrl = ShareDialogBuilder.getBannerUrl(builder);
        this.avatarUrl = ShareDialogBuilder.getAvatarUrl(builder);
        this.liveBookTime = ShareDialogBuilder.getLiveBookTime(builder);
        this.qrBitmap = ShareDialogBuilder.getQrBitmap(builder);
        this.title = ShareDialogBuilder.getTitle(builder);
        this.url = ShareDialogBuilder.getUrl(builder);
    }

    /**
     * Implementers must provide both methods, but this class calls only onClick.
     */
    public interface ShareClickListener {
        void onClick();

        void onShow();
    }

    public interface ShareDismissListener {
        void onDismiss();
    }

    public interface ShareResultListener {
        void onResult(String type, String url);
    }

    /**
     * A new activity set after build affects click-time work (clipboard, IM dialog, share intent)
     * but not the sheet that is already inflated.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * A later url changes only og:url in the Open Graph share, because the app icon was already
     * chosen.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setClickListener(ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The info text view was filled in showShareDialog, so a later value does not appear on the
     * sheet.
     */
    public void setInfo(String info) {
        this.info = info;
    }


    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDismissListener(ShareDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setLiveBookTime(String liveBookTime) {
        this.liveBookTime = liveBookTime;
    }

    /**
     * A later nickname is not shown on a sheet that is already displayed. setSkuId, by contrast,
     * still changes the IM JSON sent at click time.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Read when the save-image item is clicked, so it can be set after build.
     */
    public void setShareView(View shareView) {
        this.shareView = shareView;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Read at click time, both for the copied text and for the Open Graph redirect target.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Read when the Open Graph share starts; an empty value stops the share at that point.
     */
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
    }

    public void setQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }

    /**
     * Getters return the current field values, so they reflect any setter calls made after build.
     */
    public Activity getActivity() {
        return activity;
    }

    public String getUrl() {
        return url;
    }

    public ShareClickListener getClickListener() {
        return clickListener;
    }

    public String getInfo() {
        return info;
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public ShareDismissListener getDismissListener() {
        return dismissListener;
    }

    public String getLiveBookTime() {
        return liveBookTime;
    }

    public String getNickname() {
        return nickname;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public String getSkuId() {
        return skuId;
    }

    public View getShareView() {
        return shareView;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getMode() {
        return mode;
    }

    public int getShareType() {
        return shareType;
    }

    public String getLink() {
        return link;
    }

    public String getSource() {
        return source;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public String getPrefixText() {
        return prefixText;
    }

    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    /**
     * A plain mutable holder in which each setter stores one value and returns this for chaining.
     * All fields are public, so they can also be set directly. Nothing is validated, and build()
     * relies on activity and url having been set.
     */
    public static class ShareDialogBuilder {
        public int shareType;
        public int style;
        public String link;
        public Activity activity;
        public String shareText;
        public String subTitle;
        public String prefixText;
        public String imageUrl;
        public String title;
        public String url;

        public View shareView;
        public View anchorView;
        public ShareDismissListener dismissListener;
        public ShareClickListener clickListener;
        public String info;
        public String extra;
        public String source;
        public int mode;
        public String skuId;
        /**
         * setNickname stores its value here, and getNickname copies it to ShareDialog.nickname.
         */
        public String nickName;
        public String bannerUrl;
        public String avatarUrl;
        public String liveBookTime;
        public Bitmap qrBitmap;

        public ShareDialogBuilder setInfo(String info) {
            this.info = info;
            return this;
        }

        /**
         * Static accessors through which the ShareDialog constructor reads each value.
         */
        public static int getShareType(ShareDialogBuilder mBuilder) {
            return mBuilder.shareType;
        }

        public static int getStyle(ShareDialogBuilder mBuilder) {
            return mBuilder.style;
        }

        public static ShareDismissListener getDismissListener(ShareDialogBuilder builder) {
            return builder.dismissListener;
        }

        public static ShareClickListener getClickListener(ShareDialogBuilder builder) {
            return builder.clickListener;
        }

        public static String getInfo(ShareDialogBuilder builder) {
            return builder.info;
        }

        public static String getExtra(ShareDialogBuilder builder) {
            return builder.extra;
        }

        public static String getSource(ShareDialogBuilder builder) {
            return builder.source;
        }

        public static int getMode(ShareDialogBuilder builder) {
            return builder.mode;
        }

        public static String getSkuId(ShareDialogBuilder builder) {
            return builder.skuId;
        }

        public static String getNickname(ShareDialogBuilder builder) {
            return builder.nickName;
        }

        public static String getBannerUrl(ShareDialogBuilder builder) {
            return builder.bannerUrl;
        }

        public static String getAvatarUrl(ShareDialogBuilder builder) {
            return builder.avatarUrl;
        }

        public static String getLink(ShareDialogBuilder mBuilder) {
            return mBuilder.link;
        }

        public static String getLiveBookTime(ShareDialogBuilder builder) {
            return builder.liveBookTime;
        }

        public static Bitmap getQrBitmap(ShareDialogBuilder builder) {
            return builder.qrBitmap;
        }

        public static String getTitle(ShareDialogBuilder builder) {
            return builder.title;
        }

        public static String getUrl(ShareDialogBuilder builder) {
            return builder.url;
        }


        public static Activity getActivity(ShareDialogBuilder mBuilder) {
            return mBuilder.activity;
        }

        public static String getShareText(ShareDialogBuilder mBuilder) {
            return mBuilder.shareText;
        }

        public static String getSubTitle(ShareDialogBuilder mBuilder) {
            return mBuilder.subTitle;
        }

        public static String getPrefixText(ShareDialogBuilder mBuilder) {
            return mBuilder.prefixText;
        }

        public static String getImageUrl(ShareDialogBuilder mBuilder) {
            return mBuilder.imageUrl;
        }

        public static View getShareView(ShareDialogBuilder mBuilder) {
            return mBuilder.shareView;
        }

        public static View getAnchorView(ShareDialogBuilder mBuilder) {
            return mBuilder.anchorView;
        }

        public ShareDialogBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public ShareDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareDialogBuilder setLiveBookTime(String liveBookTime) {
            this.liveBookTime = liveBookTime;
            return this;
        }

        public ShareDialogBuilder setQrBitmap(Bitmap qrBitmap) {
            this.qrBitmap = qrBitmap;
            return this;
        }

        public ShareDialogBuilder setNickname(String nickname) {
            this.nickName = nickname;
            return this;
        }

        public ShareDialogBuilder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public ShareDialogBuilder setSkuId(String skuId) {
            this.skuId = skuId;
            return this;
        }

        public ShareDialogBuilder setClickListener(ShareClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public ShareDialogBuilder setDismissListener(ShareDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public ShareDialogBuilder setShareView(View shareView) {
            this.shareView = shareView;
            return this;
        }

        public ShareDialogBuilder setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
            return this;
        }

        public ShareDialogBuilder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public ShareDialogBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public ShareDialogBuilder setShareType(int shareType) {
            this.shareType = shareType;
            return this;
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public ShareDialogBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * Each call constructs and shows a new dialog from the builder's current values. The
         * builder keeps those values, so it can be reused.
         */
        public ShareDialog build() {
            ShareDialog dialog = new ShareDialog(this);
            dialog.showShareDialog();
            return dialog;
        }

        public ShareDialogBuilder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public ShareDialogBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareDialogBuilder setShareText(String shareText) {
            this.shareText = shareText;
            return this;
        }

        public ShareDialogBuilder setPrefixText(String prefixText) {
            this.prefixText = prefixText;
            return this;
        }

        public ShareDialogBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public ShareDialogBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public ShareDialogBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

}
