/*
 * Fallback for devices before Gingerbread that assumes at most one camera, facing back. The count
 * is 1 or 0 depending on FEATURE_CAMERA, a front camera is never reported, the info is always
 * back-facing with orientation 90, and the camera id is ignored.
 */
package com.welvanex.inkcase.photo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class CameraHelperBase implements CameraHelperImpl {
    private final Context context;

    public CameraHelperBase(Context ctx) {
        context = ctx;
    }

    @Override
    public int getCameraCount() {
        return hasSystemCamera() ? 1 : 0;
    }

    @Override
    public Camera openCamera(int cameraId) {
        // cameraId is ignored; Camera.open() without an argument opens the device's first
        // back-facing camera.
        return Camera.open();
    }

    @Override
    public boolean hasCamera(int facing) {
        switch (facing) {
        case Camera.CameraInfo.CAMERA_FACING_FRONT:
            return false;
        case Camera.CameraInfo.CAMERA_FACING_BACK:
            return hasSystemCamera();
        default:
            return false;
        }
    }

    @Override
    public void getCameraInfo(int cameraId, CameraInfo2 cameraInfo) {
        cameraInfo.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // With this fixed 90, CameraHelper.getDisplayOrientation returns 90 at ROTATION_0 and 0 at
        // ROTATION_90.
        cameraInfo.orientation = 90;
    }

    private boolean hasSystemCamera() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
