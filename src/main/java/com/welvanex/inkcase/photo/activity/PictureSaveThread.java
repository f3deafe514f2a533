/*
 * Background thread that waits one second and then has the camera activity save and open the
 * captured picture bytes, passing true as the last argument when a front camera was used.
 */
package com.welvanex.inkcase.photo.activity;

import android.hardware.Camera;

class PictureSaveThread extends Thread {
    final PictureTakenCallback callback;
    private final byte[] jpegData;
    private final Camera hardwareCamera;


    PictureSaveThread(PictureTakenCallback callback, byte[] data, Camera hardwareCamera) {
        this.callback = callback;
        this.jpegData = data;
        this.hardwareCamera = hardwareCamera;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        callback.camera.saveAndOpen(jpegData, hardwareCamera, !callback.camera.backCameraSelected);
    }

}
