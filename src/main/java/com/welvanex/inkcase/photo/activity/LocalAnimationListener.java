/*
 * Hides the fragment's photo grid once the attached view animation ends, so the grid stays shown
 * for the whole animation. Start and repeat events are ignored.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * "相册"动画监听
 * 
 */
class LocalAnimationListener implements Animation.AnimationListener {
	final GalleryLocalFragment fragment;

	LocalAnimationListener(GalleryLocalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.photoGrid.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
