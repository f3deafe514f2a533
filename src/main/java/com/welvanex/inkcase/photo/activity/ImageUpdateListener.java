/*
 * After the image view loads an image, stores it as the current bitmap, selects the filter at
 * selectedFilterIndex, passes the result to updateSeekBar and requests a redraw.
 */
package com.welvanex.inkcase.photo.activity;

import jp.co.cyberagent.android.gpuimage.ImageLoadListener;

class ImageUpdateListener implements ImageLoadListener {


    final ActivityFunction activity;

    ImageUpdateListener(ActivityFunction function) {
        activity = function;
    }

    @Override
    public void onImageLoaded() {
        activity.currentBitmap = activity.imageView.getImage();
        activity.updateSeekBar(activity.filterTools.selectFilter(activity.selectedFilterIndex));
        activity.imageView.requestRender();
    }
}
