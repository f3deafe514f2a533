/*
 * Owns the hardware camera for the camera activity. Starting registers the accelerometer listener
 * and then opens and configures the selected camera; stopping unregisters the listener and
 * releases the camera; switching releases the camera and opens the next camera id in turn. Setup
 * reads and writes many activity fields, such as the flash state and button, the preview and
 * picture sizes and the back-camera flag, and then hands the configured camera to the activity's
 * gpuImage preview. If the camera cannot be opened, the activity finishes. If a stored picture
 * size is not supported, the activity restarts itself with the current camera id.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.Toast;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.utils.CameraInfo2;
import com.welvanex.inkcase.photo.utils.InkCaseSize;
import com.welvanex.inkcase.photo.utils.LogUtil;
import com.welvanex.inkcase.photo.utils.PreferenceHelper;
import com.welvanex.inkcase.photo.utils.Utils;

import java.util.List;

class CameraController {

    final ActivityCamera activity;
    /**
     * Id of the camera that setupCamera opens; switchCamera cycles it through the helper's camera
     * count.
     */
    int cameraId = 0;
    /**
     * The open hardware camera, or null before setup, after release, or when opening failed.
     */
    Camera camera;


    CameraController(ActivityCamera activity, int cameraId) {
        this.activity = activity;
        this.cameraId = cameraId;
    }

    /**
     * Balanced by stopCamera, which unregisters the same listener and releases the camera.
     */
    public void startCamera() {
        activity.sensorManager.registerListener(activity.sensorListener, activity.accelerometer,
                SensorManager.SENSOR_DELAY_FASTEST);
        setupCamera(cameraId);
    }

    public void stopCamera() {
        activity.sensorManager.unregisterListener(activity.sensorListener);
        releaseCamera();
    }

    public void switchCamera() {
        // The current camera is released before the next one is opened.
        releaseCamera();
        // Wraps around: with 2 cameras, id 1 becomes (1 + 1) % 2 = 0.
        cameraId = (cameraId + 1) % activity.cameraHelper.getCameraCount();
        setupCamera(cameraId);
    }

    @SuppressLint("InlinedApi")
    private void setupCamera(int cameraId) {
        // A failed open gives null, and the activity then finishes and shows a toast instead of
        // going on without a camera.
        camera = openCamera(cameraId);
        if (camera == null) {
            activity.finish();
            Toast.makeText(activity, "Camera unavailable", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Camera.Parameters param;
                param = camera.getParameters();
                // flashSupported is true only when the camera reports a flash mode. It also
                // decides below whether the flash button is shown.
                activity.flashSupported = param.getFlashMode() != null;
                if (activity.flashSupported) {
                    activity.flashMode = PreferenceHelper.getFlashLight(activity);
                    // The stored flash preference maps -1 to off, 0 to auto and any other value to
                    // on, each with its matching button icon; for example, 1 selects on.
                    if (activity.flashMode == -1) {
                        param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        activity.flashButton.setImageResource(R.drawable.btn_flash_off);
                    } else if (activity.flashMode == 0) {
                        param.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        activity.flashButton.setImageResource(R.drawable.btn_flash_auto);
                    } else {
                        param.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        activity.flashButton.setImageResource(R.drawable.btn_flash_on);
                    }
                    camera.setParameters(param);
                }
            } catch (Exception e) {
                // Any exception while reading or applying the flash settings marks the flash as
                // unsupported, so the button is hidden below.
                activity.flashSupported = false;
            }
            if (activity.flashSupported) {
                activity.flashButton.setVisibility(View.VISIBLE);
            } else {
                activity.flashButton.setVisibility(View.GONE);
            }

            // The parameters are read again so that they include the flash mode just applied.
            Camera.Parameters parameters = camera.getParameters();
            // The target size takes desireHeight as its width and desireWidth as its height.
            activity.previewSize = camera.new Size(activity.desireHeight, activity.desireWidth);
            List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
            // A null pictureSize means no size has been chosen yet, so one is picked from the
            // supported preview sizes by Utils.getOptimalSize.
            if (activity.pictureSize == null) {

                activity.pictureSize = Utils.getOptimalSize(sizeList, activity.previewSize);
            } else {
                // the stored size is not supported by this camera: restart the activity with it
                if (!sizeList.contains(activity.pictureSize)) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    // The new activity gets the current camera id, so it reopens the same camera.
                    activity.startActivity(new Intent(activity, ActivityCamera.class).putExtra(
                            ActivityCamera.EXTRA_CAMERA_ID, cameraId));
                    // Returns without setting the preview size, focus mode or preview for this
                    // instance.
                    return;
                }
            }

            // If no size was chosen, a fixed 640x480 preview is requested instead.
            if (activity.pictureSize == null) {
                parameters.setPreviewSize(640, 480);
            } else {
                parameters.setPreviewSize(activity.pictureSize.width, activity.pictureSize.height);
            }

            // Continuous-picture focus is preferred, with auto focus as the fallback; if neither
            // is supported, the focus mode is left as it was.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            // The picture size is chosen from the supported picture sizes by the InkCase aspect
            // ratio, with a target of smallHeight as width and smallWidth as height.
            Camera.Size preferSize = Utils.getOptimalSizeForRatio(activity.cameraController.camera.getParameters().getSupportedPictureSizes(), InkCaseSize.aspectRatio,
                    activity.cameraController.camera.new Size(InkCaseSize.smallHeight, InkCaseSize.smallWidth));
            // If nothing matches, a 1280x960 size is made only for the log line below, and the
            // camera keeps its own picture size setting.
            if (preferSize == null) {
                preferSize = activity.cameraController.camera.new Size(1280, 960);
            } else {
                parameters.setPictureSize(preferSize.width, preferSize.height);
            }
            LogUtil.logError("ActivityCamera", "preferSize:" + preferSize.width + "," + preferSize.height);
            // All the preview, focus and picture settings take effect in this one setParameters
            // call.
            camera.setParameters(parameters);
            int rotate = activity.cameraHelper.getDisplayOrientation(activity, this.cameraId);
            CameraInfo2 info = new CameraInfo2();
            activity.cameraHelper.getCameraInfo(this.cameraId, info);
            // backCameraSelected is read again when saving, and its inverse is passed to
            // saveAndOpen.
            activity.backCameraSelected = info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
            if (activity.backCameraSelected) {
                // Back and front cameras differ only in the third preview argument: false for a
                // back camera, true for a front one.
                activity.gpuImage.startCameraPreview(camera, rotate, false, false);
            } else {
                activity.gpuImage.startCameraPreview(camera, rotate, true, false);

            }
        }
    }

    /**
     * Returns null instead of throwing when the helper fails to open the camera.
     */
    private Camera openCamera(int id) {
        Camera mCamera = null;
        try {
            mCamera = activity.cameraHelper.openCamera(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCamera;
    }

    /**
     * Does nothing when no camera is open. Clearing the preview callback comes before release, and
     * setting the field to null marks the camera as closed for later checks, such as the one in
     * FocusCancelHandler.
     */
    final void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
