/*
 * Robolectric tests of the gallery screen over a fixture built on the shadow external storage.
 * setUp lays out folders that should be listed or skipped, then starts ActivityGallery and idles
 * so its scan can report. The helpers read the folder and photo grids out of their pull-to-refresh
 * wrappers, and openFolder taps a folder by name and then advances the clock. The tests cover
 * which folders show and with what counts, moving between folders and photos with back, opening
 * the editor, pulling to rescan, and the two navigation buttons.
 */
package com.welvanex.inkcase.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.welvanex.inkcase.photo.activity.ActivityFunction;
import com.welvanex.inkcase.photo.activity.ActivityGallery;
import com.welvanex.inkcase.photo.activity.GalleryLocalFragment.FolderInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    File root;
    ActivityGallery gallery;

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
        root = Environment.getExternalStorageDirectory();
        TestSupport.photo(new File(root, "DCIM/Camera"), "one.jpg", 1000L);
        TestSupport.photo(new File(root, "DCIM/Camera"), "two.png", 2000L);
        // Not an image, so Camera should still count 2.
        new File(root, "DCIM/Camera/notes.txt").createNewFile();
        // A dot folder, expected to be skipped.
        TestSupport.photo(new File(root, ".hidden"), "h.jpg", 1000L);
        TestSupport.photo(new File(root, "Private"), "p.jpg", 1000L);
        // With .nomedia here, neither Private nor its sub folder is expected in the list.
        new File(root, "Private/.nomedia").createNewFile();
        TestSupport.photo(new File(root, "Private/sub"), "s.jpg", 1000L);
        // Under Android/data, so expected to be skipped.
        TestSupport.photo(new File(root, "Android/data/app"), "d.jpg", 1000L);
        // Only Inner holds a photo, so Outer should not appear.
        TestSupport.photo(new File(root, "Outer/Inner"), "i.jpg", 1000L);
        gallery = Robolectric.buildActivity(ActivityGallery.class).setup().get();
        // Runs whatever the scan posted back to the main thread.
        TestSupport.idle();
    }

    PullToRefreshGridView folderGrid() {
        return gallery.findViewById(R.id.folder_grid);
    }

    GridView photoGrid() {
        return photoGrid(gallery);
    }

    public static GridView photoGrid(ActivityGallery gallery) {
        return ((PullToRefreshGridView) gallery.findViewById(R.id.photo_grid)).getRefreshableView();
    }

    /** Folder name and photo count of each listed folder on the test's storage, sorted. */
    List<String> folders() {
        GridView grid = folderGrid().getRefreshableView();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            FolderInfo info = (FolderInfo) grid.getAdapter().getItem(i);
            // Keeps only folders under this test's storage root, so other folders the scan reports
            // do not affect the assertions.
            if (info.folderPath.startsWith(root.getAbsolutePath())) {
                names.add(info.folderName + " " + info.photoCount);
            }
        }
        // Sorted so the comparison does not depend on scan order.
        Collections.sort(names);
        return names;
    }

    /** Taps the named folder in the gallery's folder grid and waits for its photos to slide in. */
    public static void openFolder(ActivityGallery gallery, String name) {
        GridView grid = ((PullToRefreshGridView) gallery.findViewById(R.id.folder_grid)).getRefreshableView();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((FolderInfo) grid.getAdapter().getItem(i)).folderName.equals(name)) {
                // No item view is passed; the click listener gets only the position and id.
                grid.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void scanListsFoldersWithImagesSkippingHiddenNomediaAndAndroidData() {
        // Only Camera and Inner appear; the hidden, .nomedia and Android/data folders are left
        // out.
        assertEquals(List.of("Camera 2", "Inner 1"), folders());
        assertEquals(View.GONE, gallery.findViewById(R.id.undoview_folder).getVisibility());
    }

    @Test
    public void folderOpensItsPhotosAndBackReturnsToFolders() {
        openFolder(gallery, "Camera");
        assertEquals(2, photoGrid().getAdapter().getCount());
        assertEquals(View.VISIBLE, photoGrid().getVisibility());
        assertEquals(View.GONE, folderGrid().getVisibility());
        assertEquals("Camera", ((TextView) gallery.findViewById(R.id.gallery_head_title)).getText().toString());
        // The camera button is hidden while a folder is open and shows again on return.
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.camera_button).getVisibility());

        // The first back leaves the folder without finishing; the next one finishes.
        gallery.onBackPressed();
        assertFalse(gallery.isFinishing());
        assertEquals(View.VISIBLE, folderGrid().getVisibility());
        assertEquals(gallery.getString(R.string.filebrowse),
                ((TextView) gallery.findViewById(R.id.gallery_head_title)).getText().toString());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.camera_button).getVisibility());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void photoTapOpensEditorWithThePathList() {
        openFolder(gallery, "Camera");
        // Position 1 is the second of Camera's two photos.
        photoGrid().performItemClick(null, 1, 1);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ActivityFunction.class.getName(), intent.getComponent().getClassName());
        assertEquals("localGallery", intent.getStringExtra("type"));
        assertEquals(1, intent.getIntExtra("position", -1));
        // The whole folder's paths travel with the tap, and filePath is the tapped one.
        ArrayList<String> paths = intent.getStringArrayListExtra("path_list");
        assertEquals(2, paths.size());
        assertEquals(paths.get(1), intent.getStringExtra("filePath"));
    }

    @Test
    public void pullRescansFolders() throws Exception {
        // Added after the first scan, so it can only show if the pull rescans.
        TestSupport.photo(new File(root, "Download"), "new.jpg", 1000L);
        View grid = folderGrid();
        long t = SystemClock.uptimeMillis();
        // A downward drag from y 10 to 300 in three steps over 150 ms, which the test expects to
        // start the pull.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 120, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 300, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 300, 0));
        TestSupport.idle();
        assertEquals(List.of("Camera 2", "Download 1", "Inner 1"), folders());
        // The refresh indicator must be off once the rescan is done.
        assertFalse(folderGrid().isRefreshing());
    }

    @Test
    public void cameraAndMainButtonsOpenThoseScreens() {
        // Each click should start one activity; getNextStartedActivity takes the next recorded
        // intent.
        gallery.findViewById(R.id.camera_button).performClick();
        assertEquals("com.welvanex.inkcase.photo.activity.ActivityCamera",
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        gallery.findViewById(R.id.gallery_main_button).performClick();
        assertEquals("com.welvanex.inkcase.photo.activity.ActivityMain",
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
