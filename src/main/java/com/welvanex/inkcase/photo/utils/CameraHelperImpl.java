/*
 * The set of camera operations that both back ends implement; CameraHelper delegates to one of
 * them.
 */
package com.welvanex.inkcase.photo.utils;

import android.hardware.Camera;

public interface CameraHelperImpl {
    void getCameraInfo(int i, CameraInfo2 cameraInfo);

    int getCameraCount();

    boolean hasCamera(int i);

    Camera openCamera(int i);
}
