/*
 * Welcome screen that shows the welcome layout and hands its timing to a WelcomeHandler built with
 * this activity, which is queued in onResume and purged in onPause.
 */
package com.welvanex.inkcase.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.welvanex.inkcase.photo.R;

public class ActivityWelcome extends Activity {
	private Handler handler = new WelcomeHandler(this);
	/**
	 * Static, so every instance of this screen queues the same message code.
	 */
	private static int nextMessage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The handler gets message nextMessage 2000 ms after each resume, as onPause clears it.
		handler.sendEmptyMessageDelayed(nextMessage, 2000);
	}

	@Override
	public void onPause() {
		super.onPause();
		this.handler.removeCallbacksAndMessages(null);
	}
}
