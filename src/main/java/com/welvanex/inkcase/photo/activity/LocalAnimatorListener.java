/*
 * When the switch animation finishes, moves focus to the photo grid and hides the folder grid, so
 * the folder grid is removed only after the animation has played.
 */
package com.welvanex.inkcase.photo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 相册列表和相册内相片列表切换动画监听
 *
 * 
 */
class LocalAnimatorListener extends AnimatorListenerAdapter {

	final GalleryLocalFragment fragment;

	LocalAnimatorListener(GalleryLocalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		fragment.photoGridView.requestFocus();
		fragment.folderGrid.setVisibility(View.GONE);
	}

}
