/*
 * Runnable that starts the activity's focus-then-capture step when it runs.
 */
package com.welvanex.inkcase.photo.activity;

class CameraRunnable implements Runnable {
    final ActivityCamera camera;

    CameraRunnable(ActivityCamera activityCamera) {
        this.camera = activityCamera;
    }

    @Override
    public void run() {
        camera.focusAndCapture();
    }
}
