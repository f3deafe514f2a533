/*
 * Builds the effect panel and turns a chosen position into a new filter. The constructor fills
 * filterList with four named effects and gives the caller's listener to filterAdjuster.
 * updatePanel binds that list to an HListView through a FilterListAdapter and a click listener.
 * selectFilter marks a position, refreshes that adapter if it exists and returns a fresh filter
 * for the position's type. createFilter maps each FilterType to its filter class.
 */
package com.welvanex.inkcase.photo;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import it.sephiroth.android.library.widget.HListView;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUTouchImageView;

/**
 * The effect list (Normal, Grayscale, Sketch, Manga) and its panel. A tap on an effect builds its
 * filter and hands it to the listener.
 */
public class GPUImageFilterTools {

    public interface OnGpuImageFilterChosenListener {
        void onFilterChosen(GPUImageFilter filter, int index);
    }

    final Context context;
    final FilterList filterList = new FilterList();
    /**
     * Starts with no filter; the constructor attaches the listener.
     */
    final FilterAdjuster filterAdjuster = new FilterAdjuster(null);
    final PopupWindow.OnDismissListener dismissListener;
    private FilterListAdapter adapter;

    public GPUImageFilterTools(Activity activity, OnGpuImageFilterChosenListener listener,
            PopupWindow.OnDismissListener dismissListener) {
        this.context = activity;
        this.dismissListener = dismissListener;
        filterAdjuster.listener = listener;
        filterList.add("Normal", FilterType.NORMAL);
        filterList.add("Grayscale", FilterType.GRAYSCALE);
        filterList.add("Sketch", FilterType.SKETCH);
        filterList.add("Manga", FilterType.MANGA);
    }

    /**
     * Every call returns a new instance. NORMAL, and any type without its own case, falls to the
     * plain GPUImageFilter; MANGA maps to the crosshatch filter.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
        case GRAYSCALE:
            return new GPUImageGrayscaleFilter();
        case SKETCH:
            return new GPUImageSketchFilter();
        case MANGA:
            return new GPUImageCrosshatchFilter();
        default:
            return new GPUImageFilter();
        }
    }

    /**
     * Fills the panel with the effects, the one at index shown as selected.
     */
    public void updatePanel(HListView listView, int index, GPUTouchImageView imageView) {
        filterList.setSelected(index);
        // Kept so selectFilter can redraw the selection; it stays null until updatePanel runs.
        adapter = new FilterListAdapter(context, filterList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FilterItemClickListener(this, adapter));
    }

    /**
     * Shows the effect at index as selected and returns a new filter of it.
     */
    public GPUImageFilter selectFilter(int index) {
        filterList.setSelected(index);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return createFilter(context, filterList.types.get(index));
    }
}
