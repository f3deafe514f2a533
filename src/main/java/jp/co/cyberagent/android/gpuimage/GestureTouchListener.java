/*
 * Every touch event goes first to the image's scale detector. A one-finger move shifts offsetX and
 * offsetY by the distance since the last event, then calls updateFrame.
 */
package jp.co.cyberagent.android.gpuimage;

import android.view.MotionEvent;

/**
 * One finger drags the image inside the frame; two fingers pinch-zoom it.
 */
class GestureTouchListener implements ImageTouchListener {
    final GPUTouchImage image;
    private float lastX;
    private float lastY;

    GestureTouchListener(final GPUTouchImage image) {
        this.image = image;
    }

    @Override
    public boolean onTouch(final MotionEvent event) {
        // Returning false reports the event as unused while touch is disabled or locked.
        if (!image.touchEnabled || image.touchLocked) {
            return false;
        }
        image.scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            // Skipped during a pinch, so a zoom does not also pan the image.
            if (event.getPointerCount() == 1 && !image.scaleDetector.isInProgress()) {
                image.offsetX += event.getX() - lastX;
                image.offsetY += event.getY() - lastY;
                image.updateFrame();
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // The finger that stays becomes the drag origin.
            final int stays = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(stays);
            lastY = event.getY(stays);
            return true;
        default:
            break;
        }
        // Every other event, DOWN included, sets the origin for the next move.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
