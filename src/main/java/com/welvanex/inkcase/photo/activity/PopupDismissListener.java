/*
 * Dismiss listener for a camera activity popup whose handler does nothing.
 */
package com.welvanex.inkcase.photo.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final ActivityCamera camera;

    PopupDismissListener(ActivityCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onDismiss() {
    }

}
