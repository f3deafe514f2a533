package com.welvanex.inkcase.photo.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 相册列表下拉刷新Listener
 *
 * 
 */
class LocalRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final GalleryLocalFragment fragment;

	LocalRefreshListener(GalleryLocalFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * While a scan is running (folderScanning true), no second FolderScanTask starts; the
	 * refresh on folderGrid is completed instead.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		if (!fragment.folderScanning) {
			new FolderScanTask(fragment).execute();
		} else {
			fragment.folderGrid.onRefreshComplete();
		}
	}
}
