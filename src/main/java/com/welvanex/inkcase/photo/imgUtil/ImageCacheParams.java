/*
 * Holds the memory cache budget for ImageLoader.addImageCache as a share of the maximum heap.
 */
package com.welvanex.inkcase.photo.imgUtil;

import android.content.Context;

/**
 * Settings for the image cache that ImageLoader.addImageCache applies.
 */
public class ImageCacheParams {
    /** Memory cache budget in bytes; one eighth of the heap until set. */
    int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

    public ImageCacheParams(Context context, String uniqueName) {
    }

    /** percent of the maximum heap, e.g. 0.25 of 64 MB gives 16 MB. */
    public void setMemCacheSizePercent(float percent) {
        // Replaces the one-eighth default; for example, 0.5 of a 64 MB heap gives 33554432 bytes.
        memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory());
    }
}
