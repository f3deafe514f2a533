/*
 * Converts device orientation events into a rotation for the selected camera, and stores it in the
 * activity's rotation field only while a camera is open.
 */
package com.welvanex.inkcase.photo.activity;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {

    final ActivityCamera activity;

    public OrientationListener(ActivityCamera camera, Context context) {
        super(context);
        this.activity = camera;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN)
            return;
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(activity.cameraController.cameraId, info);
        // Rounds to the nearest multiple of 90: 44 gives 0, 46 gives 90, and 350 gives 360.
        orientation = (orientation + 45) / 90 * 90;
        int rotation = 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras subtract the device angle; for example, sensor 270 and device 90 give
            // (270 - 90 + 360) % 360 = 180.
            rotation = (info.orientation - orientation + 360) % 360;
        } else {
            // A back camera adds the angles; for example, sensor 90 and device 90 give 180.
            rotation = (info.orientation + orientation) % 360;
        }
        if (activity.rotation != rotation) {
            if (activity.cameraController.camera != null) {
                activity.rotation = rotation;
            }
        }
    }
}
