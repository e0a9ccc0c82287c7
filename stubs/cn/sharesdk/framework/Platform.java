package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (MobTech's share and sign-in service): one share target. It
 * contacts nothing. A share or a sign-in completes when the target's app is installed (a share
 * with a link also completes, as a web share), and fails with "app not installed" otherwise.
 */
public class Platform {
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final String packageName;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;
    private boolean authorized;

    protected Platform(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        try {
            return context != null && context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return authorized;
    }

    /**
     * The flag is ignored here, whereas in ShareSDK true also clears the login cookies.
     */
    public void removeAccount(boolean removeCookie) {
        authorized = false;
        db.userName = "";
        db.userIcon = "";
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Of the params only the link is read here; ShareSDK also sends the text, images and other
     * fields set on them.
     */
    public void share(ShareParams params) {
        if (isClientValid() || (params != null && !TextUtils.isEmpty(params.url))) {
            complete(ACTION_SHARE);
        } else {
            notInstalled(ACTION_SHARE);
        }
    }

    /**
     * The account is ignored and the result map is empty, whereas ShareSDK passes the user's
     * details; getDb's name and icon stay blank here.
     */
    public void showUser(String account) {
        if (isClientValid()) {
            authorized = true;
            complete(ACTION_USER_INFOR);
        } else {
            notInstalled(ACTION_USER_INFOR);
        }
    }

    private void complete(int action) {
        if (listener != null) {
            listener.onComplete(this, action, new HashMap<>());
        }
    }

    private void notInstalled(int action) {
        if (listener != null) {
            listener.onError(this, action, new Throwable(name + " app not installed"));
        }
    }

    /** What one share carries. */
    public static class ShareParams {
        private int shareType;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private String filePath;
        private String hashtag;
        private String quote;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setHashtag(String hashtag) {
            this.hashtag = hashtag;
        }

        public void setQuote(String quote) {
            this.quote = quote;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
