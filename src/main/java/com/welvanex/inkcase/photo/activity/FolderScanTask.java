/*
 * Walks every storage volume on a background thread, looking for folders that contain image files,
 * and publishes each such folder to the UI thread as it is found. onPreExecute clears the
 * fragment's folders list and sets folderScanning. Each published FolderInfo is appended and the
 * folder adapter notified, and finishScan hides the empty view and clears the flag.
 * LocalRefreshListener checks that flag so a pull-to-refresh does not start a second scan while
 * one runs.
 */
package com.welvanex.inkcase.photo.activity;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.welvanex.inkcase.photo.activity.GalleryLocalFragment.FolderInfo;
import com.welvanex.inkcase.photo.utils.ImageFilter;
import com.welvanex.inkcase.photo.utils.LogUtil;

import java.io.File;

/**
 *
 * 相册列表信息AsyncTask
 *
 */
class FolderScanTask extends AsyncTask<Void, FolderInfo, Void>{
	final GalleryLocalFragment fragment;
	/**
	 * Scanning stops at exactly this path, so the Android/data tree on external storage is not
	 * listed.
	 */
	String androidDataPath = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data";
	String noMediaName=".nomedia";

	FolderScanTask(GalleryLocalFragment fragment) {
        this.fragment=fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		for (File f : GalleryLocalFragment.listStorageVolumes()) {
			scanDirectory(f);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(FolderInfo... values) {
		publishFolder(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishScan(result);
	}

	protected void publishFolder(FolderInfo... info) {
		super.onProgressUpdate(info);
		fragment.folders.add(info[0]);
		fragment.folderAdapter.notifyDataSetChanged();
	}

	/**
	 * Look for folders with images.
	 * 
	 * @param folder
	 *            the folder to scan recursively
	 */
	private void scanDirectory(File folder) {
		// Hidden folders and the Android/data folder are skipped together with everything below
		// them.
		if (folder.getName().startsWith(".")||folder.getPath().equals(androidDataPath)) {
			LogUtil.logError("startsWith.", folder.getName());
			return;
		}
		File[] entries = folder.listFiles();
		if (entries!=null) {
			for (int i = 0; i < entries.length; i++) {
				// A .nomedia entry excludes this folder and, because the return comes before the
				// recursion, all of its subfolders too.
				if (entries[i].getName().equals(noMediaName)) {
					LogUtil.logError("ignoreFile.", entries[i].getName());
					return;
				}
			}
		}
		// Filtered separately from entries so that only image files are counted. A folder with
		// none is not published but is still descended into.
		File[] files = folder.listFiles(new ImageFilter());

		if (files != null && files.length > 0) {
			FolderInfo folderInfo = new FolderInfo();
			// Example: for a folder Camera holding 12 images, thumbPath is the first image's
			// path, folderPath the folder path, folderName "Camera" and photoCount 12.
			folderInfo.thumbPath = files[0].getAbsolutePath();
			folderInfo.folderPath = folder.getAbsolutePath();
			folderInfo.folderName = folder.getName();
			folderInfo.photoCount = files.length;
			// This folder has images in it! Publish it.
			publishProgress(folderInfo);
		}

		if (entries != null) {
			// Scan children recursively.
			for (int i = 0; i < entries.length; i++) {
				if (entries[i].isDirectory()) {
					scanDirectory(entries[i]);
				}
			}
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.folderScanning = true;
		fragment.folders.clear();
		fragment.emptyView.setVisibility(View.VISIBLE);
		fragment.folderGrid.onRefreshComplete();
	}

	protected void finishScan(Void result) {
		super.onPostExecute(result);
		fragment.emptyView.setVisibility(View.GONE);
		fragment.folderScanning = false;
	}
	
	

}
