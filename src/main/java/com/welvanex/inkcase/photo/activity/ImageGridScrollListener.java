/*
 * Pauses the fragment's image loader while the grid is flinging and resumes it in every other
 * scroll state. Scroll position changes are ignored.
 */
package com.welvanex.inkcase.photo.activity;

import android.widget.AbsListView;

class ImageGridScrollListener implements AbsListView.OnScrollListener {

	final ImageGridFragment fragment;

	ImageGridScrollListener(ImageGridFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a fling pauses loading, so touch scrolling and idle both leave the loader running.
		if (scrollState == SCROLL_STATE_FLING) {
			fragment.imageLoader.setPauseWork(true);
		} else {
			fragment.imageLoader.setPauseWork(false);
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Do nothing

	}

}
