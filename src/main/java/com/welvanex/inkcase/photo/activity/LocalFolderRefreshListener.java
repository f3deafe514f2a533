package com.welvanex.inkcase.photo.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 相册内相片列表下拉刷新Listener
 *
 * 
 */
class LocalFolderRefreshListener  implements PullToRefreshBase.OnRefreshListener<GridView> {
	final GalleryLocalFragment fragment;

	LocalFolderRefreshListener(GalleryLocalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		// Skipped while a load is running. folderPath holds the folder's own path (set in
		// FolderScanTask), so this loads that directory. selectedFolder must index into folders.
		if (!fragment.photoLoading) {
			new FolderLoadTask(fragment).execute(fragment.folders
					.get(fragment.selectedFolder).folderPath);
		} else {
			fragment.photoGrid.onRefreshComplete();
		}
	}
}
