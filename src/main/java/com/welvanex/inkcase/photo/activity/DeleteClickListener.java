/*
 * Confirms a deletion from the dialog. It closes the dialog, deletes the file of every selected
 * item in the fragment's items list, then starts an ImageLoadTask to rebuild the list.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.View;

import com.welvanex.inkcase.photo.model.ImageItem;
import com.welvanex.inkcase.photo.widget.CustomAlertDialog;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {

	private final CustomAlertDialog dialog;

    final ImageGridFragment fragment;

	DeleteClickListener(ImageGridFragment fragment, CustomAlertDialog dialog) {
        this.fragment=fragment;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Delete the selected files, then reload the list.
		for (ImageItem image : fragment.items) {
			if (image.selected) {
				fragment.deleteFile(new File(image.path));
			}
		}
		// The list is rebuilt through loadPictures rather than having entries removed here, so the
		// grid is refilled from whatever loadPictures returns.
		new ImageLoadTask(fragment).execute();
	}

}
