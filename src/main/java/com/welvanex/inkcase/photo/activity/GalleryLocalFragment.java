/*
 * Browses local photos in two stacked grids: a folder grid whose scan starts with FolderScanTask
 * when the view is created, and a photo grid for which FolderLoadTask runs with the tapped
 * folder's path. Tapping a folder slides the photo grid in, fades the folder grid out and reports
 * the folder to the host's GalleryCallback; tapping a photo opens ActivityFunction with the whole
 * path list, and onBackPressed reverses the folder step. Helper listeners, adapters and tasks are
 * each built with this fragment and share its package-private fields such as folders, photoPaths
 * and selectedFolder. The ImageFetcher thumbnail loader follows the lifecycle: created in
 * onCreate, told to exit early and flushed in onPause, let run again in onResume and closed in
 * onDestroy.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.imgUtil.ImageCacheParams;
import com.welvanex.inkcase.photo.imgUtil.ImageFetcher;
import com.welvanex.inkcase.photo.utils.LogUtil;
import com.welvanex.inkcase.photo.utils.Utils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GalleryLocalFragment extends Fragment implements View.OnTouchListener, AdapterView.OnItemClickListener {
    /**
     * Set in onAttach; if the host activity does not implement GalleryCallback, the failed cast is
     * caught there and this stays null.
     */
    GalleryCallback callback;
    /**
     * Thumbnail loader sized to thumbWidth, backed by a cache named thumbs that may take a quarter
     * of the memory cache budget.
     */
    ImageFetcher imageLoader;
    LinearLayout emptyView;
    private int padding;
    Animation slide_in_animation;
    Animation slide_out_animation;
    int thumbWidth;
    int thumbSpacing;
    private int animDuration;
    PullToRefreshGridView photoGrid;
    GridView photoGridView;
    PullToRefreshGridView folderGrid;
    GridView folderGridView;
    /**
     * Index into folders of the folder last tapped, set before its photos are loaded.
     */
    int selectedFolder = 0;
    boolean photoLoading = false;
    boolean folderScanning = false;
    /**
     * Paths of the open folder's photos; a tapped photo's position indexes this list, and the
     * whole list goes to ActivityFunction.
     */
    ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * One entry per folder shown in the folder grid, indexed by grid position in onItemClick.
     */
    ArrayList<FolderInfo> folders = new ArrayList<FolderInfo>();
    PhotoAdapter photoAdapter;
    FolderAdapter folderAdapter;
    /**
     * A single scroll listener instance serves both grids.
     */
    AbsListView.OnScrollListener mScrollListener = new LocalGalleryScrollListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the activity lacks GalleryCallback, and the empty catch leaves
        // callback unset rather than failing the attach.
        try {
            this.callback = (GalleryCallback) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thumbnail size, spacing and padding are read once in pixels from dimension resources.
        this.thumbWidth = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        this.thumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        this.padding = getResources().getDimensionPixelSize(R.dimen.image_folder_padding);
        ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumbs");
        // The thumbnail memory cache is limited to 25 percent of the memory share the cache params
        // allow.
        cacheParams.setMemCacheSizePercent(0.25f);
        this.imageLoader = new ImageFetcher(getActivity(), this.thumbWidth);
        this.imageLoader.setLoadingImage(R.drawable.empty_photo);
        this.imageLoader.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
        // The platform's short animation time drives both the fade out and the fade back in of the
        // folder grid.
        this.animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.slide_in_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.photo_slide_in);
        this.slide_out_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.folder_grid, container, false);
        this.emptyView = (LinearLayout) v.findViewById(R.id.undoview_folder);
        // The empty-folder view starts hidden.
        this.emptyView.setVisibility(View.GONE);
        this.folderGrid = (PullToRefreshGridView) v.findViewById(R.id.folder_grid);
        this.folderGridView = this.folderGrid.getRefreshableView();
        // The two grids use different refresh listeners: LocalRefreshListener here,
        // LocalFolderRefreshListener for the photo grid.
        this.folderGrid.setOnRefreshListener(new LocalRefreshListener(this));
        // Arguments true and false select only the pull-from-start loading layout, so these labels
        // apply to pulling down from the top.
        ILoadingLayout folderProxy = this.folderGrid.getLoadingLayoutProxy(true, false);
        folderProxy.setPullLabel(getString(R.string.pull_to_refresh_folder_label));
        folderProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_folder_label));
        folderProxy.setReleaseLabel(getString(R.string.pull_to_refresh_folder_label));
        this.folderAdapter = new FolderAdapter(this, getActivity());
        this.folderGridView.setAdapter(this.folderAdapter);
        this.folderGridView.getViewTreeObserver().addOnGlobalLayoutListener(new LocalLayoutListener(this));
        this.photoGrid = (PullToRefreshGridView) v.findViewById(R.id.photo_grid);
        this.photoGridView = this.photoGrid.getRefreshableView();
        this.photoGrid.setOnRefreshListener(new LocalFolderRefreshListener(this));
        ILoadingLayout photoProxy = this.photoGrid.getLoadingLayoutProxy(true, false);
        photoProxy.setPullLabel(getString(R.string.pull_to_refresh_photo_label));
        photoProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_photo_label));
        photoProxy.setReleaseLabel(getString(R.string.pull_to_refresh_photo_label));
        this.photoAdapter = new PhotoAdapter(this, getActivity());
        this.photoGridView.setAdapter(this.photoAdapter);
        this.photoGridView.getViewTreeObserver().addOnGlobalLayoutListener(new LocalPhotoLayoutListener(this));
        // Both grids share one scroll listener, and this fragment is the item click and touch
        // listener of both; onItemClick tells them apart by parent.
        this.folderGridView.setOnScrollListener(this.mScrollListener);
        this.photoGridView.setOnScrollListener(this.mScrollListener);
        this.folderGridView.setOnItemClickListener(this);
        this.photoGridView.setOnItemClickListener(this);
        this.folderGridView.setOnTouchListener(this);
        this.photoGridView.setOnTouchListener(this);
        // A new folder scan starts each time the view is created, so a recreated view scans again.
        new FolderScanTask(this).execute();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the exit-early flag that onPause sets, so thumbnail work can run again.
        this.imageLoader.setExitTasksEarly(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before leaving the screen, paused work is released, pending tasks are told to exit early
        // and the cache is written out.
        this.imageLoader.setPauseWork(false);
        this.imageLoader.setExitTasksEarly(true);
        this.imageLoader.flushCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is closed only here, after which this loader is not used again.
        this.imageLoader.closeCache();
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The parent is compared by identity to decide which grid was tapped.
        if (this.folderGridView == parent) {
            this.selectedFolder = position;
            // The folder's folderPath is handed to FolderLoadTask, while folderName goes to the
            // callback below.
            new FolderLoadTask(this).execute(this.folders.get(position).folderPath);
            // The photo grid becomes visible before its slide-in starts, while the folder grid
            // fades to transparent alongside.
            this.photoGridView.setVisibility(View.VISIBLE);
            this.photoGrid.setVisibility(View.VISIBLE);
            this.photoGrid.startAnimation(this.slide_in_animation);
            // Fades the folder grid to alpha 0 over animDuration, with LocalAnimatorListener
            // attached to that animator.
            this.folderGrid.animate().alpha(0.0f).setDuration(this.animDuration).setListener(new LocalAnimatorListener(this));
            this.callback.onFolderSelected(this.folders.get(position).folderName);
        } else if (this.photoGridView == parent) {
            Intent intent = new Intent(getActivity(), ActivityFunction.class);
            // ActivityFunction gets type localGallery, the position, the path at that position and
            // the full path_list; position 2 with paths a, b, c sends filePath c.
            intent.putExtra("type", "localGallery");
            intent.putExtra("position", position);
            intent.putExtra("filePath", this.photoPaths.get(position));
            intent.putStringArrayListExtra("path_list", this.photoPaths);

            // Jelly Bean and later pass the custom slide animations in the start options; older
            // versions start first and then override the pending transition.
            if (Utils.isJellyBeanOrLater()) {
                ActivityOptions options = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.photo_slide_in, R.anim.slide_out_left);
                getActivity().startActivity(intent, options.toBundle());
            } else {
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.photo_slide_in, R.anim.slide_out_left);
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on either grid is forwarded, and the callback's return decides whether the
        // grid consumes it.
        return this.callback.onGalleryTouch(event);
    }

    /**
     * Returns true when it closed an open photo grid, and false when the folder grid is already
     * showing so the host handles back itself.
     */
    public boolean onBackPressed() {
        LogUtil.logError("GalleryLocalFragment", "onBackPressed");
        // Ends any pull-to-refresh indicator on the photo grid before it is closed.
        this.photoGrid.onRefreshComplete();
        // A hidden folder grid means the photo grid is open, so back closes it.
        if (this.folderGrid.getVisibility() != View.VISIBLE) {
            // LocalAnimationListener is attached to the slide-out before it starts.
            this.slide_out_animation.setAnimationListener(new LocalAnimationListener(this));
            this.photoGrid.startAnimation(this.slide_out_animation);
            // The folder grid is shown at alpha 0 and faded to 1; clearing the listener keeps the
            // LocalAnimatorListener from the fade-out from firing on this fade-in, since a view's
            // animator keeps its listener between animations.
            this.folderGrid.setVisibility(View.VISIBLE);
            this.folderGrid.setAlpha(0.0f);
            this.folderGrid.animate().alpha(1.0f).setDuration(this.animDuration).setListener(null);
            this.callback.onFolderClosed();
            return true;
        }
        return false;
    }

    /**
     * Uses the same visibility test as onBackPressed, so true means the photo grid is open.
     */
    public boolean isFolderGridHidden() {
        return this.folderGrid.getVisibility() != View.VISIBLE;
    }

    /**
     * Returns writable storage directories: the primary external directory first, then mount
     * points taken from the output of the mount command.
     */
    public static List<File> listStorageVolumes() {
        List<File> volumes = new ArrayList<File>();
        Environment.getExternalStorageState();
        File externalDir = Environment.getExternalStorageDirectory();
        // The primary directory is added only if it exists, is a directory and is writable.
        if (externalDir.exists() && externalDir.isDirectory() && externalDir.canWrite()) {
            volumes.add(externalDir);
        }
        // scan the mount table for further writable storage volumes
        try {
            // Runs the mount shell command and reads its output line by line until it ends.
            Process process = Runtime.getRuntime().exec("mount");
            InputStream inputstream = process.getInputStream();
            InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
            BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
            while (true) {
                String line = bufferedreader.readLine();
                // End of output closes the reader, destroys the process and returns what was
                // found.
                if (line == null) {
                    bufferedreader.close();
                    process.destroy();
                    return volumes;
                }
                // A line qualifies when it mentions fat, fuse or storage and none of the excluded
                // words.
                if (line.contains("fat") || line.contains("fuse") || line.contains("storage")) {
                    if (!line.contains("secure") && !line.contains("asec") && !line.contains("firmware") && !line.contains("shell") && !line.contains("obb") && !line.contains("legacy") && !line.contains("data")) {
                        // The second space-separated field is taken as the mount point; for a line
                        // such as /dev/fuse /storage/sdcard1 fuse rw, that is /storage/sdcard1.
                        String[] fields = line.split(" ");
                        if (fields.length > 1) {
                            String path = fields[1];
                            // The path must contain a slash and must not contain data or Data.
                            if (path.contains("/") && !path.contains("data") && !path.contains("Data")) {
                                File volume = new File(path);
                                // Only the primary directory's path is excluded here; the list is
                                // not otherwise de-duplicated.
                                if (volume.exists() && volume.isDirectory() && volume.canWrite() && !path.equals(externalDir.getAbsolutePath())) {
                                    volumes.add(volume);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // On a read error the volumes found so far are returned.
            e.printStackTrace();
            return volumes;
        }
    }

    /**
     * One folder entry: folderPath is passed to FolderLoadTask and folderName to the callback when
     * the folder is tapped.
     */
    public static class FolderInfo {
        public int photoCount;
        public String thumbPath;
        public String folderName;
        public String folderPath;
    }

    /**
     * Holds the views of one folder cell: thumbnail, name and count.
     */
    public static class FolderViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public TextView countText;
    }

    /**
     * Holds the thumbnail view of one photo cell.
     */
    public static class PhotoViewHolder {
        public ImageView thumbnail;
    }
}
