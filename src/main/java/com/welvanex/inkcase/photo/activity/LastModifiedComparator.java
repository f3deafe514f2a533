/*
 * Orders files newest first by lastModified. Equal times compare as 0, so a stable sort keeps
 * their input order.
 */
package com.welvanex.inkcase.photo.activity;

import java.io.File;
import java.util.Comparator;

/**
 * 
 * 根据最终修改时间排序
 * 
 */
class LastModifiedComparator implements Comparator {
	final ImageGridFragment fragment;
	LastModifiedComparator(ImageGridFragment fragment) {
		this.fragment=fragment;
	}
	public int compare(File file1, File file2) {
		int result = 0;

		if (file1.lastModified() > file2.lastModified()) {
			result = -1;
		} else if (file1.lastModified() < file2.lastModified()) {
			result = 1;
		}

		return result;
	}

	@Override
	public int compare(Object object1, Object object2) {
		// The raw Comparator entry point casts both arguments, so it can only sort File elements.
		return this.compare((File) object1, (File) object2);
	}
}
