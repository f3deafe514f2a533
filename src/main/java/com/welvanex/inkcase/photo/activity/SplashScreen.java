/*
 * Splash screen that requires mounted external storage, empties the app's external Pictures
 * directory on each resume and steps through a timed sequence of messageWhat messages on
 * SplashHandler. advanceSplash counts elapsed milliseconds, swaps in the splash logo at 2000, and
 * at the end opens ActivityWelcome the first time only, or ActivityMain afterwards. Pausing
 * removes the pending step, and resuming restarts the count from 0.
 */
package com.welvanex.inkcase.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.utils.SharedPreferencesControl;

import java.io.File;

public class SplashScreen extends Activity {
    private ImageView logoView;
    /**
     * Milliseconds into the splash sequence; reset to 0 on every resume.
     */
    private int elapsed = 0;
    public int messageWhat = 1;
    SplashHandler handler = new SplashHandler(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.splash_screen);
        this.logoView = (ImageView) findViewById(R.id.logoAppId);
        // Zero transitions turn off the entry animation.
        overridePendingTransition(0, 0);
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, getString(R.string.media_unmounted), Toast.LENGTH_SHORT).show();
            // Finishing inside onCreate skips onStart and onResume, so the sequence never starts
            // when storage is missing.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.elapsed = 0;
        // A delay of 0 queues the first step at once.
        this.handler.sendEmptyMessageDelayed(this.messageWhat, 0);
        clearCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sequence stops while the screen is away; onResume starts it again from the start.
        this.handler.removeMessages(this.messageWhat);
    }

    private void clearCache() {
        File cacheDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Deletes each direct child of the directory; a subdirectory that is not empty fails to
        // delete and stays.
        if (cacheDir.exists()) {
            File[] contents = cacheDir.listFiles();
            for (File file : contents) {
                file.delete();
            }
        }
    }

    protected void advanceSplash() {
        // Each step adds 1000 and requeues after 1000 ms: 0 to 1000, then 1000 to 2000; at 2000
        // the logo changes and elapsed becomes 3000; the next step leaves the screen.
        if (this.elapsed < 2000) {
            this.elapsed += 1000;
            this.handler.sendEmptyMessageDelayed(this.messageWhat, 1000L);
        } else if (this.elapsed == 2000) {
            this.elapsed += 1000;
            this.logoView.setBackgroundResource(R.drawable.splash);
            this.handler.sendEmptyMessageDelayed(this.messageWhat, 1000L);
        } else {
            // False means the welcome screen has not been shown; the flag is saved before starting
            // it, so it appears once.
            boolean isDelWelcome = SharedPreferencesControl.getInstance().getBoolean("isDelWelcome", null, this);
            if (!isDelWelcome) {
                SharedPreferencesControl.getInstance().saveBoolean("isDelWelcome", true, null, this);
                startActivity(new Intent(this, ActivityWelcome.class));
                overridePendingTransition(0, 0);
                finish();
                return;
            }
            Intent intent = new Intent(this, ActivityMain.class);
            // CLEAR_TOP brings an existing ActivityMain forward and clears the activities above it
            // in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
