/*
 * On each global layout of the image grid, sets the adapter's column count and a square item
 * height from the grid's width, but only while no column count is set yet.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.ViewTreeObserver;

import com.welvanex.inkcase.photo.utils.LogUtil;

class ImageGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ImageGridFragment fragment;

	ImageGridLayoutListener(ImageGridFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onGlobalLayout() {
		// Computes columns once, while the count is 0. Example: width 720, thumbWidth 100,
		// thumbSpacing 20 gives 6 columns and a square-fit item height of 100.
		if (fragment.imageAdapter.getColumns() == 0) {
			// The division is on integers, so the result is already rounded down. A grid of width
			// 0 before measurement gives 0 columns, and sizing waits for a later layout pass.
			final int numColumns = (int) Math.floor(fragment.gridView.getWidth()
					/ (fragment.thumbWidth + fragment.thumbSpacing));
			if (numColumns > 0) {
				final int columnWidth = (fragment.gridView.getWidth() / numColumns)
						- fragment.thumbSpacing;
				fragment.imageAdapter.setColumns(numColumns);
				fragment.imageAdapter.setItemHeight(columnWidth);
				LogUtil.logDebug("ImageGridFragment", "onCreateView - numColumns set to "
						+ numColumns);
			}
		}
	}
}
