/*
 * On every global layout pass, sets a divider of 12 on the camera frame and the image view when
 * the screen's height over width is below 16/9.
 */
package com.welvanex.inkcase.photo.activity;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

class LayoutAdjustListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActivityFunction activity;

    LayoutAdjustListener(ActivityFunction function) {
        this.activity = function;
    }

    @Override
    public void onGlobalLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, 1920 by 1200 gives 1.6, and 14.4 < 16, so the divider is set; 2000 by 1000
        // gives 18, so nothing changes.
        float h = metrics.heightPixels * 1f / metrics.widthPixels * 1f;
        // screens wider than 16:9
        if (h * 9 < 16) {
            activity.cameraFrame.setDivider(12);
            activity.imageView.setDivider(12);
        }
    }

}
