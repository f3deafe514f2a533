/*
 * Turns horizontal flings on the gallery screen into navigation. A leftward fling calls
 * handleBackPressed and a rightward one calls consumeBack, and the listener returns whatever the
 * gallery returns.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 *
 * "相册"界面滑动监听
 *
 */
class GalleryFlingListener extends GestureDetector.SimpleOnGestureListener {

	/**
	 * A fling counts only with more than 90 pixels of horizontal travel, more than 80 pixels per
	 * second horizontally and less than 120 pixels of vertical drift.
	 */
	private int minXDistance = 90;
	private int minVelocity = 80;
	private int maxYDistance = 120;
	final ActivityGallery gallery;

	GalleryFlingListener(ActivityGallery gallery) {
		this.gallery=gallery;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
		// A missing event leaves the fling unconsumed.
		if (e1 == null || e2 == null) {
			return false;
		}
		// 向左滑动
		if ((e1.getX() - e2.getX() > minXDistance)
				&& (Math.abs(vX) > minVelocity)
				&& Math.abs(e1.getY() - e2.getY()) < maxYDistance) {
			return gallery.handleBackPressed();
		}

		// 向右滑动
		else if ((e2.getX() - e1.getX() > minXDistance)
				&& (Math.abs(vX) > minVelocity)
				&& Math.abs(e1.getY() - e2.getY()) < maxYDistance) {
			return gallery.consumeBack();
		}
		return false;
	}

}
