package com.welvanex.inkcase.photo.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 相册列表下拉刷新Listener
 *
 * 
 */
class LocalRefreshListener implements com.handmark.pulltorefresh.library.i {
	final GalleryLocalFragment fragment;

	LocalRefreshListener(GalleryLocalFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * While a scan is running (folderGridShown true), no second FolderScanTask starts; k() is
	 * called on folderGrid instead.
	 */
	@Override
	public void a(PullToRefreshBase refreshView) {
		if (!fragment.folderGridShown) {
			new FolderScanTask(fragment).execute();
		} else {
			fragment.folderGrid.k();
		}
	}
}
