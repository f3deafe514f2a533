package com.welvanex.inkcase.photo.activity;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

public class UILApplication extends Application {
    /**
     * Set in the constructor, so it exists before onCreate runs.
     */
    public static UILApplication instance;

    public UILApplication() {
        instance = this;
    }

    @TargetApi(value = 9)
    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // The image loader is configured once per process, at application start.
        initImageLoader(getApplicationContext());
    }

    public static void initImageLoader(Context context) {
        com.a.a.b.h config = new com.a.a.b.j(context).a(3).a().a(new com.a.a.a.a.b.c()).a(com.a.a.b.a.j.LIFO).b();
        com.a.a.b.g.a().a(config);
    }
}
