package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

/**
 * Loads pictures into image views through Glide.
 */
public class ImageLoader {
    public static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(Context context, String url, int placeholderRes, int errorRes, ImageView imageView, DiskCacheStrategy strategy) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).diskCacheStrategy(strategy).into(imageView);
    }

    public void loadRoundedImage(Context context, String url, ImageView imageView, int radiusPx, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).transform(new RoundedCorners(radiusPx)).listener(listener).into(imageView);
    }
}
