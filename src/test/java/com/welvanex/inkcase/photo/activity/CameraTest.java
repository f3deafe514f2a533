/*
 * Robolectric tests for the camera activity, run with a shadow camera (registered through @Config)
 * that hands back a prepared JPEG whenever a picture is taken and counts the shots. setUp clears
 * the camera list and registers one back camera through addCamera. It also renders a 100x60 red
 * JPEG into JpegCamera.jpeg and zeroes the counter; these statics outlive a single test, so they
 * must be reset before each one. Tests start the activity, press its buttons, then read the shadow
 * camera, the saved file, the preferences or the Intent started next.
 */
package com.welvanex.inkcase.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.TestSupport;
import com.welvanex.inkcase.photo.utils.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.JpegCamera.class)
public class CameraTest {

    /** The device's camera, delivering the JPEG a test gives it when a picture is taken. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static so setUp can fill them without a reference to the shadow instance made for each
         * Camera.
         */
        static byte[] jpeg;
        static int pictures;
        /**
         * The Camera this shadow belongs to, handed to the callback as a real camera would be.
         */
        @RealObject
        Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpegCallback) {
            // Counting happens before the callback, so a test can tell whether a countdown has
            // already fired.
            pictures++;
            // Only the JPEG callback is called, and synchronously, so a capture finishes inside
            // performClick; the shutter and raw callbacks are never called.
            jpegCallback.onPictureTaken(jpeg, camera);
        }
    }

    /**
     * Registers a camera's info and gives it focus and flash modes, opening it once to set its
     * parameters and releasing it before the activity opens it.
     */
    static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // With the sensor at 90, device orientation 0 yields a rotation of 90, and a saved picture
        // comes out turned a quarter.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(id, info);
        Camera camera = Camera.open(id);
        Camera.Parameters params = camera.getParameters();
        shadowOf(params).setSupportedFocusModes("continuous-picture", "auto");
        shadowOf(params).setSupportedFlashModes("auto", "on", "off");
        // Flash starts on auto, so the first press in the flash test moves it to "on".
        params.setFlashMode("auto");
        camera.setParameters(params);
        camera.release();
    }

    @Before
    public void setUp() {
        TestSupport.device();
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        // 100 wide and 60 high, so a quarter turn gives the 60 by 100 file the capture test
        // expects.
        Bitmap picture = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        JpegCamera.jpeg = out.toByteArray();
        JpegCamera.pictures = 0;
    }

    ActivityCamera start() {
        ActivityCamera camera = Robolectric.buildActivity(ActivityCamera.class).setup().get();
        TestSupport.idle();
        return camera;
    }

    @Test
    public void captureWritesTheRotatedPictureAndOpensTheEditor() throws Exception {
        ActivityCamera camera = start();
        // setup() has already started the preview.
        assertTrue(shadowOf(camera.cameraController.camera).isPreviewing());
        camera.orientationListener.onOrientationChanged(0);
        assertEquals(90, camera.rotation);

        camera.findViewById(R.id.button_capture).performClick();
        TestSupport.idle();
        assertEquals(1, JpegCamera.pictures);
        Intent intent = TestSupport.nextStarted(camera);

        assertEquals(ActivityFunction.class.getName(), intent.getComponent().getClassName());
        assertEquals("camera", intent.getStringExtra("type"));
        File file = new File(intent.getStringExtra("filePath"));
        // The file must land in the fixed folder, named IMG_ followed by an 8-digit and a 6-digit
        // group and .jpg.
        assertEquals("Raw_InkCase_Photo", file.getParentFile().getName());
        assertTrue(file.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // 100x60 turned by 90 gives a width of 60 and a height of 100.
        assertEquals(60, saved.getWidth());
        assertEquals(100, saved.getHeight());
        assertEquals(0, intent.getIntExtra("filter_index", -1));
        // The editor opened from this Intent loads the rotated file, so it is 60 wide too.
        assertEquals(60, EditorTest.open(intent).imageView.getImage().getWidth());
    }

    @Test
    public void eachShotGetsItsOwnFile() throws Exception {
        // Kept so the test can drive pause and resume itself.
        ActivityController<ActivityCamera> controller = Robolectric.buildActivity(ActivityCamera.class).setup();
        ActivityCamera camera = controller.get();
        camera.findViewById(R.id.button_capture).performClick();
        File first = new File(TestSupport.nextStarted(camera).getStringExtra("filePath"));
        // File names carry the second of the shot; the user comes back from the editor.
        Thread.sleep(1100);
        // Pause then resume, as on returning, before the second shot.
        controller.pause().resume();
        camera.findViewById(R.id.button_capture).performClick();
        File second = new File(TestSupport.nextStarted(camera).getStringExtra("filePath"));
        assertFalse(first.equals(second));
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void flashCyclesAutoOnOffAndIsSaved() {
        ActivityCamera camera = start();
        Context context = RuntimeEnvironment.getApplication();
        View flash = camera.findViewById(R.id.button_flash);
        assertEquals(View.VISIBLE, flash.getVisibility());
        // Each press moves auto to on, on to off and off to auto; the preference stores 1 for on,
        // -1 for off and 0 for auto.
        String[] modes = {"on", "off", "auto"};
        int[] saved = {1, -1, 0};
        for (int i = 0; i < 3; i++) {
            flash.performClick();
            assertEquals(saved[i], PreferenceHelper.getFlashLight(context));
            assertEquals(modes[i], camera.cameraController.camera.getParameters().getFlashMode());
        }
    }

    @Test
    public void switchIsHiddenWithOneCameraAndCyclesWithTwo() {
        ActivityCamera one = start();
        // With one registered camera, the switch button is INVISIBLE.
        assertEquals(View.INVISIBLE, one.findViewById(R.id.button_switch_camera).getVisibility());

        // Added after the first activity started, so only the second activity sees two cameras.
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        ActivityCamera two = start();
        View switchButton = two.findViewById(R.id.button_switch_camera);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        switchButton.performClick();
        // The first switch opens camera 1, the front one; the second goes back to camera 0.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertFalse(two.backCameraSelected);
        switchButton.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(two.backCameraSelected);
    }

    @Test
    public void countdownShowsItsDigitsBeforeCapturing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity reads the delay from this preference: 3000 ms shows three digits, one per
        // second.
        context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putInt("delay_milli", 3000).commit();
        ActivityCamera camera = start();
        TextView status = camera.findViewById(R.id.statusView);
        camera.findViewById(R.id.button_capture).performClick();
        for (String digit : new String[] {"3", "2", "1"}) {
            TestSupport.idle();
            assertEquals(digit, status.getText().toString());
            assertEquals(View.VISIBLE, camera.findViewById(R.id.container).getVisibility());
            assertEquals(0, JpegCamera.pictures);
            // Each second of looper time moves to the next digit; no picture is taken until after
            // "1".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, JpegCamera.pictures);
        TestSupport.nextStarted(camera);
    }

    @Test
    public void galleryHomeAndBackButtons() {
        ActivityCamera camera = start();
        // The gallery button opens the gallery with from_camera set; home opens the main screen;
        // back finishes.
        camera.findViewById(R.id.multi_photos).performClick();
        Intent gallery = shadowOf(camera).getNextStartedActivity();
        assertEquals(ActivityGallery.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getBooleanExtra("from_camera", false));
        camera.findViewById(R.id.button_home).performClick();
        assertEquals(ActivityMain.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        camera.findViewById(R.id.button_back).performClick();
        assertTrue(camera.isFinishing());
    }
}
