/*
 * Turns a double tap into the same action as clicking ActivityFunction's preview icon, through
 * clickById.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welvanex.inkcase.photo.R;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ActivityFunction function;

    DoubleTapListener(final ActivityFunction function) {
        this.function = function;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent motionEvent) {
        this.function.clickById(R.id.previewIcon);
        // True tells the gesture detector the double tap was consumed.
        return true;
    }
}
