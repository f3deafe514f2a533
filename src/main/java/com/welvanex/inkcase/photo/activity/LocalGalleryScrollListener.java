/*
 * Keeps the fragment's image loader paused while a grid is flinging and running in every other
 * scroll state. Changes in scroll position are ignored, so only the fling state affects loading.
 */
package com.welvanex.inkcase.photo.activity;

import android.widget.AbsListView;

/**
 * 
 * Photo Gallery Scroll Listener
 * 
 * 
 */
class LocalGalleryScrollListener implements AbsListView.OnScrollListener {

	final GalleryLocalFragment fragment;

	LocalGalleryScrollListener(GalleryLocalFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING) {
			fragment.imageLoader.setPauseWork(true);
		} else {
			fragment.imageLoader.setPauseWork(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Nothing
	}

}
