/*
 * Leaves the grid's selection mode whenever the dialog is dismissed while selection is active.
 * DeleteClickListener also dismisses the dialog before deleting, so this runs after a confirm as
 * well.
 */
package com.welvanex.inkcase.photo.activity;

import android.content.DialogInterface;

class ImageGridDismissListener implements DialogInterface.OnDismissListener {

	final ImageGridFragment fragment;

	ImageGridDismissListener(ImageGridFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// if dialog is disapeared which mean cancel delete
		if (fragment.selectionMode) {
			fragment.exitSelectionMode();
		}
	}

}
