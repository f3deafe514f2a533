/*
 * Static helpers shared by the screen tests: device() prepares storage, GL and AsyncTask
 * behaviour, and photo() writes solid-colour images with set modification times. The rest idle the
 * main looper, wait for a started activity or send a swipe. Tests call device() before building an
 * activity.
 */
package com.welvanex.inkcase.photo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What every screen test sets up as the device would have it, and the files it makes. */
public final class TestSupport {
    /**
     * No instances; all members are static.
     */
    private TestSupport() {
    }

    /**
     * Mounted storage, a GL ES 2 device, and background tasks run as soon as they are started
     * (their results still reach the UI thread through the main looper).
     */
    public static void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setDeviceConfigurationInfo(info);
        // Runs each task body inline on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        // Runs only tasks that are already due; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File pictures(String dir) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        // mkdirs does no harm if the folder already exists.
        folder.mkdirs();
        return folder;
    }

    /** A JPEG of one colour, last modified at the given time. */
    public static File photo(File dir, String name, int width, int height, int color, long modified) throws IOException {
        // Creates the folder chain when it is missing, so callers can name new folders.
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = write(bitmap, new File(dir, name));
        // The time, in milliseconds, that the main grid's newest-first order is tested against.
        file.setLastModified(modified);
        return file;
    }

    /** Writes the bitmap as PNG when the name ends in .png, else as JPEG. */
    public static File write(Bitmap bitmap, File file) throws IOException {
        // Only a lowercase .png ending selects PNG.
        boolean png = file.getName().endsWith(".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value; JPEG is written at 95.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 95, out);
        }
        return file;
    }

    public static File photo(File dir, String name, long modified) throws IOException {
        // Defaults to a 60 by 100 grey image.
        return photo(dir, name, 60, 100, Color.GRAY, modified);
    }

    /** Waits for the activity to start another, as work on its own threads may do. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 50 tries 100 ms apart, about five seconds, before failing.
        for (int i = 0; i < 50; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
            // Idles so results posted from other threads reach the activity.
            idle();
        }
        // The AssertionError fails the calling test.
        throw new AssertionError("nothing was started");
    }

    /** A quick horizontal swipe from x1 to x2, delivered to the view as touch events. */
    public static void fling(View view, float x1, float x2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 100, 0));
        // A move at the midpoint between down and up; y stays at 100, and the three events span 20
        // ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, 100, 0));
    }
}
