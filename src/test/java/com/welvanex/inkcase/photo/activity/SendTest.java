/*
 * Robolectric tests of saving and sending from the editor, opened the way the gallery opens it.
 * setUp clears the static sendingInProgress flag, which would otherwise carry over from an earlier
 * test. It also creates the output folder and writes a 300x500 PNG of seeded random noise into a
 * Source folder on external storage. open() builds the gallery, opens Source, taps its first photo
 * and opens the editor with the Intent the gallery started. Tests then press submit, share or
 * filter and check the written files, the toasts and any started Intent; install registers fake
 * share targets with the shadow package manager.
 */
package com.welvanex.inkcase.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.welvanex.inkcase.photo.GalleryTest;
import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.TestSupport;

import java.io.File;
import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
    File source;
    File saved;

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
        // Static, so it lives beyond a single test.
        ActivityFunction.sendingInProgress = false;
        saved = TestSupport.pictures("InkCasePhoto");
        // Noise keeps the JPEG large, as a photo is.
        Bitmap noise = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        // Seed 1 gives the same pixels on every run.
        Random random = new Random(1);
        for (int y = 0; y < 500; y++) {
            for (int x = 0; x < 300; x++) {
                // Fully opaque, with random red, green and blue.
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File album = new File(Environment.getExternalStorageDirectory(), "Source");
        album.mkdirs();
        source = TestSupport.write(noise, new File(album, "photo.png"));
    }

    /** The editor as the gallery opens it for the source photo. */
    ActivityFunction open() {
        ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class).setup().get();
        TestSupport.idle();
        GalleryTest.openFolder(gallery, "Source");
        // The first grid cell is the only photo in Source.
        GalleryTest.photoGrid(gallery).performItemClick(null, 0, 0);
        return EditorTest.open(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void submitSavesTheFramedImageOnce() {
        ActivityFunction editor = open();
        editor.getActionBar().getCustomView().findViewById(R.id.action_function_submit).performClick();
        TestSupport.idle();
        assertEquals(editor.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        // The saved name is digits followed by .jpg.
        assertTrue(files[0].getName().matches("\\d+\\.jpg"));
        Bitmap output = BitmapFactory.decodeFile(files[0].getPath());
        // 720 wide at the case's 360:600 shape.
        assertEquals(720, output.getWidth());
        // 720 × 600 / 360 = 1200.
        assertEquals(1200, output.getHeight());

        // A second submit saves nothing more and only shows the send-again toast.
        editor.getActionBar().getCustomView().findViewById(R.id.action_function_submit).performClick();
        assertEquals(editor.getString(R.string.function_send_again), ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved.listFiles().length);
    }

    @Test
    public void shareSavesCompressesAndStopsAtTheDeveloperKey() {
        ActivityFunction editor = open();
        // Sharing saves the full JPEG to the output folder and a smaller copy under the same name
        // in the app's external pictures folder.
        editor.findViewById(R.id.share_button).performClick();
        TestSupport.idle();
        File output = saved.listFiles()[0];
        File small = new File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getName());
        // The noise keeps the full JPEG above 40 KiB, so the smaller copy is a real reduction.
        assertTrue(output.length() > 40 * 1024);
        assertTrue(small.exists() && small.length() < output.length());
        assertEquals(editor.getString(R.string.Please_install_InkCase565), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // After 10 s of looper time, the not-connected toast follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(editor.getString(R.string.bluetooth_not_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachSendResultShowsItsMessage() {
        ActivityFunction editor = open();
        // Codes -1 to 4 map in order to the five messages below.
        int[] codes = {-1, 1, 2, 3, 4};
        int[] messages = {R.string.share_successfully, R.string.share_failed, R.string.share_album_not_exist,
                R.string.share_failed_by_api, R.string.share_failed_by_web};
        for (int i = 0; i < codes.length; i++) {
            editor.sendBroadcast(new Intent("com.Inkcase.SEND_RESULT").putExtra("send_result", codes[i]));
            TestSupport.idle();
            assertEquals(editor.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        assertTrue(editor.sendFlag);
        // A result with no send_result extra shows the failure message.
        editor.sendBroadcast(new Intent("com.Inkcase.SEND_RESULT"));
        TestSupport.idle();
        assertEquals(editor.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers an activity whose filter matches text/plain ACTION_SEND in the default category,
     * so a share query finds it.
     */
    static void install(String packageName, String activity) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, activity);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void listedShareTargetGetsTheFile() throws Exception {
        install("com.whatsapp", "com.whatsapp.ContactPicker");
        install("com.example.notes", "com.example.notes.ShareActivity");
        ActivityFunction editor = open();
        editor.findViewById(R.id.filter_button).performClick();
        ViewGroup targets = editor.findViewById(R.id.hlist);
        // Of the two installed targets, only one is listed.
        assertEquals(1, targets.getChildCount());

        targets.getChildAt(0).performClick();
        Intent share = TestSupport.nextStarted(editor);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"), share.getComponent());
        // The stream is the source photo's URI, not the saved copy.
        assertEquals(Uri.fromFile(source), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareTargetNoLongerInstalledToasts() throws Exception {
        install("com.whatsapp", "com.whatsapp.ContactPicker");
        ActivityFunction editor = open();
        editor.findViewById(R.id.filter_button).performClick();
        // Removed after the list is built, so the tap meets a target that no longer exists.
        shadowOf(editor.getPackageManager()).removePackage("com.whatsapp");
        ((ViewGroup) editor.findViewById(R.id.hlist)).getChildAt(0).performClick();
        // The toast does not appear right after the click, so this polls real time and the looper
        // for up to 50 rounds of 50 ms.
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            TestSupport.idle();
        }
        // Only the end is compared, since the message carries text before the fixed string.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(editor.getString(R.string.share_no_thumbnail)));
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
