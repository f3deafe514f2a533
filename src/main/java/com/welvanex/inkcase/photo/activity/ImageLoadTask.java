/*
 * Reloads the image grid. The fragment's loadPictures runs off the UI thread, then on the UI
 * thread the result replaces the contents of items and the adapter is notified.
 */
package com.welvanex.inkcase.photo.activity;

import android.os.AsyncTask;

import com.welvanex.inkcase.photo.model.ImageItem;

import java.util.ArrayList;

class ImageLoadTask extends AsyncTask<Void, Void, ArrayList<ImageItem>>{

	private boolean loading = false;

	final ImageGridFragment fragment;

	ImageLoadTask(ImageGridFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.loading = true;
	}

	@Override
	protected ArrayList<ImageItem> doInBackground(Void... params) {
		return loadImages(params);
	}

	@Override
	protected void onPostExecute(ArrayList<ImageItem> result) {
		onImagesLoaded(result);
	}

	protected ArrayList<ImageItem> loadImages(Void... params) {
		return fragment.loadPictures();
	}

	protected void onImagesLoaded(ArrayList<ImageItem> result) {
		super.onPostExecute(result);
		// The contents are copied into the existing list instead of swapping the reference, so
		// code holding items, such as DeleteClickListener's loop, keeps working on the same list.
		fragment.items.clear();
		fragment.items.addAll(result);

		this.loading = false;
		// Only an empty result attaches emptyView to the grid.
		if (fragment.items == null || fragment.items.isEmpty()) {
			fragment.gridView.setEmptyView(fragment.emptyView);
		}
		fragment.imageAdapter.notifyDataSetChanged();
	}

}
