/*
 * Sizes the folder grid on global layout. The column count is the grid's width divided by
 * thumbnail width plus spacing, and items are four thirds as tall as a column is wide. This runs
 * only while the adapter's column count is 0, so layouts after the first successful pass change
 * nothing.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.ViewTreeObserver;

import com.welvanex.inkcase.photo.utils.LogUtil;

/**
 *
 * 相册列表 布局监听
 *
 */
class LocalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GalleryLocalFragment fragment;

    LocalLayoutListener(GalleryLocalFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.folderAdapter.getNumColumns() == 0) {
            // Example: width 720, thumbWidth 100, thumbSpacing 20 gives 720 / 120 = 6 columns,
            // column width 720 / 6 - 20 = 100, item height 100 * 4 / 3 = 133.
            final int numColumns = (int) Math.floor(fragment.folderGridView.getWidth()
                    / (fragment.thumbWidth + fragment.thumbSpacing));
            // Zero columns, as before the grid is measured, leaves the count at 0 so a later
            // layout tries again.
            if (numColumns > 0) {
                final int columnWidth = (fragment.folderGridView.getWidth() / numColumns)
                        - fragment.thumbSpacing;
                fragment.folderAdapter.setNumColumns(numColumns);
                fragment.folderAdapter.setItemHeight((columnWidth*4)/3);
                LogUtil.logDebug("GalleryLocalFragment", "onCreateView - numColumns set to "
                        + numColumns);
            }
        }
    }
}
