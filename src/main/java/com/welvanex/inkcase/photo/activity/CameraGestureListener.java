/*
 * Gesture listener for the camera screen. A left-to-right fling acts as back. When touch shooting
 * is enabled, a single or double tap restarts the capture sequence by posting the capture message
 * to the activity's capture handler.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Back-fling thresholds: more than 90 px of horizontal travel, more than 80 px/s of horizontal
     * speed, and less than 120 px of vertical drift.
     */
    private int swipeMinDistance = 90;
    private int swipeMinVelocity = 80;
    private int swipeMaxOffset = 120;
    final ActivityCamera activity;


    CameraGestureListener(ActivityCamera camera) {
        this.activity = camera;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        // Only rightward movement counts, because e2 minus e1 in x must exceed 90. For example,
        // moving 100 px right and 10 px up at 300 px/s triggers back, while moving 100 px left
        // does not.
        if ((e2.getX() - e1.getX() > swipeMinDistance && Math.abs(velocityX) > swipeMinVelocity && Math.abs(e1
                .getY() - e2.getY()) < swipeMaxOffset)) {
            activity.onBackPressed();
            result = true;
        }

        return result;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean result;
        if (activity.touchShootEnabled) {
            // Removing pending message 100 first stops repeated taps from queuing several
            // countdowns. A tap starts a capture only when touchShootEnabled.
            activity.captureHandler.removeMessages(activity.CAPTURE_MESSAGE);
            activity.captureHandler.sendMessage(activity.captureHandler.obtainMessage(activity.CAPTURE_MESSAGE));
            result = true;
        } else {
            result = super.onSingleTapUp(e);
        }
        return result;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean result = false;
        // A double tap does exactly what a single tap does.
        if (activity.touchShootEnabled) {
            activity.captureHandler.removeMessages(activity.CAPTURE_MESSAGE);
            activity.captureHandler.sendMessage(activity.captureHandler.obtainMessage(activity.CAPTURE_MESSAGE));
            result = true;
        } else {
            result = super.onDoubleTap(e);
        }
        return result;

    }
}
