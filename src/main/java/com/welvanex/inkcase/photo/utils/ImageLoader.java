package com.welvanex.inkcase.photo.utils;

import android.util.LruCache;

public class ImageLoader {
    private static LruCache cache;

    private ImageLoader() {
        // Budget is one eighth of the maximum heap, e.g. 64 MB gives 8 MB.
        int cacheSize = (int)Runtime.getRuntime().maxMemory() / 8;
        cache = new BitmapLruCache(this, cacheSize);
    }
}
