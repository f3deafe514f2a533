/*
 * Uses the camera APIs from API level 9 to count the cameras, open one by id and read its facing
 * and sensor orientation. It copies facing and orientation into CameraInfo2 so that callers need
 * not use Camera.CameraInfo. hasCamera scans the camera ids for a matching facing.
 */
package com.welvanex.inkcase.photo.utils;

import android.annotation.TargetApi;
import android.hardware.Camera;

@TargetApi(value = 9)
public class CameraHelperGB implements CameraHelperImpl {
    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public Camera openCamera(int cameraId) {
        return Camera.open(cameraId);
    }

    @Override
    public boolean hasCamera(int facing) {
        return findCameraByFacing(facing) != -1;
    }

    @Override
    public void getCameraInfo(int cameraId, CameraInfo2 cameraInfo) {
        // cameraId must lie between 0 and getCameraCount() − 1.
        Camera.CameraInfo gbCameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, gbCameraInfo);
        cameraInfo.facing = gbCameraInfo.facing;
        cameraInfo.orientation = gbCameraInfo.orientation;
    }

    /**
     * Scans the ids in order and returns the first camera with the requested facing, or −1 if
     * there is none. One CameraInfo object is reused because getCameraInfo overwrites its fields
     * on each call.
     */
    private int findCameraByFacing(int facing) {
        int numberCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo gbCameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberCameras; i++) {
            Camera.getCameraInfo(i, gbCameraInfo);
            if (gbCameraInfo.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
