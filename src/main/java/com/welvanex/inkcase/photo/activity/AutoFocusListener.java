/*
 * Autofocus callback that takes the picture as soon as focusing ends, whether or not focus
 * succeeded, because the success flag is ignored.
 */
package com.welvanex.inkcase.photo.activity;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final ActivityCamera camera;

    AutoFocusListener(ActivityCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAutoFocus(boolean success, Camera hardwareCamera) {
        camera.takePicture();
    }
}
