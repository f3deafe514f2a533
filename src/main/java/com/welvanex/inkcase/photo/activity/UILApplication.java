/*
 * Application subclass that stores itself in the static instance field when constructed and
 * configures the Universal Image Loader singleton once in onCreate.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UILApplication extends Application {
    /**
     * Assigned in the constructor, so it is set once the application object exists.
     */
    public static UILApplication instance;

    public UILApplication() {
        instance = this;
    }

    @TargetApi(value = 9)
    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
    }

    public static void initImageLoader(Context context) {
        // Loader threads run at priority 3, memory keeps one size per image, disk cache files are
        // named by MD5, and the newest queued task runs first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }
}
