/*
 * Implements PictureSelector's ImageEngine by handing every load to Glide. Previews load as
 * drawables, folder covers load as centre-cropped bitmaps, and grid cells are centre-cropped. One
 * instance is created lazily and shared.
 */
package app.live.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loader, through Glide.
 */
public class PictureImageEngine implements ImageEngine {

    private static PictureImageEngine instance;

    public static synchronized PictureImageEngine getInstance() {
        if (instance == null) {
            instance = new PictureImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The preview's long-picture view is left unused: every picture goes to imageView.
        Glide.with(context).load(url).into(imageView);
        // The loading indicator is hidden as soon as the request is queued, not when the picture
        // arrives, because no Glide listener is attached.
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a single still bitmap, so an animated cover shows only one frame.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
