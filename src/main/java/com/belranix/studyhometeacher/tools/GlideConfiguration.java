/*
 * Glide module that moves the disk cache into an "image_catch" folder of the app's internal cache,
 * capped at 150,000,000 bytes.
 */
package com.belranix.studyhometeacher.tools;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    public static final String GLIDE_CARCH_DIR = "image_catch";
    /**
     * 150_000_000 bytes is about 143 MiB.
     */
    public static final int GLIDE_CATCH_SIZE = 150_000_000;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(
                context, GLIDE_CARCH_DIR, GLIDE_CATCH_SIZE));
    }

    /**
     * Nothing is registered here, so Glide's default components stay in place.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
