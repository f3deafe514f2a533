package com.welvanex.inkcase.photo.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 首页handler
 *
 */
class SplashHandler extends Handler {
	WeakReference ref;
	SplashHandler(SplashScreen activity, SplashScreen splashScreen) {
		this.activity=activity;
		ref=new WeakReference(splashScreen);
	}
	final SplashScreen activity;
	
	/**
	 * Message contents are ignored; each message advances the weakly held splash screen once.
	 */
	public void handleMessage(Message msg) {
		((SplashScreen)ref.get()).advanceSplash();
	}
}
