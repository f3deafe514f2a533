/*
 * Takes a broadcast carrying the InkCase screen width and height, stores them in InkCaseSize's
 * static fields, then logs them.
 */
package com.welvanex.inkcase.photo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvanex.inkcase.photo.utils.InkCaseSize;
import com.welvanex.inkcase.photo.utils.LogUtil;

/**
 * 
 * Brocast Receiver
 * 
 */
class InkCaseSizeReceiver extends BroadcastReceiver {

	final ActivityMain activity;

	InkCaseSizeReceiver(ActivityMain main) {
		this.activity = main;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// A missing extra defaults to 360 by 600, and an explicit 0 is replaced by the same
		// default. For example, width 0 with height 800 stores 360 by 800.
		int width = bundle.getInt("width",
				360);

		int height = bundle.getInt("height",
				600);

		InkCaseSize.smallWidth = width == 0 ? 360 : width;
		InkCaseSize.smallHeight = height == 0 ? 600
				: height;

		LogUtil.logTrace(
				"ActivityMain",
				new Object[] { "InkCaseSize.whRatio:"
						+ InkCaseSize.inverseAspectRatio
						+ ",   InkCaseSize.inkcaseHeight:"
								+ InkCaseSize.smallHeight });
		LogUtil.logInfo("ActivityMain", "inkcase info:" + InkCaseSize.smallWidth + "*"
				+ InkCaseSize.smallHeight);
	}

}
