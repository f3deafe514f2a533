package com.welvanex.inkcase.photo.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.welvanex.inkcase.photo.utils.LogUtil;

/**
 * Watches accelerometer samples and signals sensorHandler when the device comes to rest after
 * moving.
 */
class ShakeSensorListener implements SensorEventListener {
    final ActivityCamera camera;

    ShakeSensorListener(ActivityCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long curTime = System.currentTimeMillis();
        // Samples less than 300 ms after the last processed one are dropped; startTime only
        // advances when a sample is used.
        if ((curTime - camera.startTime) > 300) {
            long diffTime = (curTime - camera.startTime);
            camera.startTime = curTime;
            float xDiff = x - camera.gravity[0];
            float yDiff = y - camera.gravity[1];
            float zDiff = z - camera.gravity[2];
            // The change per millisecond is scaled by 10000. For example, a change of length 0.06
            // over 400 ms gives 0.06 / 400 * 10000 = 1.5.
            float curSpeed = (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff + zDiff * zDiff)
                    / diffTime * 10000;

            LogUtil.logError("curSpeed", "" + curSpeed);
            // the device has come to rest after a movement
            if (curSpeed < 10 && camera.peakSpeed > 20) {
                camera.sensorHandler.sendEmptyMessage(1);
                camera.peakSpeed = 0;
            }
            // peakSpeed keeps the peak speed since the last signal. After a reset it takes the
            // current speed, which is below 10, so it must rise above 20 again before the next
            // signal.
            camera.peakSpeed = Math.max(curSpeed, camera.peakSpeed);
            // The current reading becomes the baseline for the next sample.
            camera.gravity[0] = x;
            camera.gravity[1] = y;
            camera.gravity[2] = z;

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
