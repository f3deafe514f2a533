/*
 * Handler that, for any message, calls the camera activity's refocus and then cancels autofocus.
 * It does this only while the weakly held activity still exists and a camera is open.
 */
package com.welvanex.inkcase.photo.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class FocusCancelHandler extends Handler {
    private final WeakReference<ActivityCamera> cameraRef;

    FocusCancelHandler(ActivityCamera activity) {
        cameraRef = new WeakReference<ActivityCamera>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        ActivityCamera activity = cameraRef.get();
        if (activity != null && activity.cameraController != null
                && activity.cameraController.camera != null) {
            activity.refocus();
            activity.cameraController.camera.cancelAutoFocus();
        }
    }
}
