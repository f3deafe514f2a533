/*
 * Picture callback that stops the camera, which also unregisters the sensor listener, shows a
 * processing dialog, and hands the picture bytes to a PictureSaveThread so that saving runs off
 * this thread.
 */
package com.welvanex.inkcase.photo.activity;

import android.app.ProgressDialog;
import android.hardware.Camera;

import com.welvanex.inkcase.photo.R;

class PictureTakenCallback implements Camera.PictureCallback {
    final ActivityCamera camera;


    PictureTakenCallback(ActivityCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera hardwareCamera) {
        camera.cameraController.stopCamera();
        camera.progressDialog = ProgressDialog.show(camera, "",
                camera.getString(R.string.processing_photo));
        new PictureSaveThread(this, data, hardwareCamera).start();

    }


}
