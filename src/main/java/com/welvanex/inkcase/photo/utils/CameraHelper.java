/*
 * Picks a camera back end once by API level and forwards all calls to it: CameraHelperGB on
 * Gingerbread and later, which handles several cameras, and CameraHelperBase before that.
 * getDisplayOrientation combines the screen rotation with the camera's sensor orientation to get
 * the angle for the preview display.
 */
package com.welvanex.inkcase.photo.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

public class CameraHelper {
    private final CameraHelperImpl impl;

    public CameraHelper(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            impl = new CameraHelperGB();
        } else {
            impl = new CameraHelperBase(ctx);
        }
    }

    public int getCameraCount() {
        return impl.getCameraCount();
    }

    public Camera openCamera(int cameraId) {
        return impl.openCamera(cameraId);
    }

    public boolean hasFrontCamera() {
        return impl.hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackCamera() {
        return impl.hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public void getCameraInfo(int cameraId, CameraInfo2 cameraInfo) {
        impl.getCameraInfo(cameraId, cameraInfo);
    }

    /**
     * Worked examples: a back camera with orientation 90 at ROTATION_0 gives (90 − 0 + 360) % 360
     * = 90. A back camera with orientation 0 at ROTATION_270 gives 90, because adding 360 keeps
     * the result non-negative. A front camera with orientation 270 at ROTATION_90 gives (270 + 90)
     * % 360 = 0.
     */
    public int getDisplayOrientation(Activity activity, int cameraId) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
        case Surface.ROTATION_0:
            degrees = 0;
            break;
        case Surface.ROTATION_90:
            degrees = 90;
            break;
        case Surface.ROTATION_180:
            degrees = 180;
            break;
        case Surface.ROTATION_270:
            degrees = 270;
            break;
        }

        CameraInfo2 info = new CameraInfo2();
        getCameraInfo(cameraId, info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }
}
