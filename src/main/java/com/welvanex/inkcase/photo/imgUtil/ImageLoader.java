package com.welvanex.inkcase.photo.imgUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Loads bitmaps into ImageViews off the UI thread and keeps them in one memory cache that all
 * loaders share. Subclasses decode the bitmap for a path in processBitmap.
 */
public abstract class ImageLoader {
    private static LruCache<String, Bitmap> cache;
    protected final Resources resources;
    private Bitmap loadingBitmap;
    private boolean exitTasksEarly = false;
    private boolean pauseWork = false;
    private final Object pauseWorkLock = new Object();

    protected ImageLoader(Context context) {
        resources = context.getResources();
        if (cache == null) {
            // Budget is one eighth of the maximum heap, e.g. 64 MB gives 8 MB.
            int cacheSize = (int)Runtime.getRuntime().maxMemory() / 8;
            cache = new BitmapLruCache(this, cacheSize);
        }
    }

    public abstract void setImageSize(int size);

    /** Decodes the bitmap for path; runs on a background thread. */
    protected abstract Bitmap processBitmap(String path);

    /**
     * Gives the cache the size the params ask for. The cache is static, so it already outlives
     * the fragments of the manager across configuration changes.
     */
    public void addImageCache(FragmentManager fragmentManager, ImageCacheParams cacheParams) {
        if (cache.maxSize() != cacheParams.memCacheSize) {
            cache = new BitmapLruCache(this, cacheParams.memCacheSize);
        }
    }

    public void setLoadingImage(int resId) {
        loadingBitmap = BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * Shows the cached bitmap for data at once; otherwise shows the loading image and decodes the
     * bitmap in the background. The view's tag remembers which data it waits for.
     */
    public void loadImage(Object data, ImageView imageView) {
        String key = String.valueOf(data);
        imageView.setTag(key);
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            imageView.setImageDrawable(new CachedDrawable(resources, bitmap));
        } else {
            imageView.setImageDrawable(loadingBitmap == null ? null : new CachedDrawable(resources, loadingBitmap));
            new BitmapLoadTask(key, imageView).execute();
        }
    }

    /** While paused, background decodes wait before they start. */
    public void setPauseWork(boolean pause) {
        synchronized (pauseWorkLock) {
            pauseWork = pause;
            if (!pauseWork) {
                pauseWorkLock.notifyAll();
            }
        }
    }

    /** Decodes that have not finished then give up and set nothing. */
    public void setExitTasksEarly(boolean exitEarly) {
        exitTasksEarly = exitEarly;
        setPauseWork(false);
    }

    /** Hands the memory of the cached bitmaps back; they are decoded again when needed. */
    public void flushCache() {
        cache.evictAll();
    }

    public void closeCache() {
        flushCache();
        setExitTasksEarly(true);
    }

    /** A cached bitmap as RecyclingImageView shows it. */
    static class CachedDrawable extends BitmapDrawable implements RecyclableDrawable {
        CachedDrawable(Resources resources, Bitmap bitmap) {
            super(resources, bitmap);
        }

        @Override
        public void setIsDisplayed(boolean isDisplayed) {
            setVisible(isDisplayed, false);
        }
    }

    private class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final String key;
        private final ImageView imageView;

        BitmapLoadTask(String key, ImageView imageView) {
            this.key = key;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            synchronized (pauseWorkLock) {
                while (pauseWork && !isCancelled()) {
                    try {
                        pauseWorkLock.wait();
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
            }
            if (exitTasksEarly) {
                return null;
            }
            Bitmap bitmap = processBitmap(key);
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A recycled view may wait for other data by now.
            if (bitmap != null && !exitTasksEarly && key.equals(imageView.getTag())) {
                imageView.setImageDrawable(new CachedDrawable(resources, bitmap));
            }
        }
    }
}
