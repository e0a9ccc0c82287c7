package app.core.base.image.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Told how a picture the ImageLoader was asked to show has loaded.
 */
public interface ImageLoadListener {
    void onLoadSuccess(String url, ImageView imageView, Drawable drawable);

    void onLoadFailed(String url, ImageView imageView, Exception e);
}
