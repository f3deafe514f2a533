/*
 * Background thread that creates a single-stream notification sound pool, loads the click and
 * focus sounds into the camera activity, and resets startTime, which the shake listener uses.
 */
package com.welvanex.inkcase.photo.activity;

import android.media.AudioManager;
import android.media.SoundPool;

import com.welvanex.inkcase.photo.R;

class SoundLoaderThread extends Thread {
    final ActivityCamera camera;

    SoundLoaderThread(ActivityCamera camera) {
        this.camera = camera;
    }

    @Override
    public void run() {
        // Until this runs, soundPool is null, and CountdownHandler checks for that before playing.
        camera.soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        camera.shutterSoundId = camera.soundPool.load(camera, R.raw.click, 1);
        camera.focusSoundId = camera.soundPool.load(camera, R.raw.focusok, 1);
        camera.startTime = System.currentTimeMillis();
    }
}
