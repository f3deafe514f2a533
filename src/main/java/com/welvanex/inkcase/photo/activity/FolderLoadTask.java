package com.welvanex.inkcase.photo.activity;

import android.view.View;

import com.welvanex.inkcase.photo.utils.LoadImageFromPathTask;

import java.util.ArrayList;

/**
 * 相册列表AsyncTask
 *
 */

class FolderLoadTask extends LoadImageFromPathTask {
	final GalleryLocalFragment fragment;

	FolderLoadTask(GalleryLocalFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * photoLoading true marks a load as running, so a refresh meanwhile does not start another.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.emptyView.setVisibility(View.VISIBLE);
		fragment.photoLoading = true;
	}

	@Override
	protected void onPostExecute(ArrayList<String> result) {
		onPhotosLoaded(result);

	}

	/**
	 * The old list is cleared and then replaced by result itself, not copied into. Anything still
	 * holding the old list sees it empty. photoLoading is reset last.
	 */
	protected void onPhotosLoaded(ArrayList<String> result) {
		super.onPostExecute(result);
		fragment.photoGrid.onRefreshComplete();
		fragment.emptyView.setVisibility(View.GONE);
		fragment.photoPaths.clear();
		fragment.photoPaths = result;
		fragment.photoAdapter.notifyDataSetChanged();
		fragment.photoLoading = false;
	}

}
