/*
 * Single-method hook through which a GL surface view forwards its touches.
 */
package jp.co.cyberagent.android.gpuimage;

import android.view.MotionEvent;

/**
 * Gets the touch events of a TouchGLSurfaceView; returns whether it used them.
 */
public interface ImageTouchListener {
    boolean onTouch(MotionEvent event);
}
