/*
 * Runnable that hands one permit back to a Semaphore.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.concurrent.Semaphore;

/**
 * Queued on the renderer's draw queue; releases the semaphore a caller waits on once the draw
 * queue reaches it.
 */
class SemaphoreReleaser implements Runnable {
    final GPUTouchImage image;
    private final Semaphore lock;

    SemaphoreReleaser(final GPUTouchImage image, final Semaphore lock) {
        this.image = image;
        this.lock = lock;
    }

    @Override
    public void run() {
        // Each run adds exactly one permit, which frees one blocked acquire.
        lock.release();
    }
}
