/*
 * A stateless static helper over Glide for avatar views. It takes the caller's context so that
 * Glide can tie the request to that screen's lifecycle.
 */
package app.liveroom.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AvatarImageLoader {

    /**
     * 加载头像，加载中和失败时显示占位图
     */
    public static void load(Context context, ImageView imageView, String url, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
