/*
 * Loads one remote image into six image views through the shared ImageLoader singleton, and each
 * call uses a different display variant. The variants are: a plain load with every disk cache
 * kept, Glide RequestOptions with a placeholder, error image, center crop and a logging listener,
 * a rounded image, corners rounded on chosen sides, a circle, and a fixed size with placeholder
 * and error images. All of the work runs once in onCreate. The views must be found before the
 * loader calls, because each call targets one of them.
 */
package com.mm.mainvideo.glidetest;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.mainvideo.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.image.ImageLoader;
import app.core.base.image.listener.ImageLoadListener;

/**
 * Glide加载图片测试Activity
 */
public class GlideTestActivity extends Activity {

    public ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;

    public String imageUrl1 = "http://images.example/202008100f4a5666ea6145af9a2f826cbaa1acab.jpg";
    public String imageUrl2 = "http://img.example/upload/32759/store/1765/4d30920f-6d5c-4865-8aaa-9c6ba7241477.jpg";
    public String imageUrl3 = "http://img.example/upload/32759/store/1765/9b4ff83f-77f8-4c15-ac98-844f4ba4efac.jpg";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glide_test);

        imageView1 = findViewById(R.id.image_view_1);
        imageView2 = findViewById(R.id.image_view_2);
        imageView3 = findViewById(R.id.image_view_3);
        imageView4 = findViewById(R.id.image_view_4);
        imageView5 = findViewById(R.id.image_view_5);
        imageView6 = findViewById(R.id.image_view_6);

        // DiskCacheStrategy.ALL tells Glide to keep both the source data and the transformed
        // result on disk.
        ImageLoader.getInstance().display(this, imageUrl1, imageView1, DiskCacheStrategy.ALL);

        // The listener only writes a log line for success or failure and leaves the view to the
        // loader.
        ImageLoader.getInstance().displayWithOptions(this, imageUrl1, imageView2, new RequestOptions().placeholder(R.mipmap.empty).error(R.mipmap.error).centerCrop(), null, new ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, ImageView imageView, Drawable drawable) {
                Log.e("GlideTest", "-----加载成功------");
            }

            @Override
            public void onLoadFailed(String url, ImageView imageView, Exception e) {
                Log.e("GlideTest", "-----加载失败------");
            }
        });

        ImageLoader.getInstance().displayRounded(this, imageUrl1, imageView3, 50, null);
        ImageLoader.getInstance().displayRoundedCorners(this, imageUrl1, imageView4, 100, true, true, false, false, null);

        ImageLoader.getInstance().displayCircle(this, imageUrl1, imageView5, 20, null);

        // The two mipmap ids are the placeholder and error images, followed by a 300 by 300 target
        // size for imageView6.
        ImageLoader.getInstance().displaySized(this, imageUrl1, R.mipmap.empty, R.mipmap.error, 300, 300, imageView6, null);
    }
}
