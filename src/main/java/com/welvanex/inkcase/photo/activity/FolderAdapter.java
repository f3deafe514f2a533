/*
 * Binds the fragment's folders list to a grid of album cells, each showing a thumbnail, the folder
 * name and the photo count in parentheses. Cells are reused through a FolderViewHolder kept in the
 * view's tag, and thumbnails come from the fragment's imageLoader. Row height has no value until a
 * layout listener calls setItemHeight, which rebuilds the shared layout params, resizes image
 * loading and refreshes the grid. Count and items read the fragment's list on each call, so
 * changes to it show after notifyDataSetChanged.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.activity.GalleryLocalFragment.FolderViewHolder;
import com.welvanex.inkcase.photo.widget.RecyclingImageView;

/**
 * 相册列表Adapter
 *
 */
@SuppressLint("InflateParams")
class FolderAdapter extends BaseAdapter {
	/**
	 * This owner supplies the folders list and imageLoader on every call, and the adapter keeps no
	 * copy of either.
	 */
	final GalleryLocalFragment fragment;
	Context context;
	// 该列表的列数
	private int numColumns = 0;
	// 每列图片高度
	private int itemHeight = 0;
	// 默认View属性
	private AbsListView.LayoutParams layoutParams;

	public FolderAdapter(GalleryLocalFragment fragment, Context c) {
		this.fragment=fragment;
		context = c;
		// Until setItemHeight runs, cells fill the parent both ways.
		layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
	}

	@Override
	public int getCount() {
		return fragment.folders.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		FolderViewHolder folderholder;
		// A cell is inflated only when the grid offers no recycled view. The holder keeps its
		// child views so later binds skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_item_album, null, false);
			folderholder = new FolderViewHolder();
			folderholder.thumbnail = (RecyclingImageView) convertView
					.findViewById(R.id.thumbnail);
			folderholder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			folderholder.nameText = (TextView) convertView
					.findViewById(R.id.groupItemTitle);
			folderholder.countText = (TextView) convertView
					.findViewById(R.id.groupItemCount);
			convertView.setLayoutParams(layoutParams);
			convertView.setTag(folderholder);
		} else {
			folderholder = (FolderViewHolder) convertView.getTag();
		}

		// A recycled cell may still have params from before the last setItemHeight, so its height
		// is checked against the current value on each bind.
		if (convertView.getLayoutParams().height != itemHeight) {
			convertView.setLayoutParams(layoutParams);
		}
		// folderName holds the directory name and thumbPath the first image's path, as
		// FolderScanTask fills them. The thumbnail therefore shows that first image.
		folderholder.countText.setText("(" + fragment.folders.get(position).photoCount
				+ ")");
		folderholder.nameText
				.setText("" + fragment.folders.get(position).folderName);
		fragment.imageLoader.loadImage(fragment.folders.get(position).thumbPath,
				folderholder.thumbnail);
		return convertView;
	}

	/**
	 * 设置Item高度
	 * 
	 */
	public void setItemHeight(int height) {
		// An unchanged height returns early, so repeated layout passes cause no extra refresh.
		if (height == itemHeight) {
			return;
		}
		itemHeight = height;
		layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				itemHeight);
		fragment.imageLoader.setImageSize(itemHeight);
		notifyDataSetChanged();
	}

	public void setNumColumns(int nc) {
		numColumns = nc;
	}

	public int getNumColumns() {
		return numColumns;
	}
}
