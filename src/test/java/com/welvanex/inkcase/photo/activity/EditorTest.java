/*
 * Robolectric tests for the editor activity. setUp writes three two-tone PNGs, 100, 110 and 120
 * wide, with falling modification times, so files[i] is the i-th photo in the main grid and its
 * width identifies it. Most tests open the editor with the Intent the main screen starts when a
 * grid cell is tapped, built by mainIntent and passed to open. They then check the loaded bitmap,
 * the chosen filter, and, through drawn(), the bitmap last handed to the shadow GPU renderer.
 * isRed and isBlue tell the two halves apart after a turn, a drag or a brightness change.
 */
package com.welvanex.inkcase.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.TestSupport;
import com.welvanex.inkcase.photo.gpu.ShadowGPUImageRenderer;
import com.welvanex.inkcase.photo.widget.DotsProgressBar;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The folder the main screen's grid lists.
     */
    File folder;
    File[] files = new File[3];

    /** Red on top, blue below, so a turn shows in the drawn image. */
    static File twoTone(File dir, String name, int width, int height, long modified) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // For a height of 160, rows 0 to 79 are red and rows 80 to 159 stay blue.
        canvas.drawRect(0, 0, width, height / 2, red);
        File file = TestSupport.write(bitmap, new File(dir, name));
        // Only the modification time sets the list order, so each call must get a distinct one.
        file.setLastModified(modified);
        return file;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
        folder = TestSupport.pictures("InkCasePhoto");
        for (int i = 0; i < 3; i++) {
            // files[0] is the newest, so it comes first in the list.
            files[i] = twoTone(folder, "p" + i + ".png", 100 + 10 * i, 160, 3_000_000L - i * 1000L);
        }
    }

    static ActivityFunction open(Intent intent) {
        ActivityFunction editor = Robolectric.buildActivity(ActivityFunction.class, intent).setup().get();
        TestSupport.idle();
        return editor;
    }

    /** The Intent that Main starts when its cell at the position is tapped. */
    static Intent mainIntent(int position) {
        // A fresh main screen on each call; its grid lists the files from setUp.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        TestSupport.idle();
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** What the GPU was last given to draw. */
    static Bitmap drawn(ActivityFunction editor) {
        // Reads the private fields gpuImage and then renderer by name, so renaming either field
        // breaks this helper.
        Object gpuImage = ReflectionHelpers.getField(editor.imageView, "gpuImage");
        ShadowGPUImageRenderer renderer = Shadow.extract(ReflectionHelpers.getField(gpuImage, "renderer"));
        return renderer.getImage();
    }

    static boolean isRed(int pixel) {
        // Loose thresholds accept the colour mixing that scaling can bring, while still telling
        // red from blue.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    static boolean isBlue(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    @Test
    public void opensTheFileAndShowsIt() {
        ActivityFunction editor = open(mainIntent(1));
        // Position 1 is files[1], which is 110 by 160.
        assertEquals(110, editor.imageView.getImage().getWidth());
        assertEquals(160, editor.imageView.getImage().getHeight());
        // The view holds the same bitmap instance as currentBitmap, not a copy.
        assertSame(editor.imageView.getImage(), editor.currentBitmap);
        Bitmap drawn = drawn(editor);
        int cx = drawn.getWidth() / 2;
        int cy = drawn.getHeight() / 2;
        // Samples 40 px above and below the centre, away from the red and blue boundary.
        assertTrue(isRed(drawn.getPixel(cx, cy - 40)));
        assertTrue(isBlue(drawn.getPixel(cx, cy + 40)));
        ViewGroup effects = editor.findViewById(R.id.hlist_effect);
        String[] names = {"Normal", "Grayscale", "Sketch", "Manga"};
        // One labelled cell per effect, in this order.
        assertEquals(4, effects.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView label = effects.getChildAt(i).findViewById(R.id.galleryitem_label_textview);
            assertEquals(names[i], label.getText().toString());
        }
    }

    @Test
    public void closingTheEditorStopsItsLoadingDots() {
        ActivityController<ActivityFunction> controller =
                Robolectric.buildActivity(ActivityFunction.class, mainIntent(0)).setup();
        DotsProgressBar dots = controller.get().findViewById(R.id.loadingBar);
        // The private handler and runnable that animate the loading dots; the runnable is still
        // posted after setup.
        Handler handler = ReflectionHelpers.getField(dots, "handler");
        Runnable animator = ReflectionHelpers.getField(dots, "animator");
        assertTrue(handler.hasCallbacks(animator));
        // After pause, stop and destroy, no animation callback may remain posted.
        controller.pause().stop().destroy();
        assertFalse(handler.hasCallbacks(animator));
    }

    @Test
    public void choosingAnEffectPutsItsFilterOnTheView() {
        ActivityFunction editor = open(mainIntent(0));
        ViewGroup effects = editor.findViewById(R.id.hlist_effect);
        // Child 1 is Grayscale.
        effects.getChildAt(1).performClick();
        GPUImageFilter grayscale = editor.imageView.getFilter();
        assertTrue(grayscale instanceof GPUImageGrayscaleFilter);
        assertEquals(1, editor.selectedFilterIndex);
        // Choosing the same effect again keeps the same filter instance rather than building a new
        // one.
        effects.getChildAt(1).performClick();
        assertSame(grayscale, editor.imageView.getFilter());
    }

    @Test
    public void rotatePressTurnsTheDrawnImage() {
        ActivityFunction editor = open(mainIntent(0));
        editor.findViewById(R.id.rotate_button).performClick();
        Bitmap drawn = drawn(editor);
        int cx = drawn.getWidth() / 2;
        int cy = drawn.getHeight() / 2;
        // Turned clockwise, the red top half now lies to the right.
        assertTrue(isRed(drawn.getPixel(cx + 40, cy)));
        // The blue half, in turn, lies to the left.
        assertTrue(isBlue(drawn.getPixel(cx - 40, cy)));
    }

    @Test
    public void brightnessBarRecoloursTheImage() {
        ActivityFunction editor = open(mainIntent(0));
        // Shows the adjustment controls; the first seek bar is brightness.
        editor.findViewById(R.id.adjustment_button).performClick();
        SeekBar brightness = (SeekBar) editor.adjustControls.getSeekBars().get(0);
        // Progress 0 makes the pixel black; 127 restores the colours, red at (10, 10) in the top
        // half and blue at (10, 150) in the bottom half.
        brightness.setProgress(0);
        assertEquals(Color.BLACK, editor.imageView.getImage().getPixel(10, 10));
        brightness.setProgress(127);
        assertTrue(isRed(editor.imageView.getImage().getPixel(10, 10)));
        assertTrue(isBlue(editor.imageView.getImage().getPixel(10, 150)));
    }

    @Test
    public void previousAndNextWalkTheListAndStopAtTheEnds() {
        // Starts at files[1]; "more" moves to files[2], which is 120 wide.
        ActivityFunction editor = open(mainIntent(1));
        editor.clickById(R.id.action_function_more);
        TestSupport.idle();
        assertEquals(files[2].getAbsolutePath(), editor.filePath);
        assertEquals(120, editor.imageView.getImage().getWidth());
        // At the last file, "more" only toasts and the path stays the same.
        editor.clickById(R.id.action_function_more);
        assertEquals(editor.getString(R.string.no_next_image), ShadowToast.getTextOfLatestToast());
        assertEquals(files[2].getAbsolutePath(), editor.filePath);

        // Two steps back from files[2] reach files[0], which is 100 wide; one more only toasts.
        editor.clickById(R.id.action_function_back_to_main);
        editor.clickById(R.id.action_function_back_to_main);
        TestSupport.idle();
        assertEquals(files[0].getAbsolutePath(), editor.filePath);
        assertEquals(100, editor.imageView.getImage().getWidth());
        editor.clickById(R.id.action_function_back_to_main);
        assertEquals(editor.getString(R.string.no_back_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraSourceHasNoNeighboursAndSharedStreamLoads() {
        // A send Intent of type camera loads the image from EXTRA_STREAM and has no list of
        // neighbours to walk.
        Intent shared = new Intent(Intent.ACTION_SEND).putExtra("type", "camera")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files[2]));
        ActivityFunction editor = open(shared);
        assertEquals(120, editor.imageView.getImage().getWidth());
        editor.clickById(R.id.action_function_back_to_main);
        assertEquals(editor.getString(R.string.no_back_image), ShadowToast.getTextOfLatestToast());
        editor.clickById(R.id.action_function_more);
        assertEquals(editor.getString(R.string.no_next_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dragMovesTheImageAndBackReleasesIt() {
        ActivityFunction editor = open(mainIntent(0));
        long t = SystemClock.uptimeMillis();
        // A 30 px drag to the right.
        editor.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        editor.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 130, 100, 0));
        Bitmap drawn = drawn(editor);
        int cx = drawn.getWidth() / 2;
        // A point right of centre in the top half is still red, while the matching point on the
        // left now shows the white background.
        assertTrue(isRed(drawn.getPixel(cx + 30 + 45, drawn.getHeight() / 2 - 40)));
        assertEquals(Color.WHITE, drawn.getPixel(cx - 30 - 45, drawn.getHeight() / 2 - 40));

        Bitmap image = editor.imageView.getImage();
        // Going back recycles the shown bitmap and finishes the activity.
        editor.onBackPressed();
        assertTrue(image.isRecycled());
        assertTrue(editor.isFinishing());
    }
}
