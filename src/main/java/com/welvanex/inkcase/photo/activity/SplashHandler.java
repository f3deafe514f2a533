/*
 * Every message, whatever it contains, calls advanceSplash on the splash screen reached through
 * the weak reference ref.
 */
package com.welvanex.inkcase.photo.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 首页handler
 *
 */
class SplashHandler extends Handler {
	WeakReference<SplashScreen> ref;
	SplashHandler(SplashScreen activity, SplashScreen splashScreen) {
		this.activity=activity;
		ref=new WeakReference<SplashScreen>(splashScreen);
	}
	final SplashScreen activity;
	
	public void handleMessage(Message msg) {
		ref.get().advanceSplash();
	}
}
