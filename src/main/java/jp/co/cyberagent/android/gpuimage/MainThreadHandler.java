/*
 * Handler bound to the main looper, holding the GPUTouchImage it works for.
 */
package jp.co.cyberagent.android.gpuimage;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread, for work that must leave the GL thread.
 */
class MainThreadHandler extends Handler {
    final GPUTouchImage image;

    MainThreadHandler(final GPUTouchImage image) {
        // Uses the main looper whichever thread constructs it.
        super(Looper.getMainLooper());
        this.image = image;
    }
}
