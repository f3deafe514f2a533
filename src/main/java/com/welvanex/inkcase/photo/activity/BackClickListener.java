/*
 * A click on the view this listener is attached to is passed to the main activity's onBackPressed,
 * so it acts like the back key.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.View;

/**
 * Back键监听事件
 *
 */
class BackClickListener implements View.OnClickListener {

    final ActivityMain activity;

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

    BackClickListener(ActivityMain main) {
        this.activity=main;
    }

}
