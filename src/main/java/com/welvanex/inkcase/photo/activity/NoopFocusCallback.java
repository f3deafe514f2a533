/*
 * Autofocus callback whose handler ignores both the success flag and the camera and does nothing.
 */
package com.welvanex.inkcase.photo.activity;

import android.hardware.Camera;

class NoopFocusCallback implements Camera.AutoFocusCallback {

    final ActivityCamera camera;

    NoopFocusCallback(ActivityCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

}
