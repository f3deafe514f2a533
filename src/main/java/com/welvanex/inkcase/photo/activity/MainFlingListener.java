/*
 * Turns horizontal flings on the main screen into navigation. A leftward fling opens the camera
 * screen and a rightward fling opens the gallery, each with its own transition. A fling counts
 * only with more than 90 pixels across, more than 80 pixels per second horizontally and less than
 * 120 pixels of vertical drift.
 */
package com.welvanex.inkcase.photo.activity;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welvanex.inkcase.photo.R;

/**
 *
 * "首页"左右滑动监听
 *
 */
 class MainFlingListener extends GestureDetector.SimpleOnGestureListener {
	private int minXDistance = 90;
	private int minVelocity = 80;
	private int maxYDistance = 120;
    final ActivityMain activity;

     MainFlingListener(ActivityMain main) {
		 this.activity=main;
	 }

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
		// 向左滑动
		if ((e1.getX() - e2.getX() > minXDistance)
				&& (Math.abs(vX) > minVelocity)
				&& Math.abs(e1.getY() - e2.getY()) < maxYDistance) {
			// Example: a fling from x 400 to x 250 moves 150 pixels left and opens the camera if
			// the speed and drift limits also hold.
			Intent intent = new Intent(activity, ActivityCamera.class);
			activity.startActivity(intent);
			// This call follows startActivity so the animation applies to that transition.
			activity.overridePendingTransition(R.anim.mainpage_in_left,
					R.anim.mainpage_out_left);
			return true;
		}

		// 向右滑动
		else if ((e2.getX() - e1.getX() > minXDistance)
				&& (Math.abs(vX) > minVelocity)
				&& Math.abs(e1.getY() - e2.getY()) < maxYDistance) {
			Intent intent = new Intent(activity, ActivityGallery.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.mainpage_in_right,
					R.anim.mainpage_out_right);
			return true;
		}
		return false;
	}
}
