/*
 * Supplies the single app-wide Glide configuration: the @GlideModule annotation lets Glide find
 * it, manifest scanning is turned off, and both hooks are left empty, so Glide keeps its default
 * setup.
 */
package com.mm.common.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

//自定义可选GlideModule实现类
@GlideModule
public class CustomAppGlideModule extends AppGlideModule {
    /**
     * 不解析AndroidManifest中声明的GlideModule
     *
     * @return false
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    /**
     * Empty body, so Glide keeps its default loaders, decoders and encoders.
     */
    @Override
    public void registerComponents(@NonNull Context context,@NonNull Glide glide,@NonNull Registry registry) {
    }

    /**
     * Empty body, so the builder's default caches and request options stay in place.
     */
    @Override
    public void applyOptions(@NonNull Context context,@NonNull GlideBuilder builder) {
    }
}
