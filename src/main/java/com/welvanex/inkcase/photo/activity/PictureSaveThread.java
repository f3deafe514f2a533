package com.welvanex.inkcase.photo.activity;

import android.hardware.Camera;

class PictureSaveThread extends Thread {
    final PictureTakenCallback callback;
    private final byte[] jpegData;
    private final Camera hardwareCamera;


    PictureSaveThread(PictureTakenCallback params, byte[] data, Camera camer) {
        this.callback = params;
        this.jpegData = data;
        this.hardwareCamera = camer;
    }

    @Override
    public void run() {
        try {
            // Waits one second before saving. An interrupt only cuts the wait short; saving still
            // happens.
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        // The flag is true when the shot came from a camera other than the back one.
        callback.camera.saveAndOpen(jpegData, hardwareCamera, !callback.camera.backCameraSelected);
    }

}
