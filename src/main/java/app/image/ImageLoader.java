/*
 * Wraps Glide requests that put a URL's picture into an ImageView. Each method builds one chain
 * from Glide.with(context) to into(imageView), adding its own placeholder, cache, size or
 * corner-rounding options. Methods that take an ImageLoadListener pass it through listen, which
 * turns it into a Glide RequestListener so the caller gets the URL and view back on success or
 * failure. loadRoundedImage passes a raw RequestListener straight to Glide, and the rest report
 * nothing. The only state is the shared instance, made on first use.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.core.base.image.listener.ImageLoadListener;

/**
 * Loads pictures into image views through Glide.
 */
public class ImageLoader {
    public static ImageLoader instance;

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(Context context, String url, int placeholderRes, int errorRes, ImageView imageView, DiskCacheStrategy strategy) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).diskCacheStrategy(strategy).into(imageView);
    }

    /**
     * The listener goes to Glide unchanged, so its return values decide whether Glide still sets
     * the loaded or error drawable on the view.
     */
    public void loadRoundedImage(Context context, String url, ImageView imageView, int radiusPx, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).transform(new RoundedCorners(radiusPx)).listener(listener).into(imageView);
    }

    public void display(Context context, String url, ImageView imageView, DiskCacheStrategy strategy) {
        Glide.with(context).load(url).diskCacheStrategy(strategy).into(imageView);
    }

    /** The transition may be null (none). */
    public void displayWithOptions(Context context, String url, ImageView imageView, RequestOptions options,
                                   DrawableTransitionOptions transition, ImageLoadListener listener) {
        // apply merges the caller's RequestOptions into the request; with a null transition the
        // request gets no explicit transition.
        RequestBuilder<Drawable> request = Glide.with(context).load(url).apply(options);
        if (transition != null) {
            request = request.transition(transition);
        }
        request.listener(listen(url, imageView, listener)).into(imageView);
    }

    public void displayRounded(Context context, String url, ImageView imageView, int radiusPx, ImageLoadListener listener) {
        Glide.with(context).load(url).transform(new RoundedCorners(radiusPx)).listener(listen(url, imageView, listener)).into(imageView);
    }

    /** Rounds only the corners that are set: top left, top right, bottom left, bottom right. */
    public void displayRoundedCorners(Context context, String url, ImageView imageView, int radiusPx, boolean topLeft,
                                      boolean topRight, boolean bottomLeft, boolean bottomRight, ImageLoadListener listener) {
        // GranularRoundedCorners takes its radii as top-left, top-right, bottom-right,
        // bottom-left, so the bottom flags are read in the opposite order to this method's
        // parameters. For example, radiusPx 12 with only topLeft and bottomLeft set gives (12, 0,
        // 0, 12).
        Glide.with(context).load(url).transform(new GranularRoundedCorners(topLeft ? radiusPx : 0, topRight ? radiusPx : 0,
                bottomRight ? radiusPx : 0, bottomLeft ? radiusPx : 0)).listener(listen(url, imageView, listener)).into(imageView);
    }

    /** A round picture of the given size in pixels. */
    public void displayCircle(Context context, String url, ImageView imageView, int sizePx, ImageLoadListener listener) {
        // override(sizePx) asks Glide for a sizePx-by-sizePx image, and circleCrop then cuts a
        // centred circle from it; for example, 96 gives a 96-pixel disc.
        Glide.with(context).load(url).override(sizePx).circleCrop().listener(listen(url, imageView, listener)).into(imageView);
    }

    public void displaySized(Context context, String url, int placeholderRes, int errorRes, int widthPx, int heightPx,
                             ImageView imageView, ImageLoadListener listener) {
        // override fixes the decoded width and height in pixels, whatever size the view is
        // measured at.
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).override(widthPx, heightPx)
                .listener(listen(url, imageView, listener)).into(imageView);
    }

    /**
     * A null listener returns null, which Glide's listener(...) takes to mean no listener.
     */
    private static RequestListener<Drawable> listen(String url, ImageView imageView, ImageLoadListener listener) {
        if (listener == null) {
            return null;
        }
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Glide marks the exception @Nullable, so ImageLoadListener.onLoadFailed can
                // receive a null exception.
                listener.onLoadFailed(url, imageView, e);
                // Returning false lets Glide go on to show the error drawable in the view as
                // usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.onLoadSuccess(url, imageView, resource);
                // Returning false leaves Glide to put the drawable into the view; the listener
                // only observes the result.
                return false;
            }
        };
    }
}
