/*
 * Keeps the filter last chosen and, through setFilter, passes each new choice with its panel index
 * to the listener that GPUImageFilterTools assigns.
 */
package com.welvanex.inkcase.photo;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Holds the current filter and hands each newly chosen one to the listener, if one is set.
 */
public class FilterAdjuster {
    GPUImageFilter filter;
    GPUImageFilterTools.OnGpuImageFilterChosenListener listener;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setFilter(GPUImageFilter filter, int index) {
        this.filter = filter;
        // Without a listener the choice is only stored.
        if (listener != null) {
            listener.onFilterChosen(filter, index);
        }
    }
}
