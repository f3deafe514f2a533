package com.welvanex.inkcase.photo.grid;

import android.widget.ImageView;

/**
 * ViewHolder in the recommended ViewHolder pattern.
 * Holds references to views that need to be updated.
 *
 */
class FrameHolder {
	/**
	 * The owning adapter; image is the only view getView updates.
	 */
	final FrameAdapter adapter;

	FrameHolder(FrameAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;




}
