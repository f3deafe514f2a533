/*
 * A GLSurfaceView that passes each touch event to an ImageTouchListener, set by
 * GPUTouchImage.attachView.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchGLSurfaceView extends GLSurfaceView {
    
    ImageTouchListener touchListener;

    public TouchGLSurfaceView(Context context) {
        super(context);
    }

    public TouchGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // With no listener the event is refused, so Android sends this view no further events of
        // that gesture; the superclass handler is never called.
        boolean ret = false;
        if (touchListener != null) {
            ret = touchListener.onTouch(event);
        }
        return ret;
    }

    public void setMyTouchListener(ImageTouchListener touchListener) {
        this.touchListener = touchListener;
    }

}
