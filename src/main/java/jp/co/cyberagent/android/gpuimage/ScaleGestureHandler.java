/*
 * Sends each pinch step to GPUTouchImage.zoomImage as the change from a factor of 1.
 */
package jp.co.cyberagent.android.gpuimage;

import android.view.ScaleGestureDetector;

/**
 * Turns a pinch into a zoom step: a scale factor of 1.1 zooms in by 0.1.
 */
class ScaleGestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final GPUTouchImage image;

    ScaleGestureHandler(final GPUTouchImage image) {
        this.image = image;
    }

    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        // A factor of 0.9 gives -0.1, a zoom out.
        image.zoomImage(detector.getScaleFactor() - 1.0f);
        return true;
    }
}
