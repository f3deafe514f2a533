package com.welvanex.inkcase.photo.imgUtil;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Subclass of LruCache for Bitmaps.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

    /** A reference to the outer object. */
    final ImageLoader imageLoader;

    /**
     * Creates a new bitmap LRU cache.
     * @param imageLoader reference to the outer object
     * @param maxSize maximum size of the cache, in bytes
     */
    BitmapLruCache(ImageLoader imageLoader, int maxSize) {
        // maxSize uses the same unit as sizeOf, bytes here.
        super(maxSize);
        this.imageLoader = imageLoader;
    }

    @Override protected int sizeOf(String key, Bitmap value) {
        return getBitmapSize(key, value);
    }

    /**
     * Determines the size of a Bitmap.
     * @param key retained for subclass use
     * @param bitmap to check size
     * @return the size of the Bitmap in bytes
     */
    protected int getBitmapSize(String key, Bitmap bitmap) {
        // LruCache adds this on insert and subtracts it on removal, so a cached bitmap's byte
        // count must not change while it is in the cache.
        return bitmap.getByteCount();
    }
}
