/*
 * Accepts files whose lowercased name ends in jpg, jpeg or png.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileFilter;

/**
 * 
 * 本地相册图片过滤器
 * 
 */
class ImageFileFilter implements FileFilter {
	final ActivityBrowse browse;
	private String[] suffixes = { "jpg", "jpeg", "png" };

	ImageFileFilter() {
		this(null);
	}

	ImageFileFilter(ActivityBrowse activity) {
		this.browse=activity;
	}

	@SuppressLint("DefaultLocale")
	public boolean accept(File pathname) {
		boolean allowed = false;
		for (String suffix : suffixes) {
			// Lowercasing makes the suffix match case-insensitive, so a name such as PHOTO.JPEG
			// passes.
			final String str = pathname.getName().toLowerCase();
			if (str.endsWith(suffix)) {
				allowed = true;
				break;
			}
		}
		return allowed;
	}
}
