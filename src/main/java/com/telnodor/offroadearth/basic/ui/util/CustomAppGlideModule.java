package com.telnodor.offroadearth.basic.ui.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

@GlideModule
public class CustomAppGlideModule extends AppGlideModule {
    /**
     * One eighth of the maximum heap, computed once at class load. For example, a 256 MB heap
     * gives 32 MB.
     */
    public static final int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        // The disk cache is the "cache" folder inside the app's external files dir "glide", or
        // inside an internal "glide" folder when external storage is unavailable. Its
        // limit is 100 × 1024 × 1024 = 104,857,600 bytes.
        File cacheDir = context.getApplicationContext().getExternalFilesDir("glide");
        if (cacheDir == null) {
            cacheDir = new File(context.getApplicationContext().getFilesDir(), "glide");
        }
        String cachePath = cacheDir.getAbsolutePath();
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdir();
        }
        //1.缓存到磁盘，100M
        builder.setDiskCache(new DiskLruCacheFactory(cachePath,
                "cache", 100 * 1024 * 1024));

        //2.设置内存，取系统调用1/8作为内存缓存
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // The bitmap pool gets the same budget as the memory cache, so together they can hold a
        // quarter of the maximum heap.
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
    }
}
