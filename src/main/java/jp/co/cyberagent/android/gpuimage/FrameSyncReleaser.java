/*
 * Behaves exactly like SemaphoreReleaser; only its own type marks the frame-buffer redraw point.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.concurrent.Semaphore;

/**
 * The releaser filterBitmap queues before it redraws the frame buffers.
 */
class FrameSyncReleaser extends SemaphoreReleaser {
    FrameSyncReleaser(final GPUTouchImage image, final Semaphore lock) {
        super(image, lock);
    }
}
