/*
 * Binds the fragment's photoPaths list to a grid of thumbnails for the album being viewed. Each
 * cell is inflated once, keeps a PhotoViewHolder in its tag and is reused, and its image is
 * requested from the fragment's imageLoader by path on every bind. Item height has no value until
 * the layout listener calls setItemHeight, which rebuilds the shared layout params, tells the
 * loader the new size and refreshes the grid.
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

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.activity.GalleryLocalFragment.PhotoViewHolder;
import com.welvanex.inkcase.photo.widget.RecyclingImageView;

@SuppressLint("InflateParams")
class PhotoAdapter extends BaseAdapter {
	final GalleryLocalFragment fragment;
	Context context;

	// 该列表的列数
	private int numColumns = 0;
	// 每列图片高度
	private int itemHeight = 0;
	// 默认View属性
	private AbsListView.LayoutParams layoutParams;

	public PhotoAdapter(GalleryLocalFragment fragment, Context c) {
        this.fragment=fragment;
		context = c;
		layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
	}

	@Override
	public int getCount() {
		// The field is read on each call, so once a load task puts a new list in place, the count
		// follows after notifyDataSetChanged.
		return fragment.photoPaths.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.photoPaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PhotoViewHolder photoholder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_item_photo, null, false);
			photoholder = new PhotoViewHolder();
			photoholder.thumbnail = (RecyclingImageView) convertView
					.findViewById(R.id.thumbnail);
			photoholder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setLayoutParams(layoutParams);
			convertView.setTag(photoholder);
		} else {
			photoholder = (PhotoViewHolder) convertView.getTag();
		}

		// A recycled cell may still have params for an older height. Resetting them keeps every
		// cell at the current itemHeight.
		if (convertView.getLayoutParams().height != itemHeight) {
			convertView.setLayoutParams(layoutParams);
		}
		// 调用ImageLoader加载图片
		fragment.imageLoader.loadImage(fragment.photoPaths.get(position),
				photoholder.thumbnail);
		return convertView;

	}

	/**
	 * 设置Item高度
	 * 
	 */
	public void setItemHeight(int height) {
		// Repeated layout passes with the same height return here without refreshing.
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
