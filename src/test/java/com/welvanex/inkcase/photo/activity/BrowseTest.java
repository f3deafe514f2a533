/*
 * Robolectric tests for the photo browser, which is opened with an Intent naming a folder under
 * the pictures directory and the file to start on. setUp resets the shared image loader and writes
 * three photos whose modification times make a.jpg newest and c.png oldest. It stores them in
 * files[] in that newest-first order, so index i is also pager page i. Each test opens the browser
 * with open(), which builds the activity and drains queued work, then checks the pager, its
 * adapter, the title view or the toasts. shownWidth waits for the loader's background decoding
 * before it reads a page's bitmap.
 */
package com.welvanex.inkcase.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Indexed by expected pager position, not by the order the files are written.
     */
    File[] files = new File[3];

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
        // One process, one loader: drop the one an earlier test's application set up.
        ImageLoader.getInstance().destroy();
        // Re-initialised against this test's own application once the earlier loader is gone.
        UILApplication.initImageLoader(RuntimeEnvironment.getApplication());
        File album = TestSupport.pictures("Album");
        // The widths 50, 60 and 70 differ so a page's decoded width tells which file it shows; the
        // last argument is the modification time that fixes the order.
        files[1] = TestSupport.photo(album, "b.jpg", 50, 80, 0xFF808080, 2_000_000L);
        files[0] = TestSupport.photo(album, "a.jpg", 60, 80, 0xFF808080, 3_000_000L);
        files[2] = TestSupport.photo(album, "c.png", 70, 80, 0xFF808080, 1_000_000L);
    }

    static ActivityBrowse open(String dir, File file) {
        // "dir" is the folder name as passed to TestSupport.pictures, and "filePath" is the
        // absolute path the pager should open on.
        Intent intent = new Intent().putExtra("dir", dir).putExtra("filePath", file.getAbsolutePath());
        ActivityBrowse browse = Robolectric.buildActivity(ActivityBrowse.class, intent).setup().get();
        // Runs the main-looper work queued during setup, so the adapter is filled before any
        // assertion.
        TestSupport.idle();
        return browse;
    }

    /** Universal Image Loader decodes on its own threads; waits until the page shows a width. */
    static int shownWidth(ViewPager pager, int position) throws InterruptedException {
        // The tests treat what the adapter returns for the position as the page view holding the
        // image and the loading indicator.
        View page = (View) pager.getAdapter().instantiateItem(pager, position);
        ImageView image = page.findViewById(R.id.image);
        // Gives up after 100 rounds, each advancing 400 ms of looper time and sleeping 20 ms of
        // real time for the loader's threads.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Drawable drawable = image.getDrawable();
            // A bitmap alone is not enough: the loading view must also be gone before the width
            // counts as the loaded result.
            if (drawable instanceof BitmapDrawable && page.findViewById(R.id.loading).getVisibility() == View.GONE) {
                return ((BitmapDrawable) drawable).getBitmap().getWidth();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("page " + position + " was not loaded");
    }

    @Test
    public void pagerOpensOnTheFileAndPagesNewestFirst() throws Exception {
        ActivityBrowse browse = open("Album", files[1]);
        // b.jpg has the middle modification time, so the pager starts on page 1.
        assertEquals(1, browse.viewPager.getCurrentItem());
        assertEquals(browse.getString(R.string.localPhoto), browse.titleView.getText().toString());
        // a.jpg is 60 wide, b.jpg 50 and c.png 70, matching files[0..2].
        int[] widths = {60, 50, 70};
        for (int i = 0; i < 3; i++) {
            assertEquals(files[i].getAbsolutePath(), browse.adapter.images.get(i));
            assertEquals(widths[i], shownWidth(browse.viewPager, i));
        }

        long t = SystemClock.uptimeMillis();
        // A down and up at the same point 10 ms apart makes a tap, which hides the action bar.
        browse.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        browse.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 100, 0));
        assertFalse(browse.getActionBar().isShowing());
        browse.getActionBar().getCustomView().findViewById(R.id.action_bar_iv_back).performClick();
        assertTrue(browse.isFinishing());
    }

    @Test
    public void titleSendsOnceUntilAResultArrives() {
        ActivityBrowse browse = open("Album", files[0]);
        // The first tap starts a send: the progress bar shows, the sending toast appears, and the
        // install prompt is the last toast.
        browse.titleView.performClick();
        assertEquals(View.VISIBLE, browse.progressBar.getVisibility());
        assertTrue(ShadowToast.showedToast(browse.getString(R.string.deviceSending)));
        assertEquals(browse.getString(R.string.Please_install_InkCase565), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // While that send waits for a result, a further tap shows no toast at all.
        browse.titleView.performClick();
        assertEquals(0, ShadowToast.shownToastCount());

        // A result broadcast with code 3 shows the success message and lets the title send again.
        browse.sendBroadcast(new Intent("com.Inkcase.SEND_RESULT").putExtra("send_result", 3));
        TestSupport.idle();
        assertTrue(ShadowToast.showedToast(browse.getString(R.string.send_result_message_ok)));
        // Lets 300 ms of delayed main-looper work run before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShadowToast.reset();
        browse.titleView.performClick();
        assertTrue(ShadowToast.showedToast(browse.getString(R.string.deviceSending)));
        assertEquals(browse.getString(R.string.Please_install_InkCase565), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownFolderLeavesThePagerEmpty() {
        // No "Missing" folder was created, so no adapter is set and the title tap does nothing.
        ActivityBrowse browse = open("Missing", files[0]);
        assertNull(browse.viewPager.getAdapter());
        ShadowToast.reset();
        browse.titleView.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void titleOfAGalleryTypeWithNoPathsOpensNothing() {
        // Neither gallery type carries a folder or a file path, so the title has nothing to open.
        for (String type : new String[] {"localGallery", "weiboGallery"}) {
            Intent intent = new Intent().putExtra("type", type);
            ActivityBrowse browse = Robolectric.buildActivity(ActivityBrowse.class, intent).setup().get();
            browse.titleView.performClick();
            assertNull(shadowOf(browse).getNextStartedActivity());
        }
    }

    @Test
    public void unreadablePhotoIsSentAsItIs() throws Exception {
        File broken = new File(TestSupport.pictures("Broken"), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // 50 KiB of zero bytes under a .jpg name: the file exists and has a size but holds no
            // image, yet sending still reaches the install prompt.
            out.write(new byte[50 * 1024]);
        }
        ActivityBrowse browse = open("Broken", broken);
        browse.titleView.performClick();
        assertEquals(browse.getString(R.string.Please_install_InkCase565), ShadowToast.getTextOfLatestToast());
    }
}
