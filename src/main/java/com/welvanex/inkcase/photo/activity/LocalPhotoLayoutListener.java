/*
 * Sizes the photo grid inside an album once its width is known. Columns come from the width
 * divided by thumbnail width plus spacing, and the item height is one pixel more than the column
 * width. This happens only while the adapter's column count is still 0.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.ViewTreeObserver;

import com.welvanex.inkcase.photo.utils.LogUtil;

/**
 *
 * 相册内相片列表布局监听
 *
 */
class LocalPhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GalleryLocalFragment fragment;

    LocalPhotoLayoutListener(GalleryLocalFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Computes columns once, while the count is 0. Example: width 720, thumbWidth 100,
        // thumbSpacing 20 gives 6 columns, column width 100 and item height 101.
        if (fragment.photoAdapter.getNumColumns() == 0) {
            final int numColumns = (int) Math.floor(fragment.photoGridView.getWidth()
                    / (fragment.thumbWidth + fragment.thumbSpacing));
            // A width of 0 before measurement gives 0 columns. Nothing is set then, and the next
            // layout pass tries again.
            if (numColumns > 0) {
                final int columnWidth = (fragment.photoGridView.getWidth() / numColumns)
                        - fragment.thumbSpacing;
                fragment.photoAdapter.setNumColumns(numColumns);
                fragment.photoAdapter.setItemHeight(columnWidth+1);
                LogUtil.logError("photoGV numColumns", String.valueOf(numColumns));
                LogUtil.logError("photoGV columnWidth", String.valueOf(columnWidth));
            }
        }
    }
}
