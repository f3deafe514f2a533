/*
 * On any message, sets firstSend on the weakly held activity if it still exists. If a send is in
 * progress while owner's sendFlag is unset, it also shows the not-connected string on owner.
 */
package com.welvanex.inkcase.photo.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welvanex.inkcase.photo.R;

import java.lang.ref.WeakReference;

/**
 * 编辑页Handler
 *
 */
class FunctionHandler extends Handler {
	// maybe null.
	private final WeakReference<ActivityFunction> ref;
	
	FunctionHandler(final ActivityFunction owner, final ActivityFunction ref) {
		this.owner = owner;
		this.ref = new WeakReference<ActivityFunction>(ref);
	}
	
	final ActivityFunction owner;
	
	public void handleMessage(final Message msg) {
		final ActivityFunction activity = ref.get();
		if (null != activity) {
			activity.firstSend = true;
		}
		
		if (ActivityFunction.sendingInProgress && !owner.sendFlag) {
			owner.showMessage(owner.getString(R.string.bluetooth_not_connect), View.INVISIBLE);
		}
	}

}
