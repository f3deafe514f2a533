/*
 * Robolectric tests of the main photo grid over three JPEG and PNG files in a Pictures subfolder,
 * each with its own modification time. Helpers start the activity and idle the main looper, and
 * they drive the grid by calling its click and long-click listeners directly. The tests cover
 * ordering, thumbnails and the editor intent, the empty view, selecting and deleting, the ways
 * selection ends, navigation by buttons and flings, and the case-size broadcast.
 */
package com.welvanex.inkcase.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.welvanex.inkcase.photo.activity.ActivityCamera;
import com.welvanex.inkcase.photo.activity.ActivityFunction;
import com.welvanex.inkcase.photo.activity.ActivityGallery;
import com.welvanex.inkcase.photo.activity.ActivityMain;
import com.welvanex.inkcase.photo.imgUtil.RecyclableDrawable;
import com.welvanex.inkcase.photo.utils.InkCaseSize;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    File folder;
    File oldest;
    File middle;
    File newest;

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
        folder = TestSupport.pictures("InkCasePhoto");
        // Written middle, oldest, newest, so the grid's order must come from the modification
        // times.
        middle = TestSupport.photo(folder, "b.jpg", 2_000_000L);
        oldest = TestSupport.photo(folder, "a.png", 1_000_000L);
        newest = TestSupport.photo(folder, "c.jpg", 3_000_000L);
    }

    ActivityMain start() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Runs the tasks the activity posted during start-up.
        TestSupport.idle();
        return main;
    }

    static GridView grid(Activity main) {
        return main.findViewById(R.id.gridview);
    }

    static void longPress(GridView grid, int position) {
        // Calls the listener directly with no item view, as a long press would.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
    }

    static void tap(GridView grid, int position) {
        grid.performItemClick(null, position, position);
    }

    @Test
    public void gridListsPhotosNewestFirstAndTapOpensEditor() {
        ActivityMain main = start();
        GridView grid = grid(main);
        assertEquals(3, grid.getAdapter().getCount());
        // Items are absolute paths, newest first.
        assertEquals(newest.getAbsolutePath(), grid.getAdapter().getItem(0));
        assertEquals(middle.getAbsolutePath(), grid.getAdapter().getItem(1));
        assertEquals(oldest.getAbsolutePath(), grid.getAdapter().getItem(2));
        // The first visible child shows item 0 and is tagged with its path.
        ImageView thumb = grid.getChildAt(0).findViewById(R.id.ThumbView);
        assertTrue(thumb.getDrawable() instanceof RecyclableDrawable);
        assertEquals(newest.getAbsolutePath(), thumb.getTag());
        // Width 60 matches the 60x100 fixture photo, so this thumbnail is not downsampled.
        assertEquals(60, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());

        tap(grid, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityFunction.class.getName(), intent.getComponent().getClassName());
        // The intent carries main as the source, the tapped position and path, and the folder
        // name.
        assertEquals("main", intent.getStringExtra("type"));
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(middle.getAbsolutePath(), intent.getStringExtra("filePath"));
        assertEquals("InkCasePhoto", intent.getStringExtra("dir"));
    }

    @Test
    public void emptyFolderShowsEmptyView() {
        // Empties the folder before the activity starts, so the first scan finds nothing.
        for (File f : folder.listFiles()) {
            f.delete();
        }
        ActivityMain main = start();
        assertEquals(0, grid(main).getAdapter().getCount());
        // The grid's empty view is the layout's empty_view.
        assertEquals(main.findViewById(R.id.empty_view), grid(main).getEmptyView());
    }

    @Test
    public void confirmDeletesExactlyTheSelectedPhotos() {
        ActivityMain main = start();
        GridView grid = grid(main);
        // A long press starts selection with item 0 and shows the control bar and the done button.
        longPress(grid, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_controlLayout).getVisibility());
        assertTrue(main.getActionBar().getCustomView().findViewById(R.id.done_button) != null);
        // In selection mode a tap adds item 2 instead of opening the editor, so newest and oldest
        // are selected.
        tap(grid, 2);

        main.findViewById(R.id.main_select_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        // Lets the deletion's results post back before the checks.
        TestSupport.idle();

        assertFalse(newest.exists());
        assertFalse(oldest.exists());
        // Only the unselected middle photo survives, and the grid shrinks to it.
        assertTrue(middle.exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.main_controlLayout).getVisibility());
    }

    @Test
    public void selectionEndsOnDismissOnLastDeselectAndOnBack() {
        ActivityMain main = start();
        GridView grid = grid(main);
        longPress(grid, 1);
        main.findViewById(R.id.main_select_button).performClick();
        // Cancelling the dialog ends selection without deleting any file.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button).performClick();
        TestSupport.idle();
        assertEquals(View.GONE, main.findViewById(R.id.main_controlLayout).getVisibility());
        assertTrue(newest.exists() && middle.exists() && oldest.exists());

        longPress(grid, 1);
        // Tapping the only selected item clears it, which ends selection.
        tap(grid, 1);
        assertEquals(View.GONE, main.findViewById(R.id.main_controlLayout).getVisibility());

        longPress(grid, 0);
        // The first back ends selection without finishing; the next back finishes.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.main_controlLayout).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void buttonsAndFlingsOpenGalleryAndCamera() {
        ActivityMain main = start();
        View bar = main.getActionBar().getCustomView();
        bar.findViewById(R.id.main_gallery_button).performClick();
        // Each button starts one activity; getNextStartedActivity takes the next recorded intent.
        assertEquals(ActivityGallery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.camera_button).performClick();
        assertEquals(ActivityCamera.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View content = main.findViewById(R.id.gridView);
        // A right-to-left swipe opens the camera, and the left-to-right swipe below opens the
        // gallery.
        TestSupport.fling(content, 300, 50);
        assertEquals(ActivityCamera.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.fling(content, 50, 300);
        assertEquals(ActivityGallery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void caseSizeBroadcastSetsSizeWithDefaultsForZeroOrMissing() {
        ActivityMain main = start();
        // Both dimensions sent are stored as given.
        main.sendBroadcast(new Intent("com.InkCase.ACTION_QUERY_INKCASE_CONFIG").putExtra("width", 480).putExtra("height", 800));
        TestSupport.idle();
        assertEquals(480, InkCaseSize.smallWidth);
        assertEquals(800, InkCaseSize.smallHeight);

        // A zero width with no height falls back to 360 by 600.
        main.sendBroadcast(new Intent("com.InkCase.ACTION_QUERY_INKCASE_CONFIG").putExtra("width", 0));
        TestSupport.idle();
        assertEquals(360, InkCaseSize.smallWidth);
        assertEquals(600, InkCaseSize.smallHeight);
    }
}
