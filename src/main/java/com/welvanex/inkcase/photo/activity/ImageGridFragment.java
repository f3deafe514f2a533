/*
 * Shows the pictures of the InkCasePhoto folder under the public Pictures directory as a thumbnail
 * grid, where a tap opens ActivityFunction for that picture and a long press starts a multi-select
 * mode. In selection mode taps flip each ImageItem's selected flag in place and selectedCount
 * follows them; reaching zero, a second long press, handleBack, a resume or exitSelectionMode ends
 * it and clears every flag. The host must be ActivityMain, since selection changes and touches are
 * passed to it by cast. ImageLoadTask runs on every resume, loadPictures builds the sorted list,
 * and showDeleteConfirm and deleteFile serve removal.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.grid.ThumbnailAdapter;
import com.welvanex.inkcase.photo.imgUtil.ImageCacheParams;
import com.welvanex.inkcase.photo.imgUtil.ImageFetcher;
import com.welvanex.inkcase.photo.model.ImageItem;
import com.welvanex.inkcase.photo.utils.LogUtil;
import com.welvanex.inkcase.photo.utils.Utils;
import com.welvanex.inkcase.photo.widget.CustomAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class ImageGridFragment extends Fragment implements View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    ThumbnailAdapter imageAdapter;
    ImageFetcher imageLoader;
    /**
     * The grid of the view this fragment created last.
     */
    GridView gridView;
    /**
     * If a dialog is set here, onPause dismisses it and sets this back to null.
     */
    AlertDialog deleteDialog;
    View emptyView;
    int thumbWidth;
    int thumbSpacing;
    /**
     * The same list object is handed to ThumbnailAdapter, so selection changes made here show
     * after notifyDataSetChanged.
     */
    ArrayList<ImageItem> items = new ArrayList<ImageItem>();
    /**
     * While true, taps toggle selection instead of opening pictures.
     */
    boolean selectionMode = false;
    /**
     * Number of items with selected set; exitSelectionMode resets it to 0.
     */
    int selectedCount = 0;
    private WindowManager windowManager;
    private int screenWidth;
    private int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.thumbWidth = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        this.thumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);
        this.imageLoader = new ImageFetcher(getActivity(), this.thumbWidth);
        this.imageLoader.setLoadingImage(R.drawable.empty_photo);
        this.imageLoader.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
        // Screen width and height in pixels are read once, when the fragment is created.
        this.windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getActivity().getResources().getDisplayMetrics().density;
        View v = inflater.inflate(R.layout.image_grid, container, false);
        gridView = (GridView) v.findViewById(R.id.gridview);
        // The adapter receives the shared items list, the grid and the thumbnail loader.
        this.imageAdapter = new ThumbnailAdapter(getActivity(), this.items, gridView, this.imageLoader);
        gridView.setAdapter(this.imageAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnScrollListener(new ImageGridScrollListener(this));
        gridView.setOnTouchListener(this);
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageGridLayoutListener(this));
        this.emptyView = v.findViewById(R.id.empty_view);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.imageLoader.setExitTasksEarly(false);
        // The picture list is reloaded on every resume, so files that change while paused show up.
        // The reload brings unselected items, so a selection in progress ends here.
        if (this.selectionMode) {
            exitSelectionMode();
        }
        // A new ImageLoadTask starts on each resume.
        new ImageLoadTask(this).execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.imageLoader.setPauseWork(false);
        this.imageLoader.setExitTasksEarly(true);
        this.imageLoader.flushCache();
        // An open delete dialog is closed on pause, so a later resume starts with none.
        if (this.deleteDialog != null) {
            this.deleteDialog.dismiss();
            this.deleteDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.imageLoader.closeCache();
    }

    @TargetApi(16)
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // In selection mode a tap only toggles that item and never opens ActivityFunction.
        if (this.selectionMode) {
            LogUtil.logDebug("ImageGridFragment", position + " is clicked");
            // The item is taken out and put back at the same index, so list order is unchanged;
            // tapping position 3 flips item 3 and reinserts it at 3.
            ImageItem item = this.items.remove(position);
            item.selected = !item.selected;
            if (item.selected) {
                this.selectedCount++;
            } else {
                this.selectedCount--;
            }
            this.items.add(position, item);
            this.imageAdapter.notifyDataSetChanged();
            // Deselecting the last selected item, count 1 going to 0, ends selection mode.
            if (this.selectedCount == 0) {
                exitSelectionMode();
                return;
            }
            return;
        }
        Intent intent = new Intent(getActivity(), ActivityFunction.class);
        // The path comes from the adapter for this position.
        String path = this.imageAdapter.getPath(position);
        // The extras tell ActivityFunction the source is main, the folder is InkCasePhoto, and
        // which path and position were tapped.
        intent.putExtra("type", "main");
        intent.putExtra("position", position);
        intent.putExtra("filePath", path);
        intent.putExtra("dir", "InkCasePhoto");

        // Jelly Bean and later pass the slide animations as start options; older versions override
        // the pending transition after starting.
        if (Utils.isJellyBeanOrLater()) {
            ActivityOptions options = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.photo_slide_in, R.anim.slide_out_left);
            getActivity().startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.photo_slide_in, R.anim.slide_out_left);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        LogUtil.logError("ImageGridFragment", "onItemLongClick @pos" + position);
        if (this.selectionMode) {
            exitSelectionMode();
        } else {
            enterSelectionMode();
            // Selection starts with a count of 0, so after this item it is 1.
            ImageItem item = this.items.remove(position);
            item.selected = !item.selected;
            this.items.add(position, item);
            this.imageAdapter.notifyDataSetChanged();
            this.selectedCount++;
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /**
     * Asks for confirmation; DeleteClickListener handles the confirm and ImageGridDismissListener
     * the dismissal.
     */
    public void showDeleteConfirm() {
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), getString(R.string.alert_dialog_confirm_delete), null, null);
        alertDialog.setConfirmListener(new DeleteClickListener(this, alertDialog));
        alertDialog.setDismissListener(new ImageGridDismissListener(this));
        alertDialog.show();
    }

    /**
     * Enters multi-choice mode on the grid.
     */
    public void enterSelectionMode() {
        this.selectionMode = true;
        // Then switches ActivityMain to action mode 1, which requires the host to be ActivityMain.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ((ActivityMain) getActivity()).setActionMode(1);
    }

    /**
     * Back first leaves selection mode; only when not selecting does it finish the activity.
     */
    public void handleBack() {
        if (this.selectionMode) {
            exitSelectionMode();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Leaves selection mode, clears the flag on every item and returns ActivityMain to action mode
     * 0.
     */
    public void exitSelectionMode() {
        this.selectionMode = false;
        gridView.setChoiceMode(GridView.CHOICE_MODE_NONE);
        // Also removes any multi-choice listener from the grid.
        gridView.setMultiChoiceModeListener(null);
        Iterator<ImageItem> it = this.items.iterator();
        while (it.hasNext()) {
            ImageItem file = it.next();
            file.selected = false;
        }
        // The adapter is told to redraw after all flags are cleared.
        this.imageAdapter.notifyDataSetChanged();
        this.selectedCount = 0;
        ((ActivityMain) getActivity()).setActionMode(0);
    }

    /**
     * Synchronized on this fragment, so concurrent callers run one at a time; each call returns a
     * new list.
     */
    final synchronized ArrayList<ImageItem> loadPictures() {
        ArrayList<ImageItem> files;
        files = new ArrayList<ImageItem>();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "InkCasePhoto");
        // Files pass through ImageFileFilter; listFiles gives null when the folder is missing or
        // cannot be read.
        File[] images = file.listFiles(new ImageFileFilter());
        // With no listing the result is an empty list.
        if (images != null) {
            // Sorted with LastModifiedComparator before wrapping, so item order follows that
            // comparator.
            Arrays.sort(images, new LastModifiedComparator(this));
            for (File temp : images) {
                files.add(new ImageItem(temp.getAbsolutePath()));
            }
        }
        return files;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the grid go to ActivityMain's onTouch, whose result decides whether the grid
        // consumes them.
        return ((ActivityMain) getActivity()).onTouch(v, event);
    }

    /**
     * The file is renamed by appending the current millisecond clock, so a.jpg becomes something
     * like a.jpg12345, and the renamed file is then deleted.
     */
    final void deleteFile(File file) {
        // rename to a unique name first, then delete the renamed file
        File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(to);
        to.delete();
    }
}
